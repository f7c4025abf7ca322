/*
 * Callbacks for the SMS countdown, the finished change and the account-info reload.
 */
package com.welrarex.activity.home.pay_pass.view;

public interface IPayPassView {
    void getSmsCountDown();

    void toFinish();

    void getAppUserInfoFailed(Object object);

    void getAppUserInfoSuccess(Object object);
}
