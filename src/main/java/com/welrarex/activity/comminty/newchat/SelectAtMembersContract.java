/*
 * Declares the view and presenter pair for picking group members to mention. The presenter builds
 * or fetches a member list and returns it sorted, with a letter-to-position index, through
 * showFansModel. The view reports load errors and can ask for a fresh member request.
 */
package com.welrarex.activity.comminty.newchat;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;

import java.util.HashMap;
import java.util.List;

interface SelectAtMembersContract {

    /**
     * Receives a presenter through setPresenter and the sorted member data for display.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 从本地获取拼音数据
         *
         * @param list
         */
        void showGetPinY(List<AllFriendInfoListModel.ListBean> list);

        /**
         * 显示粉丝关注列表
         * @param data
         */
        void showFansModel(List<AllFriendInfoListModel.ListBean> data, HashMap<String, Integer> letterIndexes, String[] sections);


        /**
         * Called with the group's member details from the network so the view can turn them into a
         * display list.
         */
        void showGroupDetailsInfo(GroupMemberInfoModel model);


        /**
         * 请求数据
         */
        void startRequestGroupMembers();


    }

    interface Presenter extends BasePresenter {


        /**
         * 获取拼音
         * 关注粉丝模式
         *
         * @param allFriendInfoListModel
         */
        void queryFansModePinYin(List<AllFriendInfoListModel.ListBean> allFriendInfoListModel);


        /**
         * 获取群成员
         * @param easeGroupId
         */
        void queryGroupNumberList(String easeGroupId);


        /**
         * Converts raw member records into sorted list rows without any network call.
         */
        void queryLocalDataModel(List<UserInfo> listBeans);

        /**
         * 获取群聊详情
         */
        void queryGroupChatMemberData(String easeGroupId);
    }
}
