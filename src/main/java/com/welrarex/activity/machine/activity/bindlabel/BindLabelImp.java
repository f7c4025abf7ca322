/*
 * Presenter for label binding during replenishment. startMyService, refresh and onError pass their
 * arguments straight to the view. updateReplen and checkReplenOrderState each send a
 * machine-service request through RetrofitManager, apply TransformUtils.defaultSchedulers, and add
 * the resulting Subscription to the inherited subscriptions collection. A successful replenishment
 * update triggers the view's startMyService, and an order-state result is handed to
 * checkReplenOrderState on the view.
 */
package com.welrarex.activity.machine.activity.bindlabel;

import android.util.Log;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.model.machine.UpdateReplenmentBean;
import com.welrarex.utils.rx.Event;

import rx.Subscription;

public class BindLabelImp extends BaseMachinePresenter implements BindLabelConstract.BindLabelPresenter {
    /**
     * Every callback lands on this view, which is fixed at construction.
     */
    private BindLabelConstract.BindingLabelView bindingLabelView;
    public BindLabelImp(BindLabelConstract.BindingLabelView bindingLabelView) {
        super();
        this.bindingLabelView = bindingLabelView;
    }

    @Override
    public void startMyService() {
        bindingLabelView.startMyService();
    }

    @Override
    public void refresh(Event event) {
        bindingLabelView.refreshUi(event);
    }

    @Override
    public void onError(Event event) {
        bindingLabelView.onError(event);
    }

    /**
     * Sends the order number, machine number and random code together. Success calls the view's
     * startMyService, and failure shows a fixed error text instead of the server message.
     */
    @Override
    public void updateReplen(String orderNo, String machineNo, String randomCode) {
        Subscription subscription = RetrofitManager.getInstance()
                .getMachineService()
                .updateReplenishmentState(orderNo, machineNo, randomCode)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<UpdateReplenmentBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // The tag carries all three request values so a failed update can be
                        // traced, and the message joins the display text with the exception text.
                        Log.e("补货--》通知盘库,orderNo"+orderNo+","+machineNo+","+randomCode,ex.getDisplayMessage()+ex.getMessage());
                        bindingLabelView.onError("发生一次补货失败");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UpdateReplenmentBean updateReplenmentBean) {
                        Log.e("补货--》通知盘库","success");
                        bindingLabelView.startMyService();
                    }
                });
        // The subscription is stored with the presenter's other requests in the collection
        // inherited from BaseMachinePresenter.
        subscriptions.add(subscription);
    }

    @Override
    public void checkReplenOrderState(String orderNo) {
        Subscription subscription = RetrofitManager.getInstance()
                .getMachineService()
                .monitorReplenOrderState(orderNo)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<ReplenOrderDetailBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ReplenOrderDetailBean replenOrderDetailBean) {
                        bindingLabelView.checkReplenOrderState(replenOrderDetailBean);
                    }
                });
        subscriptions.add(subscription);
    }
}
