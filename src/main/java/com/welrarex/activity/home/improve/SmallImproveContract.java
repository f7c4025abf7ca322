/*
 * Pairs the improvement form's view and presenter: the presenter loads committees and uploads a
 * submission, and the view receives the committee model, the upload success or an error message.
 */
package com.welrarex.activity.home.improve;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.CommitteeModel;

public interface SmallImproveContract {

    interface Presenter extends BasePresenter {
        void queryCommittee();

        void uploadImprove(String join, String problem, String suggest, int anonymous);
    }


    interface View extends BaseView<Presenter> {


        void loadCommitteeSuccess(CommitteeModel committeeModel);

        void showUploadImprove();
    }
}
