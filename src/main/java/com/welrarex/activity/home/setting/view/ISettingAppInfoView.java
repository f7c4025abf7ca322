/*
 * Single callback through which app info is delivered as an untyped object.
 */
package com.welrarex.activity.home.setting.view;

public interface ISettingAppInfoView {



    void getAppInfo(Object t);

}
