/*
 * Callbacks for the settings screen: user data arrived, a new head image value to save, and
 * success or failure of the app user info request.
 */
package com.welrarex.activity.home.setting.view;

import com.welrarex.model.home.UserInfoEntity;

public interface ISettingView {
    void getUsreDataBean(UserInfoEntity.DataBean bean);

    void modifHeadImg(String headImg);

    void getAppUserInfoSuccess(Object result);

    void getAppUserInfoFailed(Object result);
}
