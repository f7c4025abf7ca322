/*
 * Declares one callback, setTextContent, through which a view receives text.
 */
package com.welrarex.activity.home.bonus_details.view;

public interface IBounsRuleView {

    void setTextContent(String textContent);

}
