/*
 * Loads the leader names and submits talk requests through the ImproveApi singleton, passing
 * results and errors back to the view. start triggers only the name query, and uploads begin from
 * the view's submit button. Each subscription is added to the inherited subscriptions collection,
 * which the activity reaches through presenter.onDestroy.
 */
package com.welrarex.activity.home.improve.talkleader;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.single.ImproveApi;

import java.util.List;

import rx.Subscription;

public class TalkLeaderPresenter extends AbstractBasePresenter implements TalkLeaderContract.Presenter {
    private TalkLeaderContract.View view;
    private final ImproveApi api;

    public TalkLeaderPresenter(TalkLeaderContract.View view) {
        this.view = view;
        api= ImproveApi.getInstance();
        // setPresenter runs after api is assigned, so the view can call start right away without
        // meeting a null api.
        view.setPresenter(this);
    }

    @Override
    public void uploadTalkLeader(String phone, String problem, String leader) {
        // The upload response's contents are ignored: any onNext emission counts as success, and
        // the view then closes the form.
        Subscription subscribe = api.upLoadLeaderIssue(phone, problem, leader).subscribe(new ExceptionObserver<List>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List data) {
                view.showUploadLeaderSuccess();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    public void queryLeader() {
        // Each emitted list becomes radio buttons, so a second emission would add a further set.
        Subscription subscribe = api.queryLeader().subscribe(new ExceptionObserver<List<String>>() {
            @Override
            protected void onError(ApiException e) {
                // Failures of both calls show through the same error toast, and onCompleted does
                // nothing here.
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<String> data) {
                view.showLeaderData(data);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscribe);
    }
    @Override
    public void start() {
        // Only the leader query runs at start.
        queryLeader();
    }
}
