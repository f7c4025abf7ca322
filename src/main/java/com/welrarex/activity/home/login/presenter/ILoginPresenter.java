/*
 * Contract for a login presenter that submits a password or SMS-code login and requests an SMS
 * code for a phone number.
 */
package com.welrarex.activity.home.login.presenter;

import android.widget.RelativeLayout;

public interface ILoginPresenter {

    void login(String number, String pword, String smsCode, int type, RelativeLayout progress_layout);
    void getSmsCode(String phone);
}
