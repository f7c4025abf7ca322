/*
 * Fetches one page of notifications and hands the result to the view. The constructor registers
 * this presenter with the view through setPresenter. Each query subscribes to the API's
 * observable. Its success value goes to one of two view callbacks chosen by loadType, and its
 * failure goes to showErrorMessage as the exception's display message. Every subscription is kept
 * in the inherited subscriptions collection.
 */
package com.welrarex.activity.comminty.messagenotify;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.MessageNotifyModel;
import com.welrarex.single.MessageNotifyPresenterSingleApi;

import rx.Subscription;

class MessageNotifyPresenter extends AbstractBasePresenter implements MessageNotifyContract.Presenter {
    private MessageNotifyContract.View mContract;

    MessageNotifyPresenter(MessageNotifyContract.View contract) {
        mContract = contract;
        // Registers with the view, so the activity's presenter field points to this instance.
        mContract.setPresenter(this);
    }


    @Override
    public void queryMessageNotifyModel(int page, int loadType) {
        // Only the page number goes to the API; loadType is used only to choose the callback once
        // the result arrives.
        Subscription subscription = MessageNotifyPresenterSingleApi.getInstance().queryNotification(page)
                .subscribe(new ExceptionObserver<MessageNotifyModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        // The view turns this message into a retry layout or a toast, and it rolls
                        // back its page counter.
                        mContract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(MessageNotifyModel messageNotifyModel) {
                        // loadType 1 replaces the list; any other value, such as 2 from
                        // onLoadMore, appends to it.
                        if (1 == loadType) {
                            mContract.showMessageNotify(messageNotifyModel.getList());
                        } else {
                            mContract.showLoadMessageNotify(messageNotifyModel.getList());
                        }
                    }
                });

        // Kept in the base class's subscriptions collection instead of being dropped once
        // subscribed.
        subscriptions.add(subscription);
    }

    @Override
    public void start() {

    }
}
