/*
 * Runs the add-friend screen's two FriendApi calls and forwards their results to the view. The
 * constructor binds itself to the view through setPresenter, and each call's Subscription is added
 * to the inherited subscriptions collection. A failed lookup shows nothing, while a failed friend
 * request shows the API's display message.
 */
package com.welrarex.activity.comminty.friend.add;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.FriendInfoModel;
import com.welrarex.single.FriendApi;

import java.util.List;

import rx.Subscription;

public class AddFriendPresenter extends AbstractBasePresenter implements AddFriendContract.Presenter {

    private final AddFriendContract.View view;
    private final FriendApi api;

    public AddFriendPresenter(AddFriendContract.View view) {
        this.view = view;
        api = FriendApi.getInstance();

        // AddFriendActivity relies on this call to have its presenter set before it queries.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void queryFriendInfo(String uid) {
        Subscription subscribe = api.queryFriendInfo(uid)
                .subscribe(new ExceptionObserver<FriendInfoModel>() {
                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(FriendInfoModel model) {
                        // Every model that arrives replaces the one the view holds and redraws it.
                        view.setFriendInfo(model);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Kept in the subscriptions collection inherited from AbstractBasePresenter.
        subscriptions.add(subscribe);

    }



    @Override
    public void addFriendByUid(String uid, String relation) {
        Subscription subscribe = api.addFriendByUid(uid, relation)
                .subscribe(new ExceptionObserver<List>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List list) {
                        // The list is passed on unchanged, and the view closes itself when it
                        // receives it.
                        view.addFriendSuccess(list);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscribe);
    }
}
