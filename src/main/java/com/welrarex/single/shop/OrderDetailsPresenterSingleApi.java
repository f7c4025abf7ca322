/*
 * Groups the order-detail actions behind one lazily built instance: loading an order's details,
 * cancelling an order, and confirming receipt. Each method passes its identifiers unchanged to the
 * shop service and returns the Observable after the scheduler transform. No method subscribes, so
 * the caller decides when each request goes out.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.AffirmOrderModel;
import com.welrarex.model.shop.CancelOrderModel;
import com.welrarex.model.shop.OrderDetailsModel;

import rx.Observable;

public class OrderDetailsPresenterSingleApi {

    /**
     * volatile backs the double-checked creation in getInstance.
     */
    private static volatile OrderDetailsPresenterSingleApi instance = null;

    private OrderDetailsPresenterSingleApi() {

    }

    public static OrderDetailsPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (OrderDetailsPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new OrderDetailsPresenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<OrderDetailsModel> getOrderDetail(String orderNo, String shopId, String raskId) {
        // The three ids go out in the order given, with no checks applied here.
        return RetrofitManager.getInstance().getShopService().getorderDetail(orderNo,shopId,raskId)
                .compose(TransformUtils.defaultSchedulers());

    }

    public Observable<CancelOrderModel> cancelOrder(String orderId, String shopId) {
        // Cancelling takes orderId, while confirming receipt below takes orderNo, so callers must
        // pass the matching identifier to each.
        return RetrofitManager.getInstance().getShopService().cancelOrder(orderId,shopId)
                .compose(TransformUtils.defaultSchedulers());

    }

    public Observable<AffirmOrderModel> orderSureReceive(String orderNo, String shopId) {
        // orderNo and shopId are forwarded as given.
        return RetrofitManager.getInstance().getShopService().orderSureReceive(orderNo,shopId)
                .compose(TransformUtils.defaultSchedulers());

    }
}
