/*
 * View callbacks for a pay-security screen: start the SMS countdown and finish.
 */
package com.welrarex.activity.home.security.view;

public interface SecurityPayView {

    void getSmsCountDown();

    void toFinish();
}
