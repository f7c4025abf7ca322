/*
 * Presenter for the detail screen that fetches one record through ImproveApi.queryImproveDetail
 * and hands it to the view. It registers with the view in its constructor, start does nothing, and
 * the query's subscription joins the inherited subscriptions collection.
 */
package com.welrarex.activity.home.improve.detail;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.MineImproveModel;
import com.welrarex.single.ImproveApi;

import rx.Subscription;

public class ImproveDetailPresenter extends AbstractBasePresenter implements ImproveDetailContract.Presenter {
    private ImproveDetailContract.View view;
    private ImproveApi api;

    public ImproveDetailPresenter(ImproveDetailContract.View view) {
        this.view = view;
        // setPresenter runs before api is assigned; this holds up because the view calls
        // queryImproveDetail only after construction returns.
        this.view.setPresenter(this);
        this.api = ImproveApi.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryImproveDetail(String id) {
        Subscription subscribe = api.queryImproveDetail(id).subscribe(new ExceptionObserver<MineImproveModel.ListBean>() {
            @Override
            protected void onError(ApiException apiE) {
                view.showErrorMessage(apiE.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MineImproveModel.ListBean listBean) {
                // Each emitted record overwrites the three texts on screen.
                view.showImproveDetail(listBean);
            }
        });
        subscriptions.add(subscribe);
    }
}
