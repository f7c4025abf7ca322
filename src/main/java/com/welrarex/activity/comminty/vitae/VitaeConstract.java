/*
 * Pairs the staff-profile view and presenter: queryData(uid) fetches a VitaeModel, which the view
 * receives through showStaffInfo.
 */
package com.welrarex.activity.comminty.vitae;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.VitaeModel;

interface VitaeConstract {
    interface View extends BaseView<Presenter> {
        void showStaffInfo(VitaeModel vitaeModel);
    }

    interface Presenter extends BasePresenter {
        void queryData(String uid);
    }
}
