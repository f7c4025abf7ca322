/*
 * Declares the shop endpoints as a Retrofit interface: home content, cart, addresses, goods,
 * coupons, orders, payment and refunds. Each call is a POST sent when its RxJava 1 Observable is
 * subscribed, and its response is decoded into Result. All paths are relative, so Retrofit joins
 * them to its base URL. For example, a base ending in /api/ turns AppApi_V2/Cart/addCart into
 * /api/AppApi_V2/Cart/addCart, and Retrofit rejects a base URL that does not end in a slash.
 * getRecommendGoodsList alone goes under OrderApi rather than AppApi_V2. No state is kept between
 * calls, so the caller passes user_id, is_staff or is_vip again on each request that takes them.
 */
package com.welrarex.http.home.services;

import com.welrarex.http.home.bean.Result;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.AddCardModel;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.AffirmOrderModel;
import com.welrarex.model.shop.ApplyRefundModel;
import com.welrarex.model.shop.BusinessInfoModel;
import com.welrarex.model.shop.CancelOrderModel;
import com.welrarex.model.shop.CarGoodsTotalAddNumModel;
import com.welrarex.model.shop.CatePageOfABModel;
import com.welrarex.model.shop.CatePageOfCModel;
import com.welrarex.model.shop.CouponCountModel;
import com.welrarex.model.shop.CouponModel;
import com.welrarex.model.shop.DefaultAddressModel;
import com.welrarex.model.shop.DeleteAddressModel;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.model.shop.GoodsIsSendModel;
import com.welrarex.model.shop.HomeContentDetailsModel;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.model.shop.LogisticsModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.model.shop.OrderDetailsModel;
import com.welrarex.model.shop.OrderModel;
import com.welrarex.model.shop.PayPageModel;
import com.welrarex.model.shop.RecommendGoodsListModel;
import com.welrarex.model.shop.RefundCauseModel;
import com.welrarex.model.shop.SendAreaModel;
import com.welrarex.model.shop.ShopHomeBannerModel;
import com.welrarex.model.shop.ShopHomeListModel;
import com.welrarex.model.shop.ShopProvinceModel;
import com.welrarex.model.shop.SubmitOrderModel;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.model.shop.order.ShopFreightModel;
import com.welrarex.model.shop.order.SubmitorderModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Numeric arguments are declared in two ways. add_num, is_use, page_num, reason_type_id,
 * firstOrderCoupon's is_vip and queryCouponList's type, page and is_vip are ints, while is_vip,
 * type and is_staff elsewhere are Strings. Both end up as text in the form body, so is_vip=1 is
 * sent the same either way. A null String argument is dropped from the body, but an int is always
 * sent. For AddressAddAddressSubmit and addressEditAddressSubmit, each map entry becomes one
 * field, and a null key or value fails the request.
 */
public interface ShopService {

    /**
     * Form-encoded, so the body becomes user_id=...&type=.... If type is null, only user_id is
     * sent. queryMainPageBannerList posts the same two fields to mainPageBannerList and decodes
     * into the same ShopHomeBannerModel.
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Index/bannerList")
    Observable<Result<ShopHomeBannerModel>> queryBannerData(@Field("user_id")String user_id,
                                                            @Field("type")String type);

    /**
     * Sends only is_staff, as text, and decodes a list. goodsInfo and getGoodsInfo further down
     * build identical requests to Goods/goodsInfo. queryOrderList sends its Java parameter page as
     * the form field page_num, so the names in a signature are not always the names the server
     * receives.
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Index/contentList")
    Observable<Result<List<ShopHomeListModel>>>queryHomeListData(@Field("is_staff")String is_staff);



    /**
     * 加入购物车
     *
     */

    @FormUrlEncoded
    @POST("AppApi_V2/Cart/addCart")
    Observable<Result<AddCardModel>> addCart(@Field("user_id")String user_id,
                                        @Field("goods_id")String goods_id,
                                        @Field("add_num")int add_num,
                                        @Field("spec_key")String spec_key,
                                        @Field("province_area_code")String province_area_code);


    /**
     * 获取地址列表
     *
     */

    @POST("AppApi_V2/Address/addressList")
    Observable<Result<List<AddressListModel>>> getAddressList();


    /**
     * 设置默认地址
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Address/setDefaultAddress")
    Observable<Result<DefaultAddressModel>> setDefaultAddress(
            @Field("address_id")String address_id);

    /**
     * 删除地址
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Address/deleteAddress")
    Observable<Result<DeleteAddressModel>> deleteAddress(
            @Field("address_id")String address_id);

    /**
     * 获取省市
     *
     */
    @POST("AppApi_V2/Address/addAddressShow")
    Observable<Result<ShopProvinceModel>> addAddressShow();

    /**
     * 获取市
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Address/getCityInfo")
    Observable<Result<ShopProvinceModel>> addressGetCityInfo(@Field("province_code")String province_code);

    /**
     * 获取区
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Address/getDistrictInfo")
    Observable<Result<ShopProvinceModel>> addressGetDistrictInfo(@Field("district_code")String district_code);

    /**
     * 新增
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Address/addAddressSubmit")
    Observable<Result<Object>> AddressAddAddressSubmit(@FieldMap Map<String,String> map);

    /**
     * 修改地址
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Address/editAddressSubmit")
    Observable<Result<Object>> addressEditAddressSubmit(@FieldMap Map<String,String> map);


    /**
     * 商品详情
     *
     */

    @FormUrlEncoded
    @POST("AppApi_V2/Goods/goodsInfo")
    Observable<Result<GoodsInfoModel>>goodsInfo(@Field("goods_id")String goods_id,
                                                @Field("province_area_code")String province_area_code,
                                                @Field("identity_type")String identity_type);

    /**
     * 商品详情
     *
     */

    @FormUrlEncoded
    @POST("AppApi_V2/Goods/goodsInfo")
    Observable<Result<GoodsInfoModel>>getGoodsInfo(@Field("goods_id")String goods_id,
                                                   @Field("province_area_code")String province_area_code,
                                                   @Field("identity_type")String identity_type);


    /**
     * 查询仓库发货地址
     *
     */

    @FormUrlEncoded
    @POST("AppApi_V2/Goods/getGoodsDetailSendAddress")
    Observable<Result<SendAreaModel>>getSendArea(
            @Field("goods_id")String goods_id,
            @Field("user_id")String user_id,
            @Field("latitude")String latitude,
            @Field("longitude")String longitude);


    /**
     * 立即购买
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Goods/buyNow")
    Observable<Result<String>> buyGoodsOperate(@Field("user_id")String user_id,
                                                  @Field("is_staff")String is_staff,
                                                  @Field("buy_data")String buy_data,
                                                  @Field("province_area_code")String province_area_code);
    /**
     * 提交订单页
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Cart/submitDisplay")
    Observable<Result<SubmitOrderModel>>submitOrderDisplay(@Field("user_id")String user_id,
                                                        @Field("is_staff")String is_staff,
                                                        @Field("address_id")String address_id);


    /**
     * 提交订单数据请求
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Cart/submitOrder")
    Observable<Result<SubmitorderModel>>submitOrder(@Field("user_id")String user_id,
                                              @Field("is_staff")String is_staff,
                                              @Field("address_id")String address_id,
                                              @Field("coupon_id")String coupon_id,
                                              @Field("integral")String integral,
                                              @Field("balance")String balance,
                                              @Field("is_vip")String is_vip);


    /**
     * 提交订单 第一步 支付页面
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Wxpay/dopay")
    Observable<Result<PayPageModel>> dopay(@Field("user_id")String user_id,
                                           @Field("order_sn")String order_sn);



    /**
     * 获取优惠券总张数
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Coupon/getCouponTotalCount")
    Observable<Result<CouponCountModel>> getCouponTotalCount(@Field("user_id")String user_id);


    /**
     * 获取已使用和已过期优惠券
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Coupon/getCouponIsUseCount")
    Observable<Result<CouponCountModel>> getCouponIsUseCount(@Field("user_id")String user_id,
                                                             @Field("is_use")int is_use);

    /**
     * 获取首页banner图
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Category/getBannerList")
    Observable<Result<List<AdBannerModel>>> getBannerList(@Field("ad_code")String ad_code,
                                                          @Field("user_type")String user_type,
                                                          @Field("is_vip")String is_vip);


    /**
     * 获取首页图标
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Category/getHomePageCateOfA")
    Observable<Result<HomePageCateModel>> getHomePageCateOfA(@Field("user_id")String user_id);


    /**
     * 获取可用优惠券列表
     *
     */

    @FormUrlEncoded
    @POST("AppApi_V2/Coupon/orderCouponListV2")
    Observable<Result<ShopCouponList>>orderCouponList(@Field("type")String type,
                                                      @Field("is_staff")String is_staff);

    /**
     * 获取首页图标
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Category/getHomePageCateOfB")
    Observable<Result<HomePageCateModel>> getHomePageCateOfB(@Field("user_id")String user_id);

    /**
     * 获取分类页
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Category/getCatePageOfAB")
    Observable<Result<CatePageOfABModel>> getCatePageOfAB(@Field("user_id")String user_id);

    /**
     * 获取商品允许配送省市区
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Goods/getGoodsAllowSendProvinceList")
    Observable<Result<List<ShopProvinceModel.ProvinceInfoBean>>> getGoodsAllowSendProvinceList(@Field("goods_id")String goods_id);


    /**
     * 获取分类页
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Category/getStaffCatePageOfC")
    Observable<Result<CatePageOfCModel>> getCatePageOfC(@Field("user_id")String user_id);


    /**
     * 获取公司信息
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Index/getBusinessInfo")
    Observable<Result<BusinessInfoModel>> getBusinessInfo(@Field("business_id")String business_id,
                                                          @Field("is_staff")String is_staff);


    /**
     * 推荐商品列表
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Goods/mainPageRecommendGoods")
    Observable<Result<List<MallclassificationGoodsModel>>> getMainPageRecommendGoods(@Field("user_id")String user_id);


    /**
     * 获取商城主页下面的推荐商品列表
     *
     */
    @POST("OrderApi/Index/recommendGoodsList")
     Observable<Result<RecommendGoodsListModel>>getRecommendGoodsList();

    /**
     * 获取商城主页下面的轮播图
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Index/mainPageBannerList")
    Observable<Result<ShopHomeBannerModel>> queryMainPageBannerList(@Field("user_id")String user_id,
                                                     @Field("type")String type);


    /**
     * 获取商城可用优惠券列表
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Coupon/myCouponListV2")
    Observable<Result<CouponModel>> queryCouponList(@Field("user_id")String user_id,
                                                       @Field("type")int type,
                                                        @Field("page")int page,
                                                        @Field("is_vip")int is_vip);


    /**
     * 购物车列表
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Cart/cartList")
    Observable<Result<List<MallclassificationGoodsModel>>> queryCartList(@Field("user_id")String user_id);


    /**
     * 获取首页图标
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Category/getHomePageCateOfC")
    Observable<Result<HomePageCateModel>> getHomePageCateOfC(@Field("user_id")String user_id);


    /**
     * 获取商品总数量
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Cart/getCartGoodsTotalAddNum")
    Observable<Result<CarGoodsTotalAddNumModel>> getCartGoodsTotalAddNum(@Field("user_id")String user_id);


    /**
     * 更新购物车
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Cart/updateCart")
    Observable<Result<Object>> updateCart(@Field("user_id")String user_id,
                                          @Field("update_data")String update_data);

    /**
     * 删除购物车商品
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Cart/deleteCart")
    Observable<Result<Object>> deleteCart(@Field("user_id")String user_id,
                                          @Field("id_list")String id_list);


    /**
     * 获取运费
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Cart/getFreight")
    Observable<Result<ShopFreightModel>>getFreight(
            @Field("user_id")String user_id,
            @Field("is_staff")String is_staff,
            @Field("address_id")String address_id,
            @Field("coupon_id")String coupon_id,
            @Field("is_vip")String is_vip);


    /**
     * 查询物流
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Logistics/logisticsShow")
    Observable<Result<LogisticsModel>> querylogistics(@Field("user_id")String user_id,
                                                      @Field("order_id")String order_id);

    /**
     * 订单列表
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Order/orderList")
    Observable<Result<List<OrderModel>>> queryOrderList(@Field("order_status_code")String order_status_code,
                                                       @Field("page_num")int page,
                                                       @Field("user_id")String user_id);


    /**
     * 订单详情
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Order/orderDetail")
    Observable<Result<OrderDetailsModel>> getorderDetail(@Field("order_id")String order_id,
                                                         @Field("user_id")String user_id,
                                                         @Field("is_vip")String is_vip);


    /**
     * 获取退款申请明细
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Order/refundApplyDetailShow")
    Observable<Result<List<ApplyRefundModel>>> getRefundApplyDetailShow(@Field("user_id")String user_id,
                                                                     @Field("order_id")String order_id);
    /**
     * 提交退款申请明细
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Order/refundApplyDetailSubmit")
    Observable<Result<RefundCauseModel>> addRefundApplyDetail(@Field("user_id")String user_id,
                                                              @Field("reason_type_id")int reason_type_id,
                                                              @Field("order_id")String order_id,
                                                              @Field("reason_comment")String reason_comment);


    /**
     * 取消订单
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Order/cancelOrder")
    Observable<Result<CancelOrderModel>> cancelOrder(@Field("order_id")String order_id,
                                                     @Field("user_id")String user_id);

    /**
     * 确认收货
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Order/sureReceive")
    Observable<Result<AffirmOrderModel>> orderSureReceive(@Field("user_id")String user_id,
                                                          @Field("order_id")String order_id);

    /**
     * 获取商品货运是否免运费
     *
     */
    @FormUrlEncoded
    @POST("AppApi_V2/Goods/getGoodsIsSend")
    Observable<Result<GoodsIsSendModel>> getGoodsIsSend(@Field("goods_id")String goods_id,
                                                        @Field("province_area_code")String province_area_code);


    /**
     * 获取内容详情
     *
     */

    @FormUrlEncoded
    @POST("AppApi_V2/Index/getContentDetail")
    Observable<Result<HomeContentDetailsModel>> getContentDetail(@Field("content_id")String content_id);

    /**
     * 首单优惠券
     *
     */

    @FormUrlEncoded
    @POST("AppApi_V2/Coupon/firstOrderCouponV2")
    Observable<Result<ShopCouponList>> firstOrderCoupon(@Field("is_vip")int is_vip);



}
