/*
 * Callbacks FriendsDataPresenter uses to hand lookup results, add-friend success and error
 * messages to the profile screen; ID lookups arrive through setViewData and mobile lookups through
 * onFriendBean.
 */
package com.welrarex.activity.home.friends_data.view;

import com.welrarex.model.home.FriendsDetailedEntity;
import com.welrarex.model.home.SearchFriendEntity;

public interface IFriendDataView {
    /**
     * 设置ID得到的用户信息
     * @param data
     */
    void setViewData(FriendsDetailedEntity.DataBean data);
    /**
     * 添加成功之后的提示弹窗
     */
    void showDialog();
    /**
     * 显示错误信息
     * @param msg
     */
    void showErrHint(String msg);
    /**
     * 设置手机号码得到的用户信息
     * @param entity
     */
    void onFriendBean(SearchFriendEntity entity);
}
