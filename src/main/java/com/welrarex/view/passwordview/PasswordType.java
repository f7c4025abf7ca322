package com.welrarex.view.passwordview;

/**
 * 设置自定义View属性
 * ENUM类型
 *
 */
public enum PasswordType {
    /**
     * Chosen through PasswordView.setPasswordType.
     */
    NUMBER,     //数字
    TEXT,       //普通文本
    TEXTVISIBLE,//普通可见文本
    TEXTWEB     //密码，以圆点显示
}
