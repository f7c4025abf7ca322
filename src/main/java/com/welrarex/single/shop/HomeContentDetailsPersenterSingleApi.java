/*
 * A lazily created shared wrapper with one call that loads content details by content id through
 * the shop service. It returns the scheduler-transformed Observable for the caller to subscribe
 * to.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.HomeContentDetailsModel;

import rx.Observable;

public class HomeContentDetailsPersenterSingleApi {

    /**
     * volatile, together with the double check in getInstance, lets threads share one instance
     * without locking once it exists.
     */
    private static volatile HomeContentDetailsPersenterSingleApi instance = null;

    private HomeContentDetailsPersenterSingleApi() {

    }

    public static HomeContentDetailsPersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (HomeContentDetailsPersenterSingleApi.class) {
                if (instance == null) {
                    instance = new HomeContentDetailsPersenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<HomeContentDetailsModel> getContentDetail(String contentId) {
        // contentId is forwarded unchanged. Each call builds a fresh Observable, and nothing is
        // cached here.
        return RetrofitManager.getInstance().getShopService().getContentDetail(contentId)
                .compose(TransformUtils.defaultSchedulers());

    }

}
