/*
 * Callbacks through which AddGroupPresenter hands results to a screen. AddGroupActivity acts on
 * group data and join results, and InvAddGroupActivity on invitation info and its confirmation.
 */
package com.welrarex.activity.home.qr_code.view;

import com.welrarex.model.AuditInfo;
import com.welrarex.model.home.AddGroupModle;

public interface IAddGroupView {
    /**
     * 网络请求成功回调--初始化群聊数据
     */
    void onGroupView(AddGroupModle.DataBean data);

    /**
     * 网络请求成功回调--加群成功回调
     */
    void onAddGroup();

    /**
     * 查询入群信息
     */
    void showAudioInfo(AuditInfo auditInfo);
    /**
     * 审核入群结果
     */
    void showAudioAudioResult();

    /**
     * 网络请求失败回调--
     */
    void onError(String error);

}
