/*
 * Lazily created singleton that queries packet data from the order service by debit and shop id,
 * composing the result with the shared default schedulers.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.PackerOneModel;

import rx.Observable;

public class PacketurlApi {
    private static volatile PacketurlApi instance;

    private PacketurlApi() {
    }

    public static PacketurlApi getInstance() {
        if (instance == null) {
            synchronized (PacketurlApi.class) {
                if (instance == null) {
                    instance = new PacketurlApi();
                }
            }
        }
        return instance;
    }
    /**
     * debit and shop_id are forwarded in that order, with no checks on either value.
     */
    public Observable<PackerOneModel> QueryPacketur(String debit,String shop_id) {
        return RetrofitManager.getInstance().getOrderService().queryPacket(debit,shop_id)
                .compose(TransformUtils.defaultSchedulers());
    }
}
