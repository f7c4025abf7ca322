/*
 * Presenter for the order-details screen, sending detail, cancel and confirm-receipt requests
 * through OrderDetailsPresenterSingleApi. Each request subscribes with an ExceptionObserver that
 * passes the result to the matching view method and sends any ApiException to showErrorMessage.
 * Each subscription goes into the inherited subscriptions collection, which onDestroy clears.
 * start registers for "shop_refund" bus events, and onDestroy unregisters that same registration
 * before setting the view to null.
 */
package com.welrarex.activity.shop.orderdetails;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.AffirmOrderModel;
import com.welrarex.model.shop.CancelOrderModel;
import com.welrarex.model.shop.OrderDetailsModel;
import com.welrarex.single.shop.OrderDetailsPresenterSingleApi;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import rx.Observable;
import rx.Subscription;

/**
 * OrderDetailsPresenter
 */
class OrderDetailsActivityPresenter extends AbstractBasePresenter implements OrderDetailsActivityConstract.Presenter {

    private OrderDetailsActivityConstract.View view;
    /**
     * Holds the registration returned by RxBus.register so onDestroy can unregister that exact
     * instance.
     */
    private Observable observable;

    OrderDetailsActivityPresenter(OrderDetailsActivityConstract.View view) {
        this.view = view;
        // Hands itself to the view right away, so the view has a presenter as soon as this
        // constructor returns.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Any "shop_refund" event makes the view reload the order, whatever the event contains.
        observable = RxBus.get().register("shop_refund", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                view.showRefundRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister("shop_refund", observable);
        // Pending requests are cancelled first, so no callback reaches the dropped view.
        subscriptions.clear();
        view = null;
    }

    @Override
    public void queryOrderInfo(String orderId) {
        String user_id = UserManager.getInstance().getUserUid();
        String isHyMember = "0";
        // The membership boolean is sent as the string "1" or "0".
        if (UserManager.getInstance().getIsHyMember()) {
            isHyMember = "1";
        }
        Subscription subscription = OrderDetailsPresenterSingleApi.getInstance().getOrderDetail(orderId, user_id, isHyMember)
                .subscribe(new ExceptionObserver<OrderDetailsModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(OrderDetailsModel orderDetailsModel) {
                        view.showOrderDetailsInfo(orderDetailsModel);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        // Kept so that onDestroy can clear it together with the other pending requests.
        subscriptions.add(subscription);
    }

    @Override
    public void updateCancelOrder(final String orderId) {
        String user_id = UserManager.getInstance().getUserUid();
        Subscription subscription = OrderDetailsPresenterSingleApi.getInstance().cancelOrder(orderId, user_id)
                .subscribe(new ExceptionObserver<CancelOrderModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(CancelOrderModel cancelOrderModel) {
                        view.showCancelOrderInfo(orderId);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void updateAffirmOrder(final String orderId) {
        String user_id = UserManager.getInstance().getUserUid();
        // orderSureReceive takes user_id first and then orderId, the reverse of cancelOrder's
        // argument order.
        Subscription subscription = OrderDetailsPresenterSingleApi.getInstance().orderSureReceive(user_id, orderId)
                .subscribe(new ExceptionObserver<AffirmOrderModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(AffirmOrderModel affirmOrderModel) {
                        view.showAffirmOrderInfo(affirmOrderModel);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.add(subscription);
    }
}
