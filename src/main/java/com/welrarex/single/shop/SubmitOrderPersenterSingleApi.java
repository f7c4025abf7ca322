/*
 * Exposes the shop service's checkout requests through a lazily created singleton. They are a
 * preview of the order for chosen cart entries and an address, a freight calculation that also
 * takes a coupon id and a goods total, and the final submission. Each method forwards its strings
 * unchanged and applies the shared default scheduler transformer to the returned Observable. The
 * class holds no state besides its instance, so it enforces no order among these calls.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.SubmitOrderModel;
import com.welrarex.model.shop.order.ShopFreightModel;
import com.welrarex.model.shop.order.SubmitorderModel;

import rx.Observable;

public class SubmitOrderPersenterSingleApi {
    /**
     * Volatile, so the double-checked read in getInstance never sees a partly built object.
     */
    private static volatile SubmitOrderPersenterSingleApi instance;

    private SubmitOrderPersenterSingleApi() {
    }

    public static SubmitOrderPersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (SubmitOrderPersenterSingleApi.class) {
                if (instance == null) {
                    instance = new SubmitOrderPersenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<SubmitOrderModel> submitOrderDisplay(String userId, String cartIds, String addressid) {
        return RetrofitManager.getInstance().getShopService().submitOrderDisplay(userId, cartIds, addressid)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<ShopFreightModel> getFreight(String userId, String cartIds, String addressid, String coupId,
                                                   String allGoodsPrice) {
        return RetrofitManager.getInstance().getShopService().getFreight(userId, cartIds, addressid, coupId, allGoodsPrice)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Order, discount, freight and coupon data arrive as already-built strings. This method does
     * no encoding or validation, so malformed text reaches the service as given.
     */
    public Observable<SubmitorderModel> submitOrder(String userId, String goodsOrderData, String shopDiscountData,
                                                    String shopFreightData, String shopCouponData,
                                                    String allPrice, String allGoodsPrice) {
        return RetrofitManager.getInstance().getShopService().submitOrder(userId, goodsOrderData, shopDiscountData
                , shopFreightData, shopCouponData, allPrice, allGoodsPrice)
                .compose(TransformUtils.defaultSchedulers());
    }
}
