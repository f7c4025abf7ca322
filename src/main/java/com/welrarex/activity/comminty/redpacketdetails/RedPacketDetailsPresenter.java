/*
 * Loads one red packet's details for the view. queryRedPacketDetails subscribes to the record
 * query of CompileRedPacketSingleApi and forwards each emitted model to showGetRedPacketModel, and
 * each ApiException's display message to showErrorMessage. The constructor registers itself with
 * the view, so creating it is enough to connect both sides.
 */
package com.welrarex.activity.comminty.redpacketdetails;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.single.CompileRedPacketSingleApi;

import rx.Subscription;

class RedPacketDetailsPresenter extends AbstractBasePresenter implements RedPacketDetailsConstract.Presenter {


    private RedPacketDetailsConstract.View view;

    RedPacketDetailsPresenter(RedPacketDetailsConstract.View mPersonalView) {
        this.view = mPersonalView;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void queryRedPacketDetails(String id) {
        Subscription s = CompileRedPacketSingleApi.getInstance().queryRedPacketRecord(id)
                .subscribe(new ExceptionObserver<GetRedPacketModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GetRedPacketModel getRedPacketModel) {
                        view.showGetRedPacketModel(getRedPacketModel);
                    }
                });
        // Stored in the collection inherited from AbstractBasePresenter; this class's own
        // onDestroy does nothing with it.
        subscriptions.add(s);
    }
}
