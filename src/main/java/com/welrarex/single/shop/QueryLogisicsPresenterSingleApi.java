/*
 * A lazily created shared wrapper that queries logistics by express number and order id through
 * the shop service. It returns the scheduler-transformed LogisticsModel Observable for the caller
 * to subscribe to.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.LogisticsModel;

import rx.Observable;

public class QueryLogisicsPresenterSingleApi {

    /**
     * volatile pairs with the double null check in getInstance.
     */
    private static volatile QueryLogisicsPresenterSingleApi instance = null;

    private QueryLogisicsPresenterSingleApi() {

    }

    public static QueryLogisicsPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (QueryLogisicsPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new QueryLogisicsPresenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<LogisticsModel> getLogistics(String expressNumber, String orderId) {
        // Both values are passed unchanged, and neither is checked for null here.
        return RetrofitManager.getInstance().getShopService().querylogistics(expressNumber, orderId)
                .compose(TransformUtils.defaultSchedulers());

    }

}
