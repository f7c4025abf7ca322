/*
 * Runs the VIP purchase flows for IVipPayView: paying with bonus balance, loading user info, and
 * buying through WeChat Pay or Alipay. registorVip records the user type and the mobile and
 * password, then requests an order from REGISTER_VIP for visitors (type 1) or UPGRADE_VIP
 * otherwise. A WeChat order becomes a PayReq sent through LSApplication.api. An Alipay order
 * string is paid on a worker thread, and the result comes back to mHandler. Alipay success posts
 * "shop_refresh_open_the_member" on RxBus, which the subscriber from start() handles, so start
 * should be called before paying and onDestroy afterwards.
 */
package com.welrarex.activity.home.vip_pay.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welrarex.activity.home.vip_pay.view.IVipPayView;
import com.welrarex.activity.home.vip_pay.view.VipPayActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.alipay.AuthResult;
import com.welrarex.model.alipay.PayResult;
import com.welrarex.model.home.AliRechargeEntity;
import com.welrarex.model.home.RechargeEntity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.model.home.VipPayBonusEntity;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

public class VipPayPresenter{
    /**
     * Message.what codes that tell mHandler how to read msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Filled by registorVip from its params and used for logon after a visitor's Alipay payment
     * succeeds.
     */
    private String password;
    private String mobile;
    IVipPayView payView;
    private Observable<Event> register;
    Context context;
    /**
     * A user_type equal to 1 picks the register URL and skips finishView after errors and after
     * Alipay success.
     */
    final int   USER_TYPE_VISITOR =1;
    private int user_type = 0;

    /**
     * context must be an Activity if Alipay is used, because AliPay casts it for PayTask.
     */
    public VipPayPresenter(Context context,IVipPayView c){
        this.context=context;
        this.payView=c;
    }

    /**
     * recom is added only when non-null. client is always "2", and the session cookie from
     * SaveInforUtils goes in the Cookie header.
     */
    public void bonusPay(String cash, String pwd,String recom){
        RequestCall call=null;
        if (recom!=null){
            call=OkHttpUtils.post()
                    .url(HttpUrl.BONUS_PAY_VIP)
                    .addHeader("Cookie",SaveInforUtils.Cookies(context))
                    .addParams("cash",cash)
                    .addParams("pwd",pwd)
                    .addParams("recom",recom)
                    .addParams("client","2").build();
        }else {
            call=OkHttpUtils.post()
                    .url(HttpUrl.BONUS_PAY_VIP)
                    .addHeader("Cookie",SaveInforUtils.Cookies(context))
                    .addParams("cash",cash)
                    .addParams("pwd",pwd)
                    .addParams("client","2").build();
        }

        call.execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body can be read only once, so it is read here into a string and parsed with
                // Gson into VipPayBonusEntity.
                String json=response.body().string();
                LogUtil.log("支付哦"+json);
                return new Gson().fromJson(json,VipPayBonusEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures pass the Exception. Server-side rejections below pass the
                // entity, so payBonusFailed receives either type.
                payView.payBonusFailed(e);
            }

            @Override
            public void onResponse(Object response, int id) {
                VipPayBonusEntity entity= (VipPayBonusEntity) response;
                // Code 0 means success, and any other code is treated as a failure.
                if (entity.getCode()==0){
                    payView.payBonusSuccess(entity);
                }else {
                    payView.payBonusFailed(entity);
                }
            }
        });

    }

    public void getBounsData(){

    }

    public void getUserInfo() {
        RequestCall getUserInfo= OkHttpUtils.post().url(HttpUrl.USERINFO).addHeader("Cookie",SaveInforUtils.Cookies(context)).build();

        getUserInfo.execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String json=response.body().string();
                UserInfoEntity entity=new Gson().fromJson(json,UserInfoEntity.class);
                // On code 0 the raw JSON string is returned instead of the entity. onResponse uses
                // that type to tell success from failure.
                if (entity.getCode()==0){//成功
                    return json;
                }
                return entity;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                payView.getUserInfoFailed(e);
            }

            @Override
            public void onResponse(Object response, int id) {
                // For {"code":0,"data":{...}}, only the text of the "data" object reaches
                // getUserInfoSuccess. Any non-string result is reported as a failure.
                if (response instanceof String){
                    JSONObject jResponse = JSON.parseObject(response.toString());
                    jResponse=jResponse.getJSONObject("data");
                    payView.getUserInfoSuccess(jResponse.toJSONString());
                }else
                    payView.getUserInfoFailed(response);
            }
        });
    }

    public void start() {
        // The returned Observable is kept so onDestroy can unregister the same subscription. Any
        // post of this tag marks the user as a member, shows a toast and closes VipPayActivity.
        register= RxBus.get().register("shop_refresh_open_the_member", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                UserManager.getInstance().setIsHyMember(true);
                Toast.makeText(LSApplication.getInstance(), "恭喜您已成为会员", Toast.LENGTH_SHORT).show();
                ActivityTaskManager.getActivityManager().finishActivity(VipPayActivity.class);

            }
        });
    }

    
    /**
     * 支付宝充值 （单独会员充值）
     */
        private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that built the presenter, so
        // Alipay results posted from the worker thread are handled there.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" counts as success. Every other status shows the failure toast
                    // and nothing else.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showShort(context, "支付成功");
                        // Triggers the subscriber registered in start(), which closes
                        // VipPayActivity.
                        RxBus.get().post("shop_refresh_open_the_member");
                        // Registered users have the view finished. Visitors go on to logon with
                        // the mobile and password captured by registorVip.
                        if (user_type!=USER_TYPE_VISITOR){//只有游客支付成功之后才需要登录。
                            payView.finishView();
                        }else {
                            logon(mobile,password);
                        }

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShort(context, "支付失败");

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showShort(context,"授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShort(context,"授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void onDestroy() {
        // Must use the same tag and the Observable that start() stored.
        RxBus.get().unregister("shop_refresh_open_the_member", register);
    }

    /**
     * A null params map is replaced by an empty one, and mobile and password then keep their
     * previous values. A non-null map is changed in place by the order methods. payType "1" means
     * WeChat and "2" means Alipay, and any other value sends no request.
     */
    public void registorVip(HashMap<String,String> params , String payType,int user_type,boolean isFromH5){
        this.user_type=user_type;
        if (params == null) {
            params = new HashMap<>();
        }else {
            mobile=params.get("mobile");
            password=params.get("password");
        }
        if ("1".equals(payType)) {//微信支付
            getWaChatOrder(params,user_type,payType,isFromH5);
        } else if ("2".equals(payType)) {//支付宝支付
            aliOrder(params,user_type,payType);
        }
    }

    /**
     * 获取充值接口
     * @param params
     * @param payType 1.微信支付 2.支付宝支付
     */
    void getWaChatOrder(Map<String,String> params,final int user_type,String payType,boolean isFromH5){
        RequestCall requestCall = null;
        String url ;
        // Visitors (1) call REGISTER_VIP with the pay type under "pay_type". Everyone else calls
        // UPGRADE_VIP with it under "type". For example, a registered user paying by WeChat sends
        // type=1 to UPGRADE_VIP.
        if (user_type==1){
            url = HttpUrl.REGISTER_VIP;
            params.put("pay_type",payType);
        }else {
            url = HttpUrl.UPGRADE_VIP;
            params.put("type",payType);
        }
        LogUtils.d("getWaChatOrder:"+url);

        // The cookie value goes both in the Cookie header and in the form field "token". The
        // Alipay order sends it only as the header.
        String token = SaveInforUtils.Cookies(context);
        params.put("token", token);

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url).addHeader("Cookie",token);
        requestCall = postFormBuilder.params(params).build();
        final boolean finalIsFromH5 = isFromH5;
        new OkHttpWork(context, RechargeEntity.class, requestCall).getResult(new OKHttpCallback() {
                                                                                 @Override
                                                                                 public void result(Object o) {
                                                                                     RechargeEntity entity = (RechargeEntity) o;
                                                                                     LogUtil.log("===========微信支付："+new Gson().toJson(entity));
                                                                                     if (entity.code == 0) {
                                                                                         int wxPayType = 1;
                                                                                         if (finalIsFromH5) {
                                                                                             wxPayType = 6;
                                                                                         }
                                                                                         // Stored before the WeChat request is sent: 1 for a
                                                                                         // normal payment and 6 when the flow started from
                                                                                         // H5.
                                                                                         PreferencesUtils.putSharePre(context, "wx_pay_type", wxPayType);
                                                                                         weChatPay(entity.data);
                                                                                     } else {
                                                                                         //充值错误
                                                                                         Log.i("tag", "getWaChatOrder getWaChatOrder  :" + entity.msg);
                                                                                         ToastUtil.showShort(context, entity.msg);
                                                                                         // When an order fails, non-visitors get finishView
                                                                                         // before ErrorView, and visitors get only ErrorView.
                                                                                         // The noResult path and the Alipay order follow the
                                                                                         // same rule.
                                                                                         if (user_type!=USER_TYPE_VISITOR){
                                                                                             payView.finishView();
                                                                                         }
                                                                                         payView.ErrorView();
                                                                                     }

                                                                                 }

                                                                                 @Override
                                                                                 public void noResult(ErrEntity err) {
                                                                                     ToastUtil.showShort(context, err.getMsg());
                                                                                     if (user_type!=USER_TYPE_VISITOR){
                                                                                         payView.finishView();
                                                                                     }
                                                                                     payView.ErrorView();

                                                                                 }
                                                                             }
        );
    }

    void weChatPay(RechargeEntity.DataBean args){
        // Copies the server's prepay fields into the WeChat request, with the packages field going
        // into packageValue. The payment result is not handled in this class.
        PayReq request = new PayReq();
        request.appId = args.appId;
        request.partnerId = args.partnerId;
        request.prepayId = args.prepayId;
        request.packageValue = args.packages;
        request.nonceStr = args.nonceStr;
        request.timeStamp = args.timeStamp;
        request.sign = args.sign;
        LSApplication.api.sendReq(request);
    }
    /**
     * 获取充值接口
     * @param params
     * @param payType 1.微信支付 2.支付宝支付
     */
    void aliOrder(Map<String,String> params,final int user_type,String payType){
        RequestCall requestCall = null;
        String url ;
        if (user_type==1){
            url = HttpUrl.REGISTER_VIP;
            params.put("pay_type",payType);
        }else {
            url = HttpUrl.UPGRADE_VIP;
            params.put("type",payType);
        }
        LogUtils.d("getWaChatOrder:"+url);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url).addHeader("Cookie",SaveInforUtils.Cookies(context));
        requestCall = postFormBuilder.params(params).build();

        new OkHttpWork(context, AliRechargeEntity.class, requestCall).getResult(new OKHttpCallback() {
                                                                                    @Override
                                                                                    public void result(Object o) {
                                                                                        AliRechargeEntity entity = (AliRechargeEntity) o;
                                                                                        // Code 0 hands the order string from data straight
                                                                                        // to AliPay. Other codes show the server message.
                                                                                        if (entity.code == 0) {
                                                                                            AliPay(entity.data);
                                                                                        } else {
                                                                                            Log.i("tag", "aliOrder  aliOrder  :" + entity.msg);
                                                                                            ToastUtil.showShort(context, entity.msg);
                                                                                            if (user_type!=USER_TYPE_VISITOR){
                                                                                                payView.finishView();
                                                                                            }
                                                                                            payView.ErrorView();
                                                                                        }

                                                                                    }

                                                                                    @Override
                                                                                    public void noResult(ErrEntity err) {
                                                                                        ToastUtil.showShort(context, err.getMsg());
                                                                                        if (user_type!=USER_TYPE_VISITOR){
                                                                                            payView.finishView();
                                                                                        }
                                                                                        payView.ErrorView();
                                                                                    }
                                                                                }
        );
    }
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The returned map is
     * sent to mHandler with SDK_PAY_FLAG, and the casting Handler code above reads it as
     * Map<String, String>.
     */
    void AliPay(final String orderInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                //注意payV2方法的第二个参数必须填true
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("tag","调用支付鸹支付:"+result.toString());
                Message msg = mHandler.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public void logon(String mobile, String password) {
    }
}
