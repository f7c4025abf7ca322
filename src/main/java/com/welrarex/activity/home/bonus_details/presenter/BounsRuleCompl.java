/*
 * Keeps a reference to an IBounsRuleView and has no other members.
 */
package com.welrarex.activity.home.bonus_details.presenter;

import com.welrarex.activity.home.bonus_details.view.IBounsRuleView;

public class BounsRuleCompl {
    IBounsRuleView iBounsRuleView;
}
