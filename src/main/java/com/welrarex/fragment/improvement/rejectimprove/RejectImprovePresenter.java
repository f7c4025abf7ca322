/*
 * Loads pages of improvement items for the current user and hands them to the reject view. Each
 * call to rejectImproveListData starts a request and sends the returned list to the first-load or
 * load-more view method, chosen by the refresh flag. Failures go to showErrorMessage. The
 * subscription is kept in the inherited subscriptions collection.
 */
package com.welrarex.fragment.improvement.rejectimprove;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.UserManager;

import rx.Subscription;

class RejectImprovePresenter extends AbstractBasePresenter implements RejectImproveConstract.Presenter {

    private RejectImproveConstract.View view;
    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;

    public RejectImprovePresenter(RejectImproveConstract.View view) {
        this.view = view;
        // The view receives this presenter during construction, before any request can be made.
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void rejectImproveListData(int type, int pageIndex, final int refreshFag) {
        // The request always uses the current user's uid along with the given type and page.
        Subscription subscription = improveMainPresenterSingleApi.improveResolve(
                UserManager.getInstance().getUserUid(), type, pageIndex).subscribe(new ExceptionObserver<AssignModel>() {
            @Override
            protected void onError(ApiException ex) {
                // Only the display message of the ApiException reaches the view.
                view.showErrorMessage(ex.getDisplayMessage());
            }

            // Completion triggers nothing; all view updates come from onNext and onError.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(AssignModel assignModel) {
                // Flag 1 replaces the list; any other value, such as 2, appends.
                if (1 == refreshFag) {
                    view.showImproveAppraisalHistoryModelListData(assignModel.getList());
                } else {
                    view.showLoadMoreImproveAppraisalHistoryModelListData(assignModel.getList());
                }
            }
        });
        subscriptions.add(subscription);
    }

}
