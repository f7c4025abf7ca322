/*
 * Declares the two sides of the group chat details screen: a View that the presenter drives with
 * results, and a Presenter that the screen calls for server actions, local per-group settings and
 * chat history. The presenter hands itself to the View through setPresenter when it is
 * constructed.
 */
package com.welrarex.activity.comminty.newgroupchatdetails;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.model.community.GroupMemberInfoModel;

/**
 * 群聊详情
 */

interface GroupChatDetailsContract {
    /**
     * Callbacks invoked by the presenter; in GroupChatDetailsPresenter, showdissolveSucceed serves
     * both dissolving and leaving a group.
     */
    interface View extends BaseView<Presenter> {

        void showdissolveSucceed();

        void setCheckSuccess();

        void showGroupDetailsInfo(GroupMemberInfoModel model);

        void showRefreshGroupChatInfo(GroupChatDetailsModel entity);

        void showRefreshGroupMemberList();

        void showDisturbCheck(boolean isCheck);

        void showTopCheck(boolean isCheck);
    }

    /**
     * Methods taking a Context read or write per-group flags in SharedPreferences keyed by
     * groupId; the rest act through the server API, the chat SDK or, for queryGroupMemberInfo, an
     * already loaded model.
     */
    interface Presenter extends BasePresenter {

        void apiEasemobGroupUpdate(String groupId, String groupName, String affiche, int type);

        void queryGroupNumberList(String groupId);

        void queryGroupMemberInfo(GroupMemberInfoModel model);

        void dissolveGroupChat(String groupId);

        void exitGroupChat(String groupId);

        void clearAllMessages(String  groupId);

        void queryGroupChatMessageDisturb(Context context,String groupId,boolean isCheck);

        void queryGroupChatMessageTop(Context context,String groupId,boolean isCheck);

        void queryDisturbCheckBox(Context context,String groupId);

        void queryTopChecBox(Context context,String groupId);

        void  queryGroupChatMemberData(String groupId);
    }
}
