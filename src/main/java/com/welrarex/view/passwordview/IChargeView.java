/*
 * Receives the password confirmed in PassWordDialog.
 */
package com.welrarex.view.passwordview;

public interface IChargeView {

    /**
     * 密码返回
     */
    void getPassWord(String psw);

}
