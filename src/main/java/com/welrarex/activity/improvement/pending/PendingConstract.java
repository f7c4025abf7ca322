/*
 * Pairs the pending list screen with its presenter. The view has a replace method and an append
 * method, and the presenter's query takes a page number plus a mode.
 */
package com.welrarex.activity.improvement.pending;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.AssignModel;

import java.util.List;

interface PendingConstract {

    interface View extends BaseView<Presenter> {
        void showDesignateModelDataList(List<AssignModel.ListBean> assignModelList);

        void showLoadDesignateModelDataList(List<AssignModel.ListBean> assignModelList);
    }

    interface Presenter extends BasePresenter {
        /**
         * The mode is 1 to replace the list; any other value appends.
         */
        void queryImproveResolve(int page, int refresh);

    }
}
