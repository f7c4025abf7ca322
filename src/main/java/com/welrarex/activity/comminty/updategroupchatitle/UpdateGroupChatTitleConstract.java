/*
 * Pairs the title screen's view and presenter: the presenter shows the default title on start,
 * sends updates and rebroadcasts the result, and the view shows the default title and reports
 * success.
 */
package com.welrarex.activity.comminty.updategroupchatitle;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.GroupChatDetailsModel;

interface UpdateGroupChatTitleConstract {
    interface View extends BaseView<Presenter>{
         void showDefaultTitle();
         void showUpdateSucceed(GroupChatDetailsModel groupChatDetailsModel);
    }

    interface Presenter extends BasePresenter{
        void updateGroupChatTitle(String title, String groupId);
        void saveUpdateInfo(GroupChatDetailsModel groupChatDetailsModel);
    }
}
