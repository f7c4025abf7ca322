/*
 * Callbacks the new-number presenter uses to report SMS sending and number-change results; failure
 * has two overloads, one taking an ApiException.
 */
package com.welrarex.activity.home.change.view;

import com.welrarex.http.home.exception.ApiException;

public interface IChangeNumView {
    void sendSmsCodeSuccess(Object obj);
    void modifyPhoneNumberFailed(Object obj);

    void sendSmsCodeFailed(ApiException e);

    void modifyPhoneNumberFailed(ApiException e);
    void modifyPhoneNumberSuccess(Object obj);

}
