/*
 * Sets the contract for the new-friend request screen. The view shows the fetched request list and
 * reacts when a request is accepted, and the presenter fetches the requests and sends each
 * acceptance.
 */
package com.welrarex.activity.comminty.friend.newfriendlist;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.NewfriendModel;

import java.util.List;

public interface NewFirendListContract {
    interface View extends BaseView<Presenter> {
        void showFriendApplyList(List<NewfriendModel> newfriendModels);

        void showReceiveResult();
    }

    interface Presenter extends BasePresenter {
        void queryfriendApplyList();

        void onClickReceive(int position, NewfriendModel newfriendModel);
    }
}
