/*
 * A shared, lazily created wrapper with one call that loads category page C data for a category
 * id. The data comes back as a scheduler-transformed Observable that the caller subscribes to.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.CatePageOfCModel;

import rx.Observable;

public class MallClassificationPersenterSingleApi {

    /**
     * volatile, together with the double null check, gives one instance across threads.
     */
    private static volatile MallClassificationPersenterSingleApi instance = null;

    private MallClassificationPersenterSingleApi() {

    }

    public static MallClassificationPersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (MallClassificationPersenterSingleApi.class) {
                if (instance == null) {
                    instance = new MallClassificationPersenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<CatePageOfCModel> getCatePageOfC(String cateId) {
        // cateId is forwarded unchanged, and nothing is cached between calls.
        return RetrofitManager.getInstance().getShopService().getCatePageOfC(cateId)
                .compose(TransformUtils.defaultSchedulers());

    }

}
