/*
 * A shared, lazily built wrapper with one call that loads category page AB data for a category id.
 * The data comes back as a scheduler-transformed Observable for the caller to subscribe to.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.CatePageOfABModel;

import rx.Observable;

public class SeventeenBuyActivityPersenterSingleApi {

    /**
     * volatile backs the double-checked creation.
     */
    private static volatile SeventeenBuyActivityPersenterSingleApi instance = null;

    private SeventeenBuyActivityPersenterSingleApi() {

    }

    public static SeventeenBuyActivityPersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (SeventeenBuyActivityPersenterSingleApi.class) {
                if (instance == null) {
                    instance = new SeventeenBuyActivityPersenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<CatePageOfABModel> getCatePageOfAB(String cateId) {
        // cateId is forwarded unchanged. Each call builds a fresh Observable, and nothing is
        // cached.
        return RetrofitManager.getInstance().getShopService().getCatePageOfAB(cateId)
                .compose(TransformUtils.defaultSchedulers());

    }

}
