/*
 * Gathers the product-detail calls of the shop service behind one lazily created instance. It
 * covers loading goods details, the cart's total count, buying or adding to the cart with chosen
 * specs, checking whether goods can be sent, and which provinces or areas accept delivery.
 * goodsInfo reads the current user's identity from UserManager instead of taking it as an
 * argument. buyGoodsOperate serializes the chosen spec list to JSON with Gson before sending.
 * Every method returns the scheduler-transformed Observable, and requests are left for the caller
 * to start by subscribing.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.AddCardModel;
import com.welrarex.model.shop.CarGoodsTotalAddNumModel;
import com.welrarex.model.shop.GoodsInfoDialogModel;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.model.shop.GoodsIsSendModel;
import com.welrarex.model.shop.SendAreaModel;
import com.welrarex.model.shop.ShopProvinceModel;
import com.welrarex.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GoodsInfoPersenterSingleApi {

    /**
     * volatile means the instance set under the lock is seen fully constructed by threads that
     * take the unlocked first check.
     */
    private static volatile GoodsInfoPersenterSingleApi instance = null;

    /**
     * Creates the instance lazily with a double null check, and only locks while the instance is
     * still null.
     */
    public static GoodsInfoPersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (GoodsInfoPersenterSingleApi.class) {
                if (instance == null) {
                    instance = new GoodsInfoPersenterSingleApi();
                }
            }
        }
        return instance;
    }


    /**
     * Takes goodsId, shopId and userId explicitly, unlike goodsInfo below, which fills in identity
     * from UserManager.
     */
    public Observable<GoodsInfoModel> getGoodsInfo(String goodsId,String shopId,String userId) {
        return RetrofitManager.getInstance().getShopService().getGoodsInfo(goodsId,shopId,userId)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<CarGoodsTotalAddNumModel> getCartGoodsTotalAddNum(String userId) {
        return RetrofitManager.getInstance().getShopService().getCartGoodsTotalAddNum(userId)
                .compose(TransformUtils.defaultSchedulers());
    }


    public Observable<String> buyGoodsOperate(String goodsId, String userId, ArrayList<GoodsInfoDialogModel> family,String description) {
        // family is turned into a JSON string by a new Gson on each call. Following Gson's
        // defaults, an empty list becomes "[]" and a null list becomes "null".
        return RetrofitManager.getInstance().getShopService().buyGoodsOperate(goodsId,userId,new Gson().toJson(family),description)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<AddCardModel> addCartOperate(String userId,String goodsId, int goodsNum,String goods_spec_str,String goods_specs_id) {
        // Spec text and spec id travel as separate strings, with the count as an int. userId comes
        // first, matching the service call's order rather than this method's.
        return RetrofitManager.getInstance().getShopService().addCart(userId,goodsId,goodsNum,goods_spec_str,goods_specs_id)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<GoodsIsSendModel> getGoodsIsSend(String id,String goodsStatus) {
        // id and goodsStatus are forwarded unchanged, with no null checks here.
        return RetrofitManager.getInstance().getShopService().getGoodsIsSend(id,goodsStatus)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 获取县区级别数据
     */
    public Observable<SendAreaModel> getGoodsDetailSendAddress(String id,String provinceCode,String cityCode,String areaCode) {
        // Sends the goods id together with the province, city and area codes. None of them is
        // checked for null here.
        return RetrofitManager.getInstance().getShopService().getSendArea(id,provinceCode,cityCode,areaCode)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 商品详情，城市编码固定为 110000，身份取当前用户
     */
    public Observable<GoodsInfoModel> goodsInfo(String id) {
        // The user identity is read from UserManager on each call and is not cached in this
        // object. The fixed code string always goes as the second argument.
        return RetrofitManager.getInstance().getShopService().goodsInfo(id, "110000",UserManager.getInstance().getUserIdentity())
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 获取官方可配送区域
     */
    public Observable<List<ShopProvinceModel.ProvinceInfoBean>> getGoodsAllowSendProvinceList(String ubiId) {
        // The result is a plain list of ProvinceInfoBean, not the wrapping ShopProvinceModel
        // returned by the address lookups.
        return RetrofitManager.getInstance().getShopService().getGoodsAllowSendProvinceList(ubiId)
                .compose(TransformUtils.defaultSchedulers());
    }
}
