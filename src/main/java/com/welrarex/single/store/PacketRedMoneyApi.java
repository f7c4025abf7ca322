/*
 * Lazily created singleton that asks the order service for red-packet money for a shop and an
 * amount. It returns a PacketModel Observable after the shared default scheduler transformer.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.PacketModel;

import rx.Observable;

public class PacketRedMoneyApi {
    private static volatile PacketRedMoneyApi instance;

    private PacketRedMoneyApi() {
    }

    public static PacketRedMoneyApi getInstance() {
        if (instance == null) {
            synchronized (PacketRedMoneyApi.class) {
                if (instance == null) {
                    instance = new PacketRedMoneyApi();
                }
            }
        }
        return instance;
    }
    /**
     * Takes the shop id first, unlike PacketurlApi.QueryPacketur, whose shop id comes second.
     * Mixing the two up swaps the values silently.
     */
    public Observable<PacketModel> QueryRedMoney(String shop_id,String amount) {
        return RetrofitManager.getInstance().getOrderService().queryRedMoney(shop_id,amount)
                .compose(TransformUtils.defaultSchedulers());
    }
}
