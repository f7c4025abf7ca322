/*
 * Callbacks for the password step: show the number and report the password check.
 */
package com.welrarex.activity.home.change.view;

public interface IChangeView {
    void setPhoneNum(String number);
    void  verifyPwdSuccess(Object obj);
    void verifyPwdFailed(Object obj);
}
