/*
 * Fetches and deletes blacklist entries through BlackListPreenterSingleApi and forwards each
 * result to the view. On failure it forwards the ApiException's display message instead. Each
 * request's subscription is added to the inherited subscriptions collection so onDestroy can clear
 * them together.
 */
package com.welrarex.activity.comminty.blacklist;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.BlackListModel;
import com.welrarex.single.BlackListPreenterSingleApi;

import java.util.List;

import rx.Subscription;

class BlackListPresenter extends AbstractBasePresenter implements BlackListConstract.Presenter {

    private BlackListConstract.View view;

    /**
     * Registers itself with the view right away, so constructing the presenter is enough to wire
     * both sides.
     */
    public BlackListPresenter(BlackListConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    @Override
    public void queryblacklist() {

        Subscription subscription = BlackListPreenterSingleApi.getInstance().blacklistList().subscribe(new ExceptionObserver<List<BlackListModel>>() {
            @Override
            protected void onError(ApiException ex) {
                // Failures reach the view only as display text, which the screen shows as a toast.
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<BlackListModel> blackListModels) {
                view.showBlackListModel(blackListModels);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void deleteBlackUser(int uid) {

        // The contents of the reply list are never read. Any onNext counts as a successful delete
        // and makes the view reload the list.
        Subscription subscription = BlackListPreenterSingleApi.getInstance().deleteBlackList(uid).subscribe(new ExceptionObserver<List>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List list) {
                view.showDeleteBlackUser();
            }
        });
        subscriptions.add(subscription);
    }
}
