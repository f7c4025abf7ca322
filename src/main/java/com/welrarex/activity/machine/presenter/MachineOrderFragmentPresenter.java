/*
 * Presenter for one tab of the machine order list. It loads pages of orders for a status tag,
 * confirms receipt of an order, and keeps the list current by listening on the RxBus for cancel,
 * confirm and refund events. start must run before onDestroy, because onDestroy unregisters the
 * observables that start stores. Confirming receipt posts the same confirm event this presenter
 * listens for, so a successful confirmation refreshes the list through the bus rather than
 * directly.
 */
package com.welrarex.activity.machine.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.welrarex.activity.machine.activity.MachineOrderFragmentAllConstract;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.AffirmOrderModel;
import com.welrarex.model.shop.OrderModel;
import com.welrarex.single.shop.OrderDetailsPresenterSingleApi;
import com.welrarex.single.shop.OrderFragmentPresenterSingleApi;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

import rx.Observable;

public class MachineOrderFragmentPresenter implements MachineOrderFragmentAllConstract.Presenter{

    private MachineOrderFragmentAllConstract.View mConstract;

    public MachineOrderFragmentPresenter(MachineOrderFragmentAllConstract.View constract) {
        this.mConstract = constract;
        mConstract.setPresenter(this);
    }

    @Override
    public void start() {
        // Each of the three topics triggers the same full refresh of the view's list.
        registerCancelOrder = RxBus.get().register("shop_cancel_order", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showRefreshOrderModel();
            }
        });
        registerAffirmOrder = RxBus.get().register("shop_affirm_order", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showRefreshOrderModel();
            }
        });
        registerRefund = RxBus.get().register("shop_refund", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showRefreshOrderModel();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistration uses the same tag strings as start; if a tag changed on only one side, a
        // subscriber would stay registered.
        RxBus.get().unregister("shop_cancel_order", registerCancelOrder);
        RxBus.get().unregister("shop_affirm_order", registerAffirmOrder);
        RxBus.get().unregister("shop_refund", registerRefund);
    }

    @Override
    public void queryOrderInfo(String tag, int page,final int isRefresh) {
        // The current user's uid is sent with the status tag and page number, and the resulting
        // list goes to the view as it arrives.
        String uid = UserManager.getInstance().getUserUid();
        Log.i("TAG", "order_status_code：" + tag + "   page_num ：" + page +"  uid：" + uid);
        OrderFragmentPresenterSingleApi.getInstance()
                .orderList(tag, page, uid).subscribe(new ExceptionObserver<List<OrderModel>>() {
            @Override
            protected void onError(ApiException ex) {
                mConstract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<OrderModel> orderModels) {
                // An isRefresh of 0 sends the page to showOrderModelListData, and any other value
                // sends it to showOrderModelListDataLoad. A caller marks a first load or a further
                // page by passing 0 or another value.
                if(isRefresh == 0){
                    mConstract.showOrderModelListData(orderModels);
                }else {
                    mConstract.showOrderModelListDataLoad(orderModels);
                }
            }
        });
    }

    /**
     * Handles returned by RxBus.register in start, kept so onDestroy can unregister exactly these
     * observables.
     */
    private Observable<Event> registerCancelOrder;
    private Observable<Event> registerAffirmOrder;
    private Observable<Event> registerRefund;

    @Override
    public void updateAffirmOrder(String orderId) {
        // A null or empty order id stops here with a toast, before any loading indicator is shown.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showShort(LSApplication.getInstance(), "获取订单信息失败！");
            return;
        }
        mConstract.showLoading();
        String uid = UserManager.getInstance().getUserUid();
        OrderDetailsPresenterSingleApi.getInstance().orderSureReceive(uid, orderId)
                .subscribe(new ExceptionObserver<AffirmOrderModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // The loading indicator is hidden on both the error path and the success
                        // path, so each showLoading is matched.
                        mConstract.hideLoading();
                        mConstract.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AffirmOrderModel affirmOrderModel) {
                        mConstract.hideLoading();
                        // Posting this event makes the subscriber registered in start refresh the
                        // list.
                        RxBus.get().post("shop_affirm_order");
                        ToastUtil.showShort(LSApplication.getInstance(), "确认收货成功！");
                    }
                });
    }
}
