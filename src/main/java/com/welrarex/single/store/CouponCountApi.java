/*
 * Lazily created singleton that asks the order service for the coupon count, taking no arguments
 * and composing the result with the shared default scheduler transformer.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.CouponCountModel;

import rx.Observable;

public class CouponCountApi {
    private static volatile CouponCountApi instance;

    private CouponCountApi() {
    }

    public static CouponCountApi getInstance() {
        // Double-checked locking: the test inside the lock stops two racing threads from each
        // creating an instance.
        if (instance == null) {
            synchronized (CouponCountApi.class) {
                if (instance == null) {
                    instance = new CouponCountApi();
                }
            }
        }
        return instance;
    }

    public Observable<CouponCountModel> QueryCouponCount() {
        return RetrofitManager.getInstance().getOrderService().queryCouponCount()
                .compose(TransformUtils.defaultSchedulers());
    }
}
