/*
 * Lazily created singleton that requests order detail entries from the order service for one
 * request string. It returns them as a list-typed Observable with the shared default scheduler
 * transformer applied.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.OrderDetailsModel;

import java.util.List;

import rx.Observable;

public class OrderDetailsApi {
    private static volatile OrderDetailsApi instance;

    private OrderDetailsApi() {
    }

    public static OrderDetailsApi getInstance() {
        if (instance == null) {
            synchronized (OrderDetailsApi.class) {
                if (instance == null) {
                    instance = new OrderDetailsApi();
                }
            }
        }
        return instance;
    }

    /**
     * fromdata is forwarded verbatim, so the caller must build its content in the form the service
     * expects.
     */
    public Observable<List<OrderDetailsModel>> QueryOrderDetailsList(String fromdata) {
        return RetrofitManager.getInstance().getOrderService().queryOrderDetails(fromdata)
                .compose(TransformUtils.defaultSchedulers());
    }
}
