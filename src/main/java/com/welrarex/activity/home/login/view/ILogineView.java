/*
 * Callbacks the login presenter uses to fill fields, switch to SMS mode, start the countdown, read
 * inputs and open verification.
 */
package com.welrarex.activity.home.login.view;

public interface ILogineView {
    void login();

    void setUserEidText(String number, String pwassword);

    void setSmsEidText(String msCode);

    void setSmsMode();

    void getSmsCountDown();

    String getPhonenumber();

    String getPassword();

    void startActivity(String userInfos);
}
