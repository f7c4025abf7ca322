/*
 * Package-private contract that pairs the search screen with its presenter. The presenter runs the
 * user search and follow request and updates follow flags; the view receives the result list, the
 * follow result, and the follow update relayed back over the event bus.
 */
package com.welrarex.activity.comminty.searchfriend;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.SearchUserInfoModel;
import com.welrarex.model.community.UserInfo;

import java.util.List;

interface SearchFriendConstract {


    interface View extends BaseView<Presenter> {

        void showSearchUserInfoList(List<UserInfo> obj);

        void showRelationFollwModel(RelationFollwModel obj, int position);

        void showReturnAttentionStatus(Object obj);
    }

    interface Presenter extends BasePresenter {

        void querySeekListData(String seek_str);

        void queryAttention(String uid, int position);

        void updateAttentionStatus(List<SearchUserInfoModel> list, Object obj);
    }
}
