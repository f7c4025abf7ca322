/*
 * Pairs the member-removal screen's callbacks, one for removal success and one for the transfer
 * result, with the presenter requests that remove a list of members or transfer to a single uid.
 */
package com.welrarex.activity.comminty.removegroupchatmeber;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.UserInfo;

import java.util.List;

/**
 * 删除群成员
 */

interface RemoveGroupChatMemberConstract {

    interface View extends BaseView<Presenter> {
        void showRemoveSucceed();

        void memberTransferResult();
    }

    interface Presenter extends BasePresenter {
        void removeGroupChatMember(List<UserInfo> slect, String groupId);

        void memberTransfer(String groupId, String uid);
    }
}
