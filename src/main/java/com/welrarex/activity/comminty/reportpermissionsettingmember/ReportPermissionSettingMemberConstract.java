/*
 * Defines the view and presenter contract for the member picker: the view receives sorted friend
 * lists, and the presenter loads them from the network, the local store or a search.
 */
package com.welrarex.activity.comminty.reportpermissionsettingmember;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;

import java.util.HashMap;
import java.util.List;

interface ReportPermissionSettingMemberConstract {
    interface View extends BaseView<Presenter> {

        /**
         * Receives the list with its letter-to-row map and section array, all as left by the
         * presenter's sort.
         */
        void showReportPermissionSettingMemberModel(List<AllFriendInfoListModel.ListBean> allFriendInfoListModels, HashMap<String, Integer> letterIndexes, String[] sections);

        /**
         * Asks the view to send the list back for sorting.
         */
        void showGetPinYin(List<AllFriendInfoListModel.ListBean> bean);
    }

    interface Presenter extends BasePresenter {

        void queryFriendsListModel();

        void queryPinYin(List<AllFriendInfoListModel.ListBean> bean);

        void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> listBeans);

        void querySeekListData(String seekKey);
    }
}
