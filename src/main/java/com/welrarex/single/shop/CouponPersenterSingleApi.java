/*
 * A shared, lazily built wrapper for coupon queries: a paged coupon list, a total count, and a
 * count filtered by coupon status. The list call also reads the current user's membership flag
 * from UserManager on every call, so each request carries the membership state at the moment it is
 * built. Each method returns the transformed Observable without subscribing.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.CouponCountModel;
import com.welrarex.model.shop.CouponModel;
import com.welrarex.utils.UserManager;

import rx.Observable;

public class CouponPersenterSingleApi {

    private static volatile CouponPersenterSingleApi instance = null;

    private CouponPersenterSingleApi() {

    }

    public static CouponPersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (CouponPersenterSingleApi.class) {
                if (instance == null) {
                    instance = new CouponPersenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<CouponModel> getCouponList(String userId,int pageNum,int pageSize) {
        // Membership is sent as 1 for a member and 0 otherwise. For example, a member asking for
        // page 2 of size 10 sends (userId, 2, 10, 1).
        return RetrofitManager.getInstance().getShopService().queryCouponList(userId,pageNum,pageSize,UserManager.getInstance().getIsHyMember()?1:0)
                .compose(TransformUtils.defaultSchedulers());

    }

    public Observable<CouponCountModel> getCouponTotalCount(String userId) {
        return RetrofitManager.getInstance().getShopService().getCouponTotalCount(userId)
                .compose(TransformUtils.defaultSchedulers());

    }

    public Observable<CouponCountModel> getCouponIsUseCount(int pageNum,String memberCouponStatus) {
        // Status goes before the page number here, the reverse of this method's parameters.
        return RetrofitManager.getInstance().getShopService().getCouponIsUseCount(memberCouponStatus,pageNum)
                .compose(TransformUtils.defaultSchedulers());

    }

}
