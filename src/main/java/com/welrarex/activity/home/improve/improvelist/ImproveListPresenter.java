/*
 * Fetches the user's improvement list one page at a time from the ImproveApi singleton and
 * forwards each result or error to the view. Each request's subscription is kept in the inherited
 * subscriptions collection. The activity calls presenter.onDestroy when it is itself destroyed.
 */
package com.welrarex.activity.home.improve.improvelist;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.MineImproveModel;
import com.welrarex.single.ImproveApi;

import rx.Subscription;

public class ImproveListPresenter extends AbstractBasePresenter implements ImproveListContract.Presenter {
    private final ImproveListContract.View view;
    private final ImproveApi api;

    public ImproveListPresenter(ImproveListContract.View view) {
        this.view = view;
        // Registers with the view inside the constructor, so the view can call start as soon as
        // this constructor returns.
        view.setPresenter(this);
        api = ImproveApi.getInstance();
    }

    @Override
    public void start() {
        queryImproveList(1);
    }

    @Override
    public void queryImproveList(int page) {
        // Errors arrive as ApiException, and only their display message reaches the view.
        // onCompleted does nothing because onNext has already delivered the page.
        Subscription subscribe = api.queryImproveList(page).subscribe(new ExceptionObserver<MineImproveModel>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MineImproveModel data) {
                view.showImprove(data);
            }

            @Override
            public void onCompleted() {

            }
        });
        // Every request adds its own entry, so overlapping refresh and load-more calls are each
        // tracked.
        subscriptions.add(subscribe);
    }
}
