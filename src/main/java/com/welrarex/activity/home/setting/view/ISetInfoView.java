/*
 * Callbacks that let a profile editor close its screen or make it reload the stored user data.
 */
package com.welrarex.activity.home.setting.view;

public interface ISetInfoView {
    void finishActivity();

    /**
     * 刷新用户数据
     */
    void freshenData();
}
