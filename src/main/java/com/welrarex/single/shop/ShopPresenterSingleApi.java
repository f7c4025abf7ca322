/*
 * A lazily created shared wrapper for the shop home: a banner query by user and position, and a
 * home-list query by user. Each returns the scheduler-transformed Observable for the caller to
 * subscribe to.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.ShopHomeBannerModel;
import com.welrarex.model.shop.ShopHomeListModel;

import java.util.List;

import rx.Observable;

public class ShopPresenterSingleApi {

    /**
     * volatile backs the double-checked creation in getInstance.
     */
    private static volatile ShopPresenterSingleApi instance = null;

    private ShopPresenterSingleApi() {

    }

    public static ShopPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (ShopPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new ShopPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<ShopHomeBannerModel> queryBannerList(String userId, String position) {
        // Calls queryBannerData, not the queryMainPageBannerList used by
        // MainPageRecommendGoodsSingleApi, although the result type is the same.
        return RetrofitManager.getInstance().getShopService().queryBannerData(userId,position)
                .compose(TransformUtils.defaultSchedulers());

    }

    public Observable<List<ShopHomeListModel>> queryHomeListData(String userId) {
        // The result is a list of ShopHomeListModel, and userId is forwarded unchanged.
        return RetrofitManager.getInstance().getShopService().queryHomeListData(userId)
                .compose(TransformUtils.defaultSchedulers());

    }

}
