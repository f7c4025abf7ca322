/*
 * Pairs the add-friend screen with its presenter: the presenter runs the profile lookup and the
 * friend request, and the view receives the profile and the request result.
 */
package com.welrarex.activity.comminty.friend.add;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.FriendInfoModel;

import java.util.List;

public class AddFriendContract {

    public interface View extends BaseView<Presenter> {

        void setFriendInfo(FriendInfoModel model);

        void addFriendSuccess(List list);
    }

    public interface Presenter extends BasePresenter {

        void queryFriendInfo(String uid);

        void addFriendByUid(String uid, String relation);

    }

}
