/*
 * MVP contract shared by AttentionFragment and CommonalityFragment: View holds the callbacks
 * through which results are delivered, and Presenter holds the queries and local-data updates the
 * fragments trigger. Both fragments implement View and build CommonalityFragmentPresenter
 * themselves in initData.
 */
package com.welrarex.fragment.community.communicate.commonality;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.HashMap;
import java.util.List;

public interface CommonalityFragmentContsact {
    interface View extends BaseView<Presenter> {
        void showGroupList(GroupBean groupListBean);

        void showReddot(ContactsReddotBean contactsReddotBean);

        /**
         * Both fragments pass this list back to queryCommonalityModePinYin, except
         * CommonalityFragment with showList off, which only stores it.
         */
        void showGetPinYin(List<AllFriendInfoListModel.ListBean> result);

        /**
         * letterIndexes maps a letter to its first row and goes to the adapter together with
         * sections; AttentionFragment sorts comm_attnList first.
         */
        void showCommonalityModel(List<AllFriendInfoListModel.ListBean> comm_attnList, HashMap<String, Integer> letterIndexes, String[] sections);

        void showFansAttentionType(int type, List<AllFriendInfoListModel.ListBean> result, RelationFollwModel attentionModel);

        void showReturnAttentionStatus(Object result);
    }

    interface Presenter extends BasePresenter {


        void queryGroupList(int search_type);

        void queryCommonalityModel();

        void queryCommonalityModelById(String cid);

        void queryAttentionList();

        /**
         * Both fragments pass the clicked user's uid first, then that row's position and the list
         * the row came from.
         */
        void queryFansAtentionType(int type, int position, List<AllFriendInfoListModel.ListBean> result);

        void queryCommonalityModePinYin(List<AllFriendInfoListModel.ListBean> result);


        void deleteLoaclDataDB(List<AllFriendInfoListModel.ListBean> result, int position, RelationFollwModel attentionModel);

        void updateAttentionStatus(List<AllFriendInfoListModel.ListBean> result, Object o);

        void queryDot();

        void queryFriendslist();

        /**
         * CommonalityFragment calls this only with a non-empty list read from the local database.
         */
        void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);
    }
}
