/*
 * Fetches one content item through the HomeContentDetailsPersenterSingleApi singleton and forwards
 * the model, or the error's display message, to the view. The constructor registers this presenter
 * with the view. The request's Subscription is kept in the inherited subscriptions collection, and
 * onDestroy drops the view reference.
 */
package com.welrarex.activity.shop.homedetails;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.HomeContentDetailsModel;
import com.welrarex.single.shop.HomeContentDetailsPersenterSingleApi;

import rx.Subscription;

/**
 * Description:发现内容详情
 */

public class HomeContentDetailsPresenter extends AbstractBasePresenter implements HomeContentDetailsContract.Presenter {

    private HomeContentDetailsContract.View mView;

    public HomeContentDetailsPresenter(HomeContentDetailsContract.View mView) {
        this.mView = mView;
        // The view learns of its presenter only through this call, so creating the presenter is
        // enough to wire both sides.
        this.mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mView = null;
    }

    @Override
    public void getContentDetail(String contentId) {
        // This chain adds no scheduler of its own; the thread on which the callbacks run is
        // whatever the API's observable uses.
        Subscription subscription = HomeContentDetailsPersenterSingleApi.getInstance().getContentDetail(contentId).subscribe(new ExceptionObserver<HomeContentDetailsModel>() {

            @Override
            protected void onError(ApiException apiException) {
                // Only the ApiException's display message reaches the view, and the view shows it
                // as a short toast.
                mView.showErrorMessage(apiException.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(HomeContentDetailsModel homeContentDetailsModel) {
                mView.showContentDetails(homeContentDetailsModel);
            }
        });
        // Keeping the subscription in the inherited collection lets the base presenter manage it
        // together with the other requests.
        subscriptions.add(subscription);
    }

    @Override
    public void start() {

    }
}
