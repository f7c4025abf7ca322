/*
 * Runs the network calls for the new-friend screen and hands each result back to its view. Both
 * methods subscribe to the NewfriendListPresenterSingleApi singleton and add the Subscription to
 * the inherited subscriptions collection. Failures arrive as ApiException, and the view receives
 * their display message.
 */
package com.welrarex.activity.comminty.friend.newfriendlist;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.NewfriendModel;
import com.welrarex.single.NewfriendListPresenterSingleApi;

import java.util.List;

import rx.Subscription;

public class NewFriendListPresenter extends AbstractBasePresenter implements NewFirendListContract.Presenter {


    private NewFirendListContract.View view;
    /**
     * Registers itself with the view, so constructing the presenter is enough to wire both sides
     * together.
     */
    public NewFriendListPresenter(NewFirendListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }



    @Override
    public void start() {

    }

    @Override
    public void queryfriendApplyList() {
        // Each emitted list goes straight to showFriendApplyList. An empty list is passed on
        // unchanged, and the view decides how to show it.
        Subscription subscription = NewfriendListPresenterSingleApi.getInstance().queryfriendApply().subscribe(new ExceptionObserver<List<NewfriendModel>>() {

            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<NewfriendModel> newfriendModels) {
                view.showFriendApplyList(newfriendModels);
            }


        });
        subscriptions.add(subscription);
    }

    @Override
    public void onClickReceive(int position, NewfriendModel realbean) {
        // Accepts using the request's id and the requester's uid, so realbean and its userinfo
        // must be non-null. Any onNext value counts as success and triggers showReceiveResult.
        Subscription subscription = NewfriendListPresenterSingleApi.getInstance().queryfriendDeal(realbean.getId(),realbean.getUserinfo().getUid()).subscribe(new ExceptionObserver<Object>() {



            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                view.showReceiveResult();
            }



        });
        subscriptions.add(subscription);
    }
}
