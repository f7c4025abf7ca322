/*
 * Lazily created singleton that searches stores near the device. Each call reads the current
 * latitude and longitude from BdLocationUtil and sends them, with the search text, to the order
 * service.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.StoreHomeModel;
import com.welrarex.utils.BdLocationUtil;

import rx.Observable;

public class StoreApi {
    private static volatile StoreApi instance;

    private StoreApi() {
    }

    public static StoreApi getInstance() {
        if (instance == null) {
            synchronized (StoreApi.class) {
                if (instance == null) {
                    instance = new StoreApi();
                }
            }
        }
        return instance;
    }

    public Observable<StoreHomeModel> queryStoreList(String searchdata) {
        // Appending "" turns each coordinate into its string form. The coordinates are read fresh
        // on every call, so the query uses whatever BdLocationUtil holds at that moment.
        return RetrofitManager.getInstance().getOrderService().queryStoreList(BdLocationUtil.getInstance().getLatitude() + ""
                , BdLocationUtil.getInstance().getLongitude() + "", searchdata)
                .compose(TransformUtils.defaultSchedulers());
    }
}
