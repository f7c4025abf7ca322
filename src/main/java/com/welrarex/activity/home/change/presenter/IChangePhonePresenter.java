/*
 * Operations for the first step: show the masked current number and check the password.
 */
package com.welrarex.activity.home.change.presenter;

public interface IChangePhonePresenter {
    void getPhoneNum();
    void verifyPassword(String pwd);

}
