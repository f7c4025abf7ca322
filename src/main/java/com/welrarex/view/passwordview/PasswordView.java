/*
 * Operations a password input offers: reading, setting and clearing its text, choosing a
 * PasswordType, switching visibility, and registering GridPasswordView's change listener.
 */
package com.welrarex.view.passwordview;

interface PasswordView {
    /**
     * 获取输入的密码内容
     *
     */
    String getPassWord();

    /**
     * 设置输入的密码内容
     *
     */
    void setPassword(String password);

    /**
     * 编辑模式：文本类型有三种，可看见，不可看见，数字型
     * 数字型必定是不可看见的
     * 其他两种可在可看见，不可看见之间切换
     *
     */
    void setPasswordType(PasswordType pstype);

    /**
     * 密码可见性切换
     */
    void setPasswordVisibility(boolean visible);

    /**
     * 清空
     */
    void clearPassword();

    /**
     * 可见，不可见切换
     */
    void togglePasswordVisibility();

    /**
     * 密码监听
     *
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);
}
