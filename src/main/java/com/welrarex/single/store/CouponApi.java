/*
 * Fetches coupon lists through a lazily created singleton. queryCouponList asks the order service
 * by type. orderCoupList asks the shop service for the coupons that fit an order amount, adding a
 * staff flag taken from the current user.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.model.store.CouponModel;
import com.welrarex.utils.UserManager;

import java.util.List;

import rx.Observable;

public class CouponApi {
    private static volatile CouponApi instance;

    private CouponApi() {
    }

    public static CouponApi getInstance() {
        if (instance == null) {
            synchronized (CouponApi.class) {
                if (instance == null) {
                    instance = new CouponApi();
                }
            }
        }
        return instance;
    }

    public Observable<List<CouponModel>> queryCouponList(String type) {
        return RetrofitManager.getInstance().getOrderService().queryCoupon(type)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<ShopCouponList> orderCoupList(String amount, String shop_id) {
        UserManager.getInstance().getIsHyMember();
        // Defaults to "0" and becomes "1" only when UserManager reports the user as staff. A staff
        // user ordering amount "50" therefore sends ("50", "1").
        String isStaff="0";
        if (UserManager.getInstance().getIsStaff()){
            isStaff="1";
        }
        return RetrofitManager.getInstance().getShopService().orderCouponList(amount,isStaff)
                .compose(TransformUtils.defaultSchedulers());
    }
}
