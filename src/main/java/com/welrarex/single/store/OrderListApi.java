/*
 * Lazily created singleton that requests a page of orders from the order service by source, page
 * and group type. It returns a list-typed Observable with the shared default scheduler transformer
 * applied.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.OrderListModel;

import java.util.List;

import rx.Observable;

public class OrderListApi {
    private static volatile OrderListApi instance;

    private OrderListApi() {
    }

    public static OrderListApi getInstance() {
        if (instance == null) {
            synchronized (OrderListApi.class) {
                if (instance == null) {
                    instance = new OrderListApi();
                }
            }
        }
        return instance;
    }

    /**
     * The caller drives paging: page is a string passed straight through, so loading the next page
     * means calling again with the next value.
     */
    public Observable<List<OrderListModel>> QueryOrderList(String source,String page,String grouptype) {
        return RetrofitManager.getInstance().getOrderService().queryOrderList(source,page,grouptype)
                .compose(TransformUtils.defaultSchedulers());
    }
}
