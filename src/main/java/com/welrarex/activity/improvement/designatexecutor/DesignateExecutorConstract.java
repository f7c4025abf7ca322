/*
 * Contract between the department list screen and its presenter: the presenter loads the
 * departments for a user id and passes the list to the view.
 */
package com.welrarex.activity.improvement.designatexecutor;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.DepartmentModel;

import java.util.List;

interface  DesignateExecutorConstract {
    interface View extends BaseView<Presenter> {
        void showDepartmentModel(List<DepartmentModel> models);
    }

    interface Presenter extends BasePresenter {
        void getDepartmentModel(String uid);
    }
}
