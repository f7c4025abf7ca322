/*
 * A lazily created shared wrapper for one shop-service call that loads business info for a shop
 * and a user. It returns the scheduler-transformed Observable for the caller to subscribe to.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.BusinessInfoModel;

import rx.Observable;

public class BusinessInfoPresenterSingleApi {

    private static volatile BusinessInfoPresenterSingleApi instance = null;

    private BusinessInfoPresenterSingleApi() {
    }

    public static BusinessInfoPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (BusinessInfoPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new BusinessInfoPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<BusinessInfoModel> getBusinessInfo(String shopId,String userId) {

        // The arguments are handed on as userId then shopId, the reverse of this method's
        // parameter order. Keep both orders in step when changing either signature.
        return RetrofitManager.getInstance().getShopService().getBusinessInfo(userId,shopId)
                .compose(TransformUtils.defaultSchedulers());
    }
}
