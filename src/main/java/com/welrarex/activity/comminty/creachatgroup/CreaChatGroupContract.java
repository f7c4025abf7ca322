/*
 * Pairs the view and presenter interfaces for the group picker: presenter methods are requests the
 * activity makes, and view methods are how results come back.
 */
package com.welrarex.activity.comminty.creachatgroup;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.CreateGroupModel;

import java.util.HashMap;
import java.util.List;

interface CreaChatGroupContract  {

    /**
     * Implemented by CreaChatGroupActivity. Both showStartActivity forms open the new group chat,
     * one from a map with group_id and title keys and one from CreateGroupModel.
     */
    interface View extends BaseView<Presenter> {
        void showCreaChatGroupModel(List<AllFriendInfoListModel> model);

        void showStartActivity(HashMap<String, String> map);

        void showStartActivity(CreateGroupModel model);

        void showGetPinY(List<AllFriendInfoListModel.ListBean> list);

        void showFansModel(List<AllFriendInfoListModel.ListBean> model, HashMap<String, Integer> letterIndexes, String[] onLetterArr);

        void showFansModel(List<AllFriendInfoListModel.ListBean> model);

        void showAddGroupSuccess();
    }


    /**
     * Requests made by the activity. addChatGroupIM and queryFansModePinYin take lists of users,
     * whatever their parameter names say.
     */
    interface Presenter extends BasePresenter {
        void addGroupTypeMember(int type);

        void addChatGroupIM(List<AllFriendInfoListModel.ListBean> letterIndexes, int type);

        void queryFansModePinYin(List<AllFriendInfoListModel.ListBean> letterIndexes);

        void queryCreaChatGroupModel(List<AllFriendInfoListModel> model);

        /**
         * The activity passes the ticked users and the group_id extra it was started with.
         */
        void addMenberGroupIM(List<AllFriendInfoListModel.ListBean> model, String groupId);

        void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> listBeans);

        void queryCommonalityModelById(String orgId);
    }


}
