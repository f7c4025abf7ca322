/*
 * Loads the department list through the shared DesignateExecutorPresenterSingleApi instance and
 * forwards the outcome to the view. On success the list goes to showDepartmentModel; on failure
 * the error's display message goes to showErrorMessage. The constructor registers the presenter
 * with the view, and start and onDestroy do nothing.
 */
package com.welrarex.activity.improvement.designatexecutor;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.DepartmentModel;
import com.welrarex.single.improvement.DesignateExecutorPresenterSingleApi;

import java.util.List;

class DesignateExecutorPresenter extends AbstractBasePresenter implements DesignateExecutorConstract.Presenter {

    private DesignateExecutorConstract.View view;
    private DesignateExecutorPresenterSingleApi designateExecutorPresenterSingleApi;

    public DesignateExecutorPresenter(DesignateExecutorConstract.View view) {
        this.view = view;
        // Registering here means the view receives the presenter as soon as it is constructed,
        // before start is called.
        this.view.setPresenter(this);
        designateExecutorPresenterSingleApi = DesignateExecutorPresenterSingleApi.getInstance();
    }

    @Override
    public void getDepartmentModel(String uid) {
        // The subscription is not stored, so onDestroy has nothing to cancel and callbacks can
        // still reach the view after it closes.
        designateExecutorPresenterSingleApi.improveDepartmentGet(uid).subscribe(new ExceptionObserver<List<DepartmentModel>>() {
            @Override
            protected void onError(ApiException e) {
                // Only the display message goes to the view, and that path also turns the view's
                // loading indicator off.
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<DepartmentModel> departmentModels) {
                view.showDepartmentModel(departmentModels);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {

    }
}
