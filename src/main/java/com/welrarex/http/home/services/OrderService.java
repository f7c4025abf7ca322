/*
 * Declares the store and order endpoints as a Retrofit interface whose requests are sent when the
 * returned RxJava 1 Observable is subscribed. Every method is a form-encoded POST except
 * queryCouponCount, which takes no arguments and so goes out with an empty body. Most responses
 * are decoded into Result with a store model. saveOrder and queryWeChatOk instead emit the
 * response as a plain String that the caller must interpret. Nothing here keeps state between
 * calls, so the caller supplies values such as storeId and orderNo on each request.
 */
package com.welrarex.http.home.services;

import com.welrarex.http.home.bean.Result;
import com.welrarex.model.store.CheckAddGoodsModel;
import com.welrarex.model.store.CouponCountModel;
import com.welrarex.model.store.CouponModel;
import com.welrarex.model.store.CouponWrapModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.model.store.OrderDetailsModel;
import com.welrarex.model.store.OrderListModel;
import com.welrarex.model.store.PackerOneModel;
import com.welrarex.model.store.PacketModel;
import com.welrarex.model.store.QRCodeModel;
import com.welrarex.model.store.StoreHomeModel;
import com.welrarex.model.store.WeChatModel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getCoupon and queryOrderCoupon post the same four fields to coupon/getOrderCoupon, so identical
 * arguments give identical requests. queryRedMoney and queryPacket share their fields but go to
 * different paths. Prices such as orderPrice and payFee are passed as text, so a caller that
 * writes 12.50 rather than 12.5 sends exactly that to the server. The field name QRcode in
 * qrCodeCheck is case-sensitive and differs from the qrCode field used by selecteGoods and
 * checkAddGoods.
 */
public interface OrderService {
    /**
     * 查询订单列表
     *
     */
    @FormUrlEncoded
    @POST("order/getOrderList")
    Observable<Result<List<OrderListModel>>> queryOrderList(@Field("orderStatus") String orderStatus,
                                                            @Field("pageNo") String pageNo,
                                                            @Field("pageSize") String pageSize);

    /**
     * 根据订单号查询订单详情
     *
     */
    @FormUrlEncoded
    @POST("order/getDetails")
    Observable<Result<List<OrderDetailsModel>>> queryOrderDetails(@Field("orderNo") String orderNo);

    /**
     * 获取商品选择页信息
     *
     */
    @FormUrlEncoded
    @POST("shop/getGoodsList")
    Observable<Result<GoodsModel>> selecteGoods(@Field("storeId") String storeId,
                                                @Field("qrCode") String qrCode);


    /**
     * 查询可用的优惠券列表
     *
     */
    @FormUrlEncoded
    @POST("coupon/getOrderCoupon")
    Observable<Result<CouponWrapModel>> getCoupon(@Field("storeId") String storeId,
                                                  @Field("orderPrice") String orderPrice,
                                                  @Field("couponStatus") String couponStatus,
                                                  @Field("isMemberUse") String isMemberUse);

    /**
     * 结束计费，生成订单，获取预订单信息
     *
     */
    @FormUrlEncoded
    @POST("order/prePayOrder")
    Observable<Result<WeChatModel>> queryWeChat(@Field("storeId") String storeId,
                                                @Field("orderNo") String orderNo,
                                                @Field("payFee") String payFee);

    /**
     * 保存订单
     *
     */
    @FormUrlEncoded
    @POST("order/saveOrder")
    Observable<String> saveOrder(@Field("inParam") String inParam);

    /**
     * 检查是否添加过该商品
     *
     */
    @FormUrlEncoded
    @POST("order/getAddGoodsDetails")
    Observable<Result<CheckAddGoodsModel>> checkAddGoods(@Field("storeId") String storeId,
                                                         @Field("qrCode") String qrCode);

    /**
     * 微信支付成功回调
     *
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<String> queryWeChatOk(@Field("storeId") String storeId,
                                     @Field("orderNo") String orderNo,
                                     @Field("isPay") String isPay);

    /**
     * 查询首页可租借点列表
     */
    @FormUrlEncoded
    @POST("store/storelist")
    Observable<Result<StoreHomeModel>> queryStoreList(@Field("latitude") String latitude,
                                                      @Field("longitude") String longitude,
                                                      @Field("pageNo") String pageNo);

    /**
     * 查询红包信息
     */
    @FormUrlEncoded
    @POST("login/getRedMoney")
    Observable<Result<PacketModel>> queryRedMoney(@Field("storeId") String storeId,
                                                  @Field("phoneNo") String phoneNo);

    /**
     * 查询红包信息
     */
    @FormUrlEncoded
    @POST("login/getRed")
    Observable<Result<PackerOneModel>> queryPacket(@Field("storeId") String storeId, @Field("phoneNo") String phoneNo);

    /**
     * 检测二维码
     */
    @FormUrlEncoded
    @POST("scanning/getScan")
    Observable<Result<QRCodeModel>> qrCodeCheck(@Field("QRcode") String QRcode);

    /**
     * 优惠券数量集合
     */
    @POST("coupon/getCouponCount")
    Observable<Result<CouponCountModel>> queryCouponCount();

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon/getCouponList")
    Observable<Result<List<CouponModel>>> queryCoupon(@Field("couponStatus") String couponStatus);

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon/getOrderCoupon")
    Observable<Result<CouponWrapModel>> queryOrderCoupon(@Field("storeId") String storeId,
                                                         @Field("orderPrice") String orderPrice,
                                                         @Field("couponStatus") String couponStatus,
                                                         @Field("isMemberUse") String isMemberUse);
}
