/*
 * Declares the two sides of the contact-picking screen. The presenter side requests staff, friend
 * and group-member lists, and creates chat groups or adds members to existing ones. The view side
 * receives those lists, the sorted sections, or the created group.
 */
package com.welrarex.activity.meeting;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.CreateGroupModel;
import com.welrarex.model.community.UserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 选择联系人
 */
interface ChoosePeopleContract {

    interface Presenter extends BasePresenter {

        void getStaffs(int iswork);

        void getStaffsPre();

        void getStaffsPre(int iswork);

        void queryCreaChatGroupModel(List<AllFriendInfoListModel> models);

        void addChatGroupIM(List<AllFriendInfoListModel.ListBean> selectValues, int addheadimg);

        void addMenberGroupIM(List<AllFriendInfoListModel.ListBean> selectValues, String addheadimg);

        void queryFansModePinYin(List<AllFriendInfoListModel.ListBean> fansList);

        void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> models);

        void addGroupTypeMember(int miss_type);
    }


    /**
     * The view gets its presenter through setPresenter, which ChoosePeoplePresenter calls from its
     * constructor.
     */
    interface View extends BaseView<Presenter> {

        void showGetPin(List<UserInfo> list);

        void showGetPinY(List<AllFriendInfoListModel.ListBean> allFriendInfoListModel);

        void showCreaChatGroupModel(List<AllFriendInfoListModel> createGroupModel);

        /**
         * There are two overloads: one takes a parameter map, the other the model returned when a
         * group is created.
         */
        void showStartActivity(HashMap<String, String> stringStringHashMap);

        void showStartActivity(CreateGroupModel createGroupModel);

        /**
         * The map and sectionHeaders come from the presenter's sort of fansList and arrive
         * together with that list.
         */
        void showFansModel(List<AllFriendInfoListModel.ListBean> fansList, HashMap<String, Integer> map, String[] sectionHeaders);

        void showStaffs(List<AllFriendInfoListModel.ListBean> list);

        void showAddGroupSuccess();
    }


}
