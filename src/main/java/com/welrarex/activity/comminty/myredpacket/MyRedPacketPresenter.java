/*
 * Loads received or sent red-packet records and passes each result to the matching view callback.
 * The two queries are the same apart from the API method and the callback they use. A failure in
 * either one goes to showErrorMessage as the exception's display message. Each subscription is
 * stored in the inherited subscriptions collection. onDestroy only calls the base class, and start
 * does nothing. The view is kept from the constructor and is never cleared here.
 */
package com.welrarex.activity.comminty.myredpacket;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.RedPacketRecordModel;
import com.welrarex.single.CompileRedPacketSingleApi;

import rx.Subscription;

class MyRedPacketPresenter extends AbstractBasePresenter implements MyRedPacketConstract.Presenter {
    private MyRedPacketConstract.View view;

    public MyRedPacketPresenter(MyRedPacketConstract.View view) {
        // Keeps the view without calling setPresenter; the activity assigns its own field from the
        // constructor's result.
        this.view = view;
    }


    @Override
    public void queryReceiveRedPacketData() {
        // Each call starts a new subscription. Switching back and forth in the dialog adds another
        // one to the collection each time.
        Subscription subscription = CompileRedPacketSingleApi.getInstance().queryReceiveRedPacketData()
                .subscribe(new ExceptionObserver<RedPacketRecordModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        // The view dismisses the dialog and loading state and shows this message
                        // as a toast.
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RedPacketRecordModel redPacketRecordModel) {
                        // Only the received callback is used here, so the view sets the received
                        // title.
                        view.showReceiveRedPacketRecordModel(redPacketRecordModel);
                    }
                });
        // Stored in the base class collection with the others.
        subscriptions.add(subscription);
    }

    @Override
    public void querySendRedPacketData() {
        // The same flow as the received query, but it uses the sent-records API method and
        // callback.
        Subscription subscription = CompileRedPacketSingleApi.getInstance().querySendRedPacketData()
                .subscribe(new ExceptionObserver<RedPacketRecordModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RedPacketRecordModel redPacketRecordModel) {
                        view.showSendRedPacketRecordModel(redPacketRecordModel);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base class; the activity calls this from its own onDestroy.
        super.onDestroy();
    }

    @Override
    public void start() {

    }
}
