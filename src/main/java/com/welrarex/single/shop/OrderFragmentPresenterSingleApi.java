/*
 * A lazily created shared wrapper for one paged order-list query by user and order status. It
 * returns the scheduler-transformed Observable without subscribing.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.OrderModel;

import java.util.List;

import rx.Observable;

public class OrderFragmentPresenterSingleApi {

    /**
     * volatile pairs with the double null check in getInstance.
     */
    private static volatile OrderFragmentPresenterSingleApi instance = null;

    private OrderFragmentPresenterSingleApi() {

    }

    public static OrderFragmentPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (OrderFragmentPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new OrderFragmentPresenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<List<OrderModel>> orderList(String userId, int orderStatus, String page) {
        // page is a String while orderStatus is an int. Both are forwarded as given, and the
        // result is a list of OrderModel.
        return RetrofitManager.getInstance().getShopService().queryOrderList(userId,orderStatus,page)
                .compose(TransformUtils.defaultSchedulers());
    }


}
