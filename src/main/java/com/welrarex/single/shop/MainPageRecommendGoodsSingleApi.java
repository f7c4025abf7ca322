/*
 * A lazily created shared wrapper for the main page. It provides a list of recommended goods for a
 * user and a banner list for a user and a position. Both return the scheduler-transformed
 * Observable and leave it to the caller to start the request by subscribing.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.model.shop.ShopHomeBannerModel;

import java.util.List;

import rx.Observable;

public class MainPageRecommendGoodsSingleApi {
    /**
     * volatile makes the double-checked creation publish a fully built object.
     */
    private static volatile MainPageRecommendGoodsSingleApi instance = null;

    private MainPageRecommendGoodsSingleApi() {

    }

    public static MainPageRecommendGoodsSingleApi getInstance() {
        if (instance == null) {
            synchronized (MainPageRecommendGoodsSingleApi.class) {
                if (instance == null) {
                    instance = new MainPageRecommendGoodsSingleApi();
                }
            }
        }
        return instance;
    }

    /*首页推荐商品数据源*/
    public Observable<List<MallclassificationGoodsModel>> getMainPageRecommendGoods(String userId) {
        // The result is a list of MallclassificationGoodsModel rather than a single wrapper model.
        return RetrofitManager.getInstance().getShopService()
                .getMainPageRecommendGoods(userId)
                .compose(TransformUtils.defaultSchedulers());

    }

    public Observable<ShopHomeBannerModel> queryBannerList(String userId, String position) {
        // Uses queryMainPageBannerList, a different endpoint from the one in
        // ShopPresenterSingleApi.queryBannerList, although both return ShopHomeBannerModel.
        return RetrofitManager.getInstance().getShopService().queryMainPageBannerList(userId,position)
                .compose(TransformUtils.defaultSchedulers());

    }
}
