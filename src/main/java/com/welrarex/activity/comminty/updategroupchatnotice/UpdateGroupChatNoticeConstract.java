/*
 * Pairs the notice screen's view and presenter: the presenter shows the default notice on start,
 * sends the update and rebroadcasts the result, and the view shows the notice and reports success.
 */
package com.welrarex.activity.comminty.updategroupchatnotice;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.GroupChatDetailsModel;

interface UpdateGroupChatNoticeConstract {
    interface View extends BaseView<UpdateGroupChatNoticeConstract.Presenter> {
        void showDefaultNotice();

        void showUpdateSucceed(GroupChatDetailsModel groupChatDetailsModel);
    }

    interface Presenter extends BasePresenter {
        /**
         * The parameter named title carries the notice text; the presenter passes it in the notice
         * slot of the update call.
         */
        void updateGroupChatNotice(String title, String groupId);

        void saveUpdateInfo(GroupChatDetailsModel groupChatDetailsModel);
    }
}
