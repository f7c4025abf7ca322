/*
 * Lazily created singleton that asks the order service for the coupons that apply to an order. It
 * passes shop id, token, total and coupon id straight through and composes the result with the
 * shared default schedulers.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.CouponWrapModel;

import rx.Observable;

public class OrderCouponApi {
    private static volatile OrderCouponApi instance;

    private OrderCouponApi() {
    }

    public static OrderCouponApi getInstance() {
        if (instance == null) {
            synchronized (OrderCouponApi.class) {
                if (instance == null) {
                    instance = new OrderCouponApi();
                }
            }
        }
        return instance;
    }

    /**
     * No argument is converted or checked, so a null total or coupon id reaches the service call
     * as null.
     */
    public Observable<CouponWrapModel> QueryOrderCouponList(String shopId, String token, String total, String coupId) {
        return RetrofitManager.getInstance().getOrderService().queryOrderCoupon(shopId, token, total, coupId)
                .compose(TransformUtils.defaultSchedulers());
    }
}
