/*
 * A shared instance exposing three parallel calls that load home-page categories for a channel
 * page id, suffixed A, B and C. Each variant hits its own shop-service endpoint and returns the
 * same HomePageCateModel type after the scheduler transform. Callers pick the variant, and the
 * class keeps no state besides the instance.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.HomePageCateModel;

import rx.Observable;

public class HomeShopPersenterSingleApi {

    /**
     * volatile backs the double-checked creation in getInstance.
     */
    private static volatile HomeShopPersenterSingleApi instance = null;

    private HomeShopPersenterSingleApi() {

    }

    public static HomeShopPersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (HomeShopPersenterSingleApi.class) {
                if (instance == null) {
                    instance = new HomeShopPersenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<HomePageCateModel> getHomePageCateOfA(String channelPageId) {
        // The id passes through unchanged, and the request waits for the caller to subscribe.
        return RetrofitManager.getInstance().getShopService().getHomePageCateOfA(channelPageId)
                .compose(TransformUtils.defaultSchedulers());

    }
    public Observable<HomePageCateModel> getHomePageCateOfB(String channelPageId) {
        // Same shape as the A variant; only the service method differs.
        return RetrofitManager.getInstance().getShopService().getHomePageCateOfB(channelPageId)
                .compose(TransformUtils.defaultSchedulers());

    }
    public Observable<HomePageCateModel> getHomePageCateOfC(String channelPageId) {
        // The third variant, again with only the service method changed.
        return RetrofitManager.getInstance().getShopService().getHomePageCateOfC(channelPageId)
                .compose(TransformUtils.defaultSchedulers());

    }

}
