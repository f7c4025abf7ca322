/*
 * Pairs the talk-with-leader form with its presenter: the presenter loads leader names and submits
 * a request, and the view shows the names, errors and the success result.
 */
package com.welrarex.activity.home.improve.talkleader;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;

import java.util.List;

public interface TalkLeaderContract {
    interface View extends BaseView<Presenter> {

        void showLeaderData(List<String> data);

        void showUploadLeaderSuccess();
    }

    interface Presenter extends BasePresenter {

        /**
         * The leader argument is the display text of the chosen radio button.
         */
        void uploadTalkLeader(String phone, String problem, String leader);

        void queryLeader();
    }
}
