/*
 * Groups the order and member requests used around scanning and checking out goods behind one
 * lazily created singleton. Calls that return typed models go through
 * TransformUtils.defaultSchedulers(). The three that return raw strings (getAppInfo, saveOrder,
 * getVipInfo) instead subscribe on the IO scheduler and deliver on the Android main thread
 * directly, leaving parsing to the subscriber.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.CheckAddGoodsModel;
import com.welrarex.model.store.CouponWrapModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.model.store.QRCodeModel;
import com.welrarex.utils.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsApi {
    private static volatile GoodsApi instance;

    private GoodsApi() {
    }

    public static GoodsApi getInstance() {
        if (instance == null) {
            synchronized (GoodsApi.class) {
                if (instance == null) {
                    instance = new GoodsApi();
                }
            }
        }
        return instance;
    }

    public Observable<GoodsModel> selecteGoods(String barcode, String shopId) {
        return RetrofitManager.getInstance().getOrderService().selecteGoods(barcode, shopId)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * The user id is read from UserManager when this method runs, not on subscription. An
     * Observable built before the user changes still carries the old id.
     */
    public Observable<String> getAppInfo(){
        return RetrofitManager.getInstance().getVipService().getAccountInfo(UserManager.getInstance().getUserUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> saveOrder(String goods) {
        return RetrofitManager.getInstance().getOrderService().saveOrder(goods)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CouponWrapModel> getCoupon(String shopId,String token,String total) {
        // The third argument is always the fixed string "2", so callers cannot change it.
        return RetrofitManager.getInstance().getOrderService().getCoupon(shopId,token,"2",total)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<String> getVipInfo(String barCode,String shopId){
        return RetrofitManager.getInstance().getVipService().getVipInfo(barCode,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<QRCodeModel> QrCodeCheck(String QrCode) {
        return RetrofitManager.getInstance().getOrderService().qrCodeCheck(QrCode)
                .compose(TransformUtils.defaultSchedulers());
    }
    /**
     * Uses the same qrCodeCheck service call as QrCodeCheck, so the two methods give the same
     * result for the same code.
     */
    public Observable<QRCodeModel> addGoodsCheck(String code) {
        return RetrofitManager.getInstance().getOrderService().qrCodeCheck(code)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<CheckAddGoodsModel> checkAddGoods(String token, String shopId) {
        return RetrofitManager.getInstance().getOrderService().checkAddGoods(token, shopId)
                .compose(TransformUtils.defaultSchedulers());
    }
}
