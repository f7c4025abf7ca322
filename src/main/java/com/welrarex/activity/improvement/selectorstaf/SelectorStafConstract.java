/*
 * The presenter loads staff by designation id and user uid, and the view receives the whole list
 * in one call.
 */
package com.welrarex.activity.improvement.selectorstaf;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.StaffModel;

import java.util.List;

interface SelectorStafConstract {

    interface View extends BaseView<Presenter> {
        void showStaffModelDataList(List<StaffModel> staffModels);
    }

    interface Presenter extends BasePresenter {
        void querySeleaseStaf(String designateId, String uid);

    }
}
