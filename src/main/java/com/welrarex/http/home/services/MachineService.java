/*
 * Declares the vending machine endpoints as a Retrofit interface. Retrofit builds the
 * implementation, joins each relative @POST path to its base URL, and sends the request when the
 * returned RxJava 1 Observable is subscribed. The Observable emits the body decoded into Result.
 * Most calls are form-encoded, so each @Field argument becomes one name=value pair in the body,
 * and Retrofit leaves out any argument that is null. The calls without arguments carry no form
 * annotation because Retrofit rejects a form-encoded method that has no field. The methods share
 * no state, so any order between them, such as opening a door and then looking up its order, is
 * left to the caller.
 */
package com.welrarex.http.home.services;

import com.welrarex.http.home.bean.Result;
import com.welrarex.model.machine.DistributionBean;
import com.welrarex.model.machine.LineListBean;
import com.welrarex.model.machine.LineMachineListBean;
import com.welrarex.model.machine.MachineAllOrderBean;
import com.welrarex.model.machine.MachineGoodsListBean;
import com.welrarex.model.machine.MachineOrderBean;
import com.welrarex.model.machine.MachineStatusBean;
import com.welrarex.model.machine.MachineStatusInfoBean;
import com.welrarex.model.machine.MachineWeChatModel;
import com.welrarex.model.machine.OnlyDataBean;
import com.welrarex.model.machine.OpenDoorFindModel;
import com.welrarex.model.machine.OrderDetailBean;
import com.welrarex.model.machine.QrCodeBean;
import com.welrarex.model.machine.QueryDicBean;
import com.welrarex.model.machine.QueryGoodsBean;
import com.welrarex.model.machine.RelpenListModelBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.model.machine.UpdateReplenmentBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * In weChatPay, every entry of the caller's map becomes its own form field. A null key or value in
 * that map makes Retrofit fail the request instead of skipping the entry. opendoorFind and
 * openDooroFind post the same three fields to openDoorFind, so identical arguments give identical
 * requests. monitorOrderState and monitorReplenOrderState send the same orderNo field to different
 * paths and decode different models. labelList and goodsInfos each travel as a single string
 * field, so the caller must build their content before the call.
 */
public interface MachineService {
    //掃碼 自動售貨機綁定
    @FormUrlEncoded
    @POST("qrCode")
    Observable<Result<QrCodeBean>> qrCode(@Field("qrCode") String qrCode);

    //解除綁定售貨機
    @FormUrlEncoded
    @POST("unbind")
    Observable<Result<QrCodeBean>> unBindMachine(@Field("machineNum") String machineNum);

    //开门
    @FormUrlEncoded
    @POST("opendoor")
    Observable<Result<MachineOrderBean>> toOpenDoor(@Field("machineID") String machineID,
                                                    @Field("orderSource") String orderSource,
                                                    @Field("type") String type);

    //微信充值自助售货机
    @FormUrlEncoded
    @POST("wx_pay")
    Observable<Result<MachineWeChatModel>> weChatPay(@FieldMap Map<String, String> options);

    //开启门
    @FormUrlEncoded
    @POST("hardwarecontrol")
    Observable<Result<OnlyDataBean>> hardwarecontrol(@Field("machineID") String machineID,
                                                     @Field("mode") String mode,
                                                     @Field("hardware") String hardware);

    //查找门开启后的订单
    @FormUrlEncoded
    @POST("orderDetail")
    Observable<Result<OrderDetailBean>> monitorOrderState(@Field("orderNo") String orderNo);

    //查找补货订单状态
    @FormUrlEncoded
    @POST("replenishment")
    Observable<Result<ReplenOrderDetailBean>> monitorReplenOrderState(@Field("orderNo") String orderNo);

    //查询货道商品
    @FormUrlEncoded
    @POST("getMachineGoodsList")
    Observable<Result<ArrayList<MachineGoodsListBean>>> getMachineGoodsList(@Field("machineNo") String machineNo);

    /**
     * 自助售货机查询商品
     */
    @FormUrlEncoded
    @POST("query_goods")
    Observable<Result<List<QueryGoodsBean>>> queryGoods(@Field("storeId") String storeId, @Field("machineId") String machineId);

    /**
     * 自助售货机添加商品
     */
    @Multipart
    @POST("add_goods")
    Observable<Result<OnlyDataBean>> addGoods(@Part("picFileName") String picFileName,
                                              @Part MultipartBody.Part picFile,
                                              @PartMap Map<String, RequestBody> options);

    /**
     * Overload of addGoods on the same add_goods path. It sends only two prebuilt parts. Each
     * MultipartBody.Part carries its own name and headers, so the form names here come from how
     * the caller built the parts and not from this signature. Unlike the first overload, it adds
     * no picFileName part. In that first overload, the String is turned into a part by the
     * configured converter and every PartMap entry becomes a part named by its key. This overload
     * adds no such map parts.
     */
    @Multipart
    @POST("add_goods")
    Observable<Result<OnlyDataBean>> addGoods(@Part MultipartBody.Part picFile,
                                              @Part MultipartBody.Part picFile1);

    /**
     * 自助售货机绑定商品标签
     */

    @FormUrlEncoded
    @POST("label_binding")
    Observable<Result<OnlyDataBean>> labelBinding(@Field("machineId") String machineId,
                                                  @Field("orderNo") String orderNo,
                                                  @Field("goodsId") String goodsId,
                                                  @Field("goodsName") String goodsName,
                                                  @Field("labelList") String labelList);

    /**
     * 自助售货机解绑商品编号
     *
     @Param orderNo   订单编号
     @Param goodsId   商品编号
     */

    @FormUrlEncoded
    @POST("relieve_binding")
    Observable<Result<OnlyDataBean>> relieveBinding(@Field("orderNo") String orderNo,
                                                    @Field("goodsId") String goodsId);

    /**
     * 自助售货机修改商品价格
     *
     @Param machineNo/goodsInfos   售货机二维码/商品价格信息，内容包含货道号、商户id、价格、特价
     */

    @FormUrlEncoded
    @POST("updateGoodsPrice")
    Observable<Result<OnlyDataBean>> undateGoodsPrice(@Field("machineNo") String machineNo,
                                                      @Field("goodsInfos") String goodsInfos);

    /**
     * 字典表商品查询
     */
    @POST("query_dic_goods")
    Observable<Result<QueryDicBean>> queryDicGoods();

    /**
     * 機器綁定校驗
     */
    @FormUrlEncoded
    @POST("distribution")
    Observable<Result<List<DistributionBean>>> distribution(@Field("machineNum") String machineNum);

    /**
     * 获取机器状态信息
     */
    @FormUrlEncoded
    @POST("getMachineInfo")
    Observable<Result<MachineStatusInfoBean>> getMachineStatusInfo(@Field("machineNo") String machineNo);

    /**
     * 获取设备状态
     */
    @FormUrlEncoded
    @POST("getMachineState")
    Observable<Result<MachineStatusBean>> getMachineStatus(@Field("machineNo") String machineNo);

    /**
     * 获取签约协议
     */
    @POST("agreement_query")
    Observable<Result<Object>> agreementQuery();

    /**
     * 解除协议
     */
    @POST("agreement_unsign")
    Observable<Result<Object>> unSignContract();

    /**
     * 校验
     */
    @FormUrlEncoded
    @POST("setVmCode")
    Observable<Result<String>> putMachineCode(@Field("qrCode") String qrCode,
                                              @Field("vmCode") String vmCode);

    /**
     * 签订协议
     */
    @FormUrlEncoded
    @POST("sign_contract")
    Observable<Result<String>> signContract(@Field("returnUrl") String returnUrl,
                                            @Field("type") String type);

    //补货列表
    @FormUrlEncoded
    @POST("replenishmentOrderList")
    Observable<Result<List<RelpenListModelBean>>> relpenlist(@Field("pageNo") String pageNo,
                                                             @Field("pageSize") String pageSize);

    //补货保存
    @FormUrlEncoded
    @POST("updateReplenishmentState")
    Observable<Result<UpdateReplenmentBean>> updateReplenishmentState(@Field("orderNo") String orderNo,
                                                                      @Field("machineNo") String machineNo,
                                                                      @Field("randomCode") String randomCode);

    //本地开自动售货机门寻货
    @FormUrlEncoded
    @POST("openDoorFind")
    Observable<Result<OpenDoorFindModel>> opendoorFind(@Field("machineNo") String machineNo,
                                                       @Field("orderNo") String orderNo,
                                                       @Field("mode") String mode);

    //远程开自动售货机门寻货
    @FormUrlEncoded
    @POST("openDoorFind")
    Observable<Result<OpenDoorFindModel>> openDooroFind(@Field("machineNo") String machineNo,
                                                        @Field("orderNo") String orderNo,
                                                        @Field("mode") String mode);

    /**
     * Has no form annotation because it takes no arguments. Retrofit still sends the POST, with an
     * empty body. getAllOrder below sends its paging and queryState values as text exactly as
     * given. For example, passing "2", "20" and "1" yields pageNo=2&pageSize=20&queryState=1 in
     * the body, and passing null for queryState simply drops that pair.
     */
    @POST("getLineList")
    Observable<Result<List<LineListBean>>> getLineList();

    /**
     * 自助售货机查询商品根据line_id
     */
    @FormUrlEncoded
    @POST("getLineMachineList")
    Observable<Result<List<LineMachineListBean>>> getMachineLineGoodsList(@Field("lineId") String lineId);
    //全部订单
    @FormUrlEncoded
    @POST("indentOrderList")
    Observable<Result<List<MachineAllOrderBean>>> getAllOrder(@Field("pageNo") String pageNo,
                                                              @Field("pageSize") String pageSize,
                                                              @Field("queryState") String queryState);

}
