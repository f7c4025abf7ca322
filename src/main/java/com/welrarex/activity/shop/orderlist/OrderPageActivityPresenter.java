/*
 * Shows a user's shop orders by tab and relays list, logistics, receipt and payment actions from
 * the RxBus to the view. start registers eight RxBus topics and forwards each event to the view.
 * queryOrderInfo loads one page of orders for a tab and either replaces or extends the shown list.
 * updateAffirmOrder confirms receipt of one order and then asks the view to refresh. onDestroy
 * unregisters the same topic names used in start and drops the view reference. The view reference
 * and the inherited subscriptions collection are the state all of these methods share.
 */
package com.welrarex.activity.shop.orderlist;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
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
import rx.Subscription;

class OrderPageActivityPresenter extends AbstractBasePresenter implements
        OrderPageActivityConstract.Presenter {

    /**
     * Used by every callback below; set once in the constructor and cleared at the end of
     * onDestroy.
     */
    private OrderPageActivityConstract.View mConstract;

    //    订单页面所需要的Rx总线处理块
    private Observable<Event> registerCancelOrder;
    /**
     * Each field keeps the Observable returned by register, so that onDestroy can pass that same
     * instance back to unregister under the matching topic name.
     */
    private Observable<Event> registerAffirmOrder;
    private Observable<Event> registerRefund;
    private Observable<Event> registerRefreshList;
    private Observable<Event> registerLoadmore;
    private Observable<Event> registerLogistics;
    private Observable<Event> registeReceipt;
    private Observable<Event> registePayOrder;

    /**
     * Constructing the presenter also hands it to the view through setPresenter, so the view gets
     * its presenter even if the caller keeps no reference.
     */
    OrderPageActivityPresenter(OrderPageActivityConstract.View constract) {
        mConstract = constract;
        mConstract.setPresenter(this);
    }

    /**
     * The cancel, confirm-receipt and refund topics all lead to the same showRefreshOrderModel
     * call, and their event payloads are ignored; the refresh and load-more topics likewise ignore
     * the payload.
     */
    @Override
    public void start() {
//        取消订单
        registerCancelOrder = RxBus.get().register("shop_cancel_order", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showRefreshOrderModel();
            }
        });
//        确认收货
        registerAffirmOrder = RxBus.get().register("shop_affirm_order", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showRefreshOrderModel();
            }
        });
//        退款
        registerRefund = RxBus.get().register("shop_refund", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showRefreshOrderModel();
            }
        });
//        下拉刷新
        registerRefreshList = RxBus.get().register("order_list_refresh", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.onRefreshList();
            }
        });
//        上拉加载
        registerLoadmore = RxBus.get().register("order_list_loadmore", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.onLoadMoreList();
            }
        });
//        查看物流
        registerLogistics = RxBus.get().register("query_logistics_operate", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // A payload that is null or not a String is dropped without any call to the view.
                if (event.obj instanceof String)
                    mConstract.queryLogisticsOperate((String) event.obj);
            }
        });
//        订单确认收货
        registeReceipt = RxBus.get().register("confirm_receipt_operate", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                if (event.obj instanceof String)
                    mConstract.confirmReceiptOperate((String) event.obj);
            }
        });
//        订单支付
        registePayOrder = RxBus.get().register("pay_order_operate", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // Only an OrderModel payload is passed on; any other payload, null included, is
                // ignored.
                if (event.obj instanceof OrderModel)
                    mConstract.PayOrderOperate((OrderModel) event.obj);
            }
        });
    }

    /**
     * The tab position becomes an order type through getOrderTypeByIndex, while page and uid go to
     * the API unchanged. For example, position 2 with isLoadMore false requests "WAITSEND" orders
     * and replaces the list through showOrderModelListData. This method never calls showLoading
     * itself, but both the success and the error path call hideLoading.
     */
    @Override
    public void queryOrderInfo(int position, final boolean isLoadMore, int page) {
        String uid = UserManager.getInstance().getUserUid();
//        根据position传递相对应的不同的参数执行不同的方法
        Subscription subscription = OrderFragmentPresenterSingleApi.getInstance()
                .orderList(getOrderTypeByIndex(position),page, uid)
                .subscribe(new ExceptionObserver<List<OrderModel>>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConstract.hideLoading();
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }

                    // All handling happens in onNext and onError, so completion needs no action.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<OrderModel> orderModels) {
                        mConstract.hideLoading();
                        // With isLoadMore true, the page goes to showOrderModelListDataLoad, the
                        // load-more path, instead of replacing the list.
                        if (!isLoadMore) {
                            mConstract.showOrderModelListData(orderModels);
                        } else {
                            mConstract.showOrderModelListDataLoad(orderModels);
                        }
                    }
                });
        // Stored in the inherited subscriptions collection together with every other request this
        // presenter starts.
        subscriptions.add(subscription);
    }

    @Override
    public void updateAffirmOrder(String orderid) {
        // An order id that is null or empty shows a toast and returns before any loading indicator
        // or request.
        if (TextUtils.isEmpty(orderid)) {
            ToastUtil.showShort(LSApplication.getInstance(), "获取订单信息失败！");
            return;
        }
        // Loading is shown here and hidden again in onError or onNext, whichever runs.
        mConstract.showLoading();
        String userUid = UserManager.getInstance().getUserUid();
        Subscription subscription = OrderDetailsPresenterSingleApi.getInstance().orderSureReceive(userUid, orderid)
                .subscribe(new ExceptionObserver<AffirmOrderModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConstract.hideLoading();
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(AffirmOrderModel affirmOrderModel) {
                        mConstract.hideLoading();
                        //                        在原先的数据做处理
                        mConstract.showRefreshOrderModel();
                        ToastUtil.showShort(LSApplication.getInstance(), "确认收货成功！");
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * super.onDestroy runs first, then each topic is unregistered with the name string used in
     * start, so the names in both places must stay identical. mConstract is cleared last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("shop_cancel_order", registerCancelOrder);
        registerCancelOrder = null;
        RxBus.get().unregister("shop_affirm_order", registerAffirmOrder);
        registerAffirmOrder = null;
        RxBus.get().unregister("shop_refund", registerRefund);
        registerRefund = null;
        RxBus.get().unregister("order_list_refresh", registerRefreshList);
        registerRefreshList = null;
        RxBus.get().unregister("order_list_loadmore", registerLoadmore);
        registerLoadmore = null;
        RxBus.get().unregister("query_logistics_operate", registerLogistics);
        registerLogistics = null;
        RxBus.get().unregister("confirm_receipt_operate", registeReceipt);
        registeReceipt = null;
        RxBus.get().unregister("pay_order_operate", registePayOrder);
        registePayOrder = null;
        mConstract = null;
    }

    /**
     * Maps a ViewPager tab index to the order type sent to the API. For example, 4 gives "FINISH",
     * and any index outside 0 to 4, such as -1 or 5, gives "ALL".
     */
    public String getOrderTypeByIndex(int position) {
        String type;
//        根据ViewPage的positon 来确定fragment的订单类型
        switch (position) {
            case 0://全部
                type = "ALL";
                break;
            case 1://待付款
                type = "WAITPAY";
                break;
            case 2://待发货
                type = "WAITSEND";
                break;
            case 3://待收货
                type = "WAITRECEIVE";
                break;
            case 4://已完成
                type = "FINISH";
                break;
            default:
                type = "ALL";
                break;
        }
        return type;
    }
}
