/*
 * Operations the new-number screen calls: request an SMS code, submit the number with its code,
 * and refresh user data.
 */
package com.welrarex.activity.home.change.presenter;

public interface  IChangePhoneNumPresenter {
    void  sendmodifyPhoneSmsCode(String phoneNum);
    void  modifyPhoneNum(String phoneNum, String code);

    void changeUserInformation();
}
