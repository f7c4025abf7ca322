/*
 * Pairs the invite screen with its presenter: the view asks for poster data, and the presenter
 * loads it and hands it back.
 */
package com.welrarex.activity.comminty.friend.invite;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.PosterModel;

public interface InviteFriendContract {

    interface View extends BaseView<Presenter> {
        void showPosterData(PosterModel posterModel);
    }

    interface Presenter extends BasePresenter {
        void loadPosterData();
    }
}
