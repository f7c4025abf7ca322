/*
 * Presenter for the improvement form that runs two ImproveApi calls and forwards their results to
 * the view. start loads the committee list and uploadImprove sends one submission. Each
 * subscription is added to the inherited subscriptions collection, and failures reach the view as
 * the exception's display message.
 */
package com.welrarex.activity.home.improve;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.CommitteeModel;
import com.welrarex.single.ImproveApi;

import java.util.List;

import rx.Subscription;

public class SmallImprovePresenter extends AbstractBasePresenter implements SmallImproveContract.Presenter {

    private final SmallImproveContract.View view;
    private final ImproveApi api;

    public SmallImprovePresenter(SmallImproveContract.View view) {
        this.view = view;
        this.api = ImproveApi.getInstance();
        // Registers with the view so the view's presenter field is set as soon as construction
        // ends.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        queryCommittee();
    }

    @Override
    public void queryCommittee() {
        Subscription subscribe = api.queryCommittee().subscribe(new ExceptionObserver<CommitteeModel>() {
            @Override
            protected void onError(ApiException apiE) {
                view.showErrorMessage(apiE.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(CommitteeModel committeeModel) {
                view.loadCommitteeSuccess(committeeModel);
            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    public void uploadImprove(String committee, String problem, String suggest, int anonymous) {
        // Any emitted list counts as success; its contents are ignored and the view is told to
        // close the form.
        Subscription subscribe = api.uploadImprove(committee, problem, suggest, anonymous).subscribe(new ExceptionObserver<List>() {
            @Override
            protected void onError(ApiException apiE) {
                view.showErrorMessage(apiE.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List list) {
                view.showUploadImprove();
            }
        });
        subscriptions.add(subscribe);
    }
}
