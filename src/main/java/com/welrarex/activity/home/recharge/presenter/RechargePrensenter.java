/*
 * Handles the network requests and payment handoffs behind the recharge screen, for a view that
 * implements IRechargeView. recharge picks WeChat or Alipay by type and posts the amount to the
 * shared recharge endpoint. A code-0 reply is turned into a WeChat PayReq, or is passed to the
 * Alipay PayTask on a worker thread, whose result comes back through mHandler. rulAccount fetches
 * the account figures the view shows. The balance path runs from rollOutDialog through the view's
 * security check to toAcount. recharge_tpye, stored by recharge, is also read by hasPayword to
 * decide where to go once a payment password is confirmed.
 */
package com.welrarex.activity.home.recharge.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.home.pay_pass.view.PayPassWordActivity;
import com.welrarex.activity.home.recharge.view.IRechargeView;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.alipay.AuthResult;
import com.welrarex.model.alipay.PayResult;
import com.welrarex.model.home.AliRechargeEntity;
import com.welrarex.model.home.RechargeEntity;
import com.welrarex.model.home.RulAccountEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.PayDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RechargePrensenter {
    /**
     * Must be an Activity when the Alipay path runs, because AliPay casts it for PayTask; it is
     * also used to inflate dialogs, start activities and read the saved cookies.
     */
    Context context;
    IRechargeView rechargeView;

    /**
     * Assigned only in payDialog(); the password entered there reaches this class as a message on
     * handler.
     */
    PayDialog payDialog;

    public RechargePrensenter(Context context, IRechargeView iRechargeView) {
        this.context = context;
        this.rechargeView = iRechargeView;
    }

    /**
     * Set only in recharge(), and hasPayword routes on it; before any recharge() call it is 0,
     * which falls into the balance branch there.
     */
    int recharge_tpye;

    /**
     * Only an exact zero is rejected with a toast; any other value, negative ones included, goes
     * on. Types other than 1 and 2 send nothing.
     */
    public void recharge(float money, int recharge_tpye) {
        if (money == 0) {
            ToastUtil.showShort(context, "输入金额不能为0");
            return;
        }
        this.recharge_tpye = recharge_tpye;
        if (this.recharge_tpye == 1) { //微信充值
            wechtRecharge(money);
        } else if (this.recharge_tpye == 2) { //支付宝充值
            aliRecharge(money);
        }
    }

    public void rulAccount(float money) {
        // The amount is sent as the "acount" form value, built by string concatenation, so 12.5f
        // becomes "12.5". Only a reply with code 0 reaches the view, and failures are dropped in
        // the empty noResult.
        RequestCall requestCall = OkHttpUtils.post()
                .url(HttpUrl.RUL_ACCOUNT)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("acount", money + "")
                .build();
        OkHttpWork okHttpWork = new OkHttpWork(context, RulAccountEntity.class, requestCall);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                RulAccountEntity entity = (RulAccountEntity) object;
                if (entity.code == 0) {
                    rechargeView.setViewData(entity.data);
                }

            }

            @Override
            public void noResult(ErrEntity entity) {

            }
        });
    }


    /**
     * 判断用户是否设置支付密码
     */
    public void hasPayword(final float reward) {
        // The reply is parsed as ErrEntity and all the routing happens in noResult; result does
        // nothing.
        RequestCall requestCall = OkHttpUtils.get()
                .url(HttpUrl.HAS_PAYWORD)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build();
        OkHttpWork okHttpWork = new OkHttpWork(context, ErrEntity.class, requestCall);

        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {

            }

            @Override
            public void noResult(ErrEntity entity) {
                if (entity.getCode() == 0) {  //有支付密码
                    //还要判断选中的支付方式
                    if (recharge_tpye == 1) {//微信支付
                        wechtRecharge(reward);
                    } else if (recharge_tpye == 2) { //支付宝支付
                        aliRecharge(reward);
                    } else { //余额支付 ===>  提取余额
                        // Reached for any recharge_tpye other than 1 or 2, including the default
                        // 0.
                        rollOutDialog(reward);
                    }

                } else {//没有支付密码
                    noPassDialog();
                }
            }
        });


    }

    /**
     * 暴露的充值余额方法
     */
    public void rollOutDialog(final float Reward) {
        // Clears the view's progress indicator before the confirmation dialog appears.
        rechargeView.getPaySuccess();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_roll_out, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.setView(v);
        dialog.show();
        TextView rootOut = (TextView) v.findViewById(R.id.roll_out_money);
        //设置取消
        v.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ////设置确定
        v.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            // Confirming only starts the view's security check; the transfer itself is sent later,
            // from the view, once that check reports back through its activity result.
            @Override
            public void onClick(View v) {
                //跳转手势密码验证
                rechargeView.securityVerify();
                dialog.dismiss();
            }
        });

        // Float concatenation always shows at least one decimal, so 50f displays as "￥50.0".
        rootOut.setText("￥" + Reward);
    }

    /**
     * 提示用户去设置支付密码
     */
    void noPassDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_nopass_hint, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(v);
        dialog.show();
        //设置取消
        v.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //设置前往去设置支付密码
        v.findViewById(R.id.dialog_goset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is started without asking for a result, so nothing here
                // reacts when the user comes back.
                context.startActivity(new Intent(context, PayPassWordActivity.class));
                dialog.dismiss();
            }
        });


    }

    /**
     * 输入密码支付弹窗
     */
    void payDialog() {
        // handler is the dialog's route back here: this class treats a message with what 111 as
        // the entered password.
        payDialog = new PayDialog(context, handler) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
            }
        };
        payDialog.buildPayDialog();

    }


    /**
     * 处理接收密码的Handler
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                // msg.obj is turned into text by concatenation, so a null obj would become the
                // string "null".
                String password = msg.obj + "";//获取输入的密码
                // The amount is read from the view when the message arrives, not from any value
                // stored here; getMoney throws for empty or non-numeric text.
                double momey = rechargeView.getMoney();
                //在这就可以执行充值的接口了
                HashMap<String, String> params = new HashMap<>();
                params.put("pwd", password);
                // A double concatenates with a decimal part, so an amount of 20 is sent as "20.0".
                params.put("reward", "" + momey);
                toAcount(params, momey);
            }

        }

    };


    public void toAcount(HashMap<String, String> params, final double momey) {
        // This call uses OkHttpUtils directly with a raw Callback rather than OkHttpWork, so the
        // body comes back as a string and is parsed by hand below.
        OkHttpUtils
                .post()
                .url(HttpUrl.TO_ACOUNT)
                .addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs before onResponse and passes the whole body on as a String.
                        return response.body().string();
                    }

                    // A network error reports the failure to the view and shows a message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        rechargeView.toAccountFailed();
                        ToastUtil.showShort(context, "网络异常");
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        //解析数据
                        String json = (String) response;


                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            // The value is discarded. The call acts as a check that throws when
                            // the body is not a JSON object or has no "data" entry, which moves
                            // parsing to the catch block.
                            jsonObject.getString("data");
                            RulAccountEntity entity = new Gson().fromJson(json, RulAccountEntity.class);
                            // Code 0 ends the view's progress and opens the success screen; any
                            // other code only ends the progress. In both cases the server's msg is
                            // shown.
                            if (entity.code == 0) {
                                rechargeView.toAccountSuccess();
                                rechargeView.startActivity();
                            }else{
                                rechargeView.toAccountFailed();
                            }
                            ToastUtil.showShort(context,entity.msg);
                        } catch (Exception e) {
                            // The fallback reads the same body as an error entity, only to show
                            // its message.
                            ErrEntity entity = new Gson().fromJson(json, ErrEntity.class);
                            ToastUtil.showShort(context, entity.getMsg());
                        }
                    }
                });
    }


    public void wechtRecharge(float money) { //微信充值
        HashMap<String, String> params = new HashMap<>();
        // Type "1" selects WeChat on the shared RECHRGE endpoint; aliRecharge posts "2" to the
        // same URL and expects a different reply shape.
        params.put("money", money + "");
        params.put("type", "1");


        RequestCall requestCall = OkHttpUtils
                .post()
                .url(HttpUrl.RECHRGE)
                .addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params)
                .build();

        OkHttpWork okHttpWork = new OkHttpWork(context, RechargeEntity.class, requestCall);

        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                RechargeEntity entity = (RechargeEntity) object;
                if (entity.code == 0) {
                    //取消滚加载
                    rechargeView.getPaySuccess();
                    //调用微信支付`
                    weChatPay(entity.data);
                }
            }

            @Override
            public void noResult(ErrEntity entity) {
                rechargeView.getPayFailed();
            }
        });
    }


    void weChatPay(RechargeEntity.DataBean dataBean) {
        // Copies the server's prepay fields one to one into the WeChat request, with the server's
        // packages field filling packageValue. No result returns here; the activity reads a saved
        // state in onRestart.
        PayReq request = new PayReq();
        request.appId = dataBean.appId;
        request.partnerId = dataBean.partnerId;
        request.prepayId = dataBean.prepayId;
        request.packageValue = dataBean.packages;
        request.nonceStr = dataBean.nonceStr;
        request.timeStamp = dataBean.timeStamp;
        request.sign = dataBean.sign;
        // LSApplication.api must already be set up before this runs.
        LSApplication.api.sendReq(request);

    }

    /**
     * 支付宝充值
     */
    void aliRecharge(float money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money + "");
        params.put("type", "2");

        RequestCall requestCall = OkHttpUtils
                .post()
                .url(HttpUrl.RECHRGE)
                .addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params)
                .build();

        OkHttpWork okHttpWork = new OkHttpWork(context, AliRechargeEntity.class, requestCall);

        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                // For Alipay, data is the order string, which is handed unchanged to PayTask.
                AliRechargeEntity entity = (AliRechargeEntity) object;
                if (entity.code == 0) {
                    //取消滚加载
                    rechargeView.getPaySuccess();
                    //调用支付宝支付
                    AliPay(entity.data);
                }
            }

            @Override
            public void noResult(ErrEntity entity) {
                rechargeView.getPayFailed();
            }
        });


    }

    void AliPay(final String orderInfo) {


        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // then posted to mHandler, which handles it on the thread that built the presenter.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Throws ClassCastException if the presenter was built with a context that is not
                // an Activity.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("tag", "调用支付鸨支付:" + result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The what values that mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Bound to the looper of the thread that constructs the presenter, so the pay result is
     * handled there and can touch the view.
     */
    private Handler mHandler = new Handler() {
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
                    // Only "9000" opens the success screen; any other status just shows a failure
                    // toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        rechargeView.startActivity();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShort(context, "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Both values are shown to the user only as a toast that contains the auth
                    // code; nothing is stored.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        ToastUtil.showShort(context,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShort(context,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
