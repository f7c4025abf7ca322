/*
 * Fetches one page of items for the current user's uid from the ImproveMainPresenterSingleApi
 * singleton and hands the page's list to the view. The constructor calls setPresenter on the view,
 * so constructing the presenter wires both sides. Each query's subscription is added to the
 * inherited subscriptions collection. start does nothing, and onDestroy only defers to the base
 * class.
 */
package com.welrarex.activity.improvement.pending;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.UserManager;

import rx.Subscription;

class PendingPresenter extends AbstractBasePresenter implements PendingConstract.Presenter {

    private PendingConstract.View view;
    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;

    public PendingPresenter(PendingConstract.View view) {
        super();
        this.view = view;
        // setPresenter runs before the api field is set, so the view must not issue a query from
        // inside setPresenter.
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryImproveResolve(int page, int refresh) {
        // Only uid and page are sent. The refresh argument never reaches the request and only
        // selects which view method gets the result.
        Subscription subscription = improveMainPresenterSingleApi.improveResolve(UserManager.getInstance().getUserUid(), page).subscribe(new ExceptionObserver<AssignModel>() {

            @Override
            protected void onError(ApiException e) {
                // Errors from both modes go to showErrorMessage, which also undoes a load-more
                // page step.
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AssignModel assignModel) {
                // Mode 1 replaces the list; 2 or any other value appends.
                if (1 == refresh) {
                    view.showDesignateModelDataList(assignModel.getList());
                } else {
                    view.showLoadDesignateModelDataList(assignModel.getList());
                }
            }
        });
        subscriptions.add(subscription);
    }
}
