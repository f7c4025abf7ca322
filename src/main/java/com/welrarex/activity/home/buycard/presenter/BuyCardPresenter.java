/*
 * Requests card prices and creates card-purchase orders over HTTP, sending each outcome to a
 * GetPriceView. getPrice and getPriceNew only report prices. getCardPay creates an order, then
 * starts the WeChat or Alipay SDK depending on the response model. Alipay runs on a worker thread,
 * and its result comes back through mHandler to the view's paySuccess or payFailed. The WeChat
 * request is only sent from here; no result callback for it is handled in this class.
 */
package com.welrarex.activity.home.buycard.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.welrarex.activity.home.buycard.view.GetPriceView;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.PayAccount;
import com.welrarex.model.alipay.AuthResult;
import com.welrarex.model.alipay.PayResult;
import com.welrarex.model.home.GetPayAliyModel;
import com.welrarex.model.home.GetPayAppWeiXinModel;
import com.welrarex.model.home.GetPriceModel;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BuyCardPresenter {

    /**
     * Used for the cookie header, for toasts and as the Activity that Alipay's PayTask needs, so
     * the presenter must be built with an Activity context.
     */
    private Context context;
    private HomeMainPresenterSingleApi homeMainPresenterSingleApi;


    /**
     * 微信支付的type
     */
    public static final String WEIXING = "7";
    /**
     * 微信支付的type
     */
    public static final String APP_WEIXING = "8";
    /**
     * 支付宝支付的type
     */
    public static final String ALIY = "9";

    private GetPriceView priceView;
    /**
     * Holds the type of the most recent getCardPay call. Each request's parseNetworkResponse uses
     * its own type to choose the model class.
     */
    private String mType;

    /**
     * Takes the shared HomeMainPresenterSingleApi instance for the Rx-based price call.
     */
    public BuyCardPresenter(GetPriceView priceView, Context context) {
        this.priceView = priceView;
        this.context = context;
        homeMainPresenterSingleApi = HomeMainPresenterSingleApi.getInstance();
    }

    /**
     * Rx variant of the price query: the PayAccount goes to getPriceSuccess, but errors go to
     * getOrderFailed with the exception's display message, not to getPriceFailed.
     */
    public void getPriceNew(){
        homeMainPresenterSingleApi.getPriceNew().subscribe(new ExceptionObserver<PayAccount>() {
            @Override
            protected void onError(ApiException e) {
                priceView.getOrderFailed(e.getDisplayMessage());
            }

            @Override
            public void onNext(PayAccount payAccount) {
                priceView.getPriceSuccess(payAccount);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Sends a GET with the saved cookie and parses the body into GetPriceModel. Code 0 reports
     * success with the model. Any other code reports failure with the model. A transport error
     * reports failure with the Exception, so the view tells the two failure kinds apart by type.
     */
    public void getPrice() {
        OkHttpUtils.get().url(HttpUrl.GET_CARD_MONEY).addHeader("Cookie", SaveInforUtils.Cookies(context)).build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body stream can be read only once, so it is kept in a local and both
                        // logged and parsed from it.
                        String body = response.body().string();
                        LogUtil.log("价格" + body);
                        Gson gson = new Gson();
                        return gson.fromJson(body, GetPriceModel.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        priceView.getPriceFailed(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        GetPriceModel mGetPriceModel = (GetPriceModel) response;
                        if (mGetPriceModel.getCode() == 0) {
                            priceView.getPriceSuccess(mGetPriceModel);
                        } else {
                            priceView.getPriceFailed(mGetPriceModel);
                        }
                    }
                });
    }

    /**
     * Creates an order with query params type, card_nums and card_money; e.g. ALIY with number
     * "3.0" and money "100.00" sends type=9, card_nums=3.0, card_money=100.00.
     */
    public void getCardPay(String type, String number, String money) {
        this.mType = type;
        // Final copy captured by the callback, so each request parses with its own type even if a
        // later call has already changed mType.
        final String orderType = type;
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("card_nums", number);
        params.put("card_money", money);
        OkHttpUtils.get().url(HttpUrl.CREATE_BUYCARD_ORDER)
                .addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String body = response.body().string();
                LogUtil.log("价格" + body);
                Gson gson = new Gson();
                // The type picks the JSON model: "8" parses as GetPayAppWeiXinModel and "9" as
                // GetPayAliyModel.
                if (orderType.equals(APP_WEIXING)) {
                    return gson.fromJson(body, GetPayAppWeiXinModel.class);
                } else if (orderType.equals(ALIY)) {
                    return gson.fromJson(body, GetPayAliyModel.class);
                }
                // For any other type, such as WEIXING "7", the raw Response is passed on;
                // onResponse matches neither instanceof branch, so the view gets no callback.
                return response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                priceView.getOrderFailed(e.getMessage().toString());
            }

            @Override
            public void onResponse(Object response, int id) {
                // Dispatch is by the model's runtime class; code 0 starts the matching SDK
                // payment, and any other code shows the server's msg through getOrderFailed.
                if (response instanceof GetPayAliyModel) {
                    GetPayAliyModel aliyModel = (GetPayAliyModel) response;
                    if (aliyModel.getCode() == 0) {
                        AliPay(aliyModel.getData());
                    } else {
                        priceView.getOrderFailed(aliyModel.getMsg());
                    }
                } else if (response instanceof GetPayAppWeiXinModel) {
                    GetPayAppWeiXinModel wxModel = (GetPayAppWeiXinModel) response;
                    if (wxModel.getCode() == 0) {
                        weChatPay(wxModel.getData());
                    } else {
                        priceView.getOrderFailed(wxModel.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 微信支付
     */
    void weChatPay(GetPayAppWeiXinModel.DataBean dataBean) {
        PayReq request = new PayReq();
        request.appId = dataBean.getAppId();
        request.partnerId = dataBean.getPartnerId();
        request.prepayId = dataBean.getPrepayId();
        request.packageValue = dataBean.getPackageX();
        request.nonceStr = dataBean.getNonceStr();
        request.timeStamp = dataBean.getTimeStamp();
        request.sign = dataBean.getSign();
        LSApplication.api.sendReq(request);
    }

    /**
     * 支付宝支付
     */
    void AliPay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity here; a non-Activity context would throw
                // ClassCastException on the payment thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("tag", "调用支付鸨支付:" + result.toString());

                Message msg = new Message();
                msg.what = 9;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the presenter; here that is the activity's onCreate, so view callbacks run on
     * the main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showShort(context, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShort(context, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                // Wraps the SDK's result map. Status "9000" calls paySuccess; any other status
                // passes the result memo to payFailed.
                case 9:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String payResultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String payResultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResultStatus, "9000")) {
                        priceView.paySuccess();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        priceView.payFailed(payResult.getMemo());
                    }
                    break;
            }
        }
    };


}
