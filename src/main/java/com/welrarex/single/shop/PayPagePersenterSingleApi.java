/*
 * A shared, lazily created wrapper that requests payment data for an order number and a merchant
 * number from the shop service. It returns the scheduler-transformed PayPageModel Observable for
 * the caller to subscribe to.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.PayPageModel;

import rx.Observable;

public class PayPagePersenterSingleApi {

    /**
     * volatile backs the double-checked creation.
     */
    private static volatile PayPagePersenterSingleApi instance = null;

    private PayPagePersenterSingleApi() {

    }

    public static PayPagePersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (PayPagePersenterSingleApi.class) {
                if (instance == null) {
                    instance = new PayPagePersenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<PayPageModel> dopay(String orderNo,String merchantNo) {
        // Both numbers are forwarded unchanged, in the order given.
        return RetrofitManager.getInstance().getShopService().dopay(orderNo,merchantNo)
                .compose(TransformUtils.defaultSchedulers());
    }

}
