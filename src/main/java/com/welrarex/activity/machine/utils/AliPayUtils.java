/*
 * Starts payments through two providers. aLiPay hands a server-signed order string to the Alipay
 * SDK on a new thread and reports the outcome by posting an Event with obj "1" or "0" on the RxBus
 * tag "order_food". payWechat posts params to the WeChat-pay endpoint and parses the reply into
 * MachineWeChatModel. When the reply's code is "0", it builds a PayReq from the reply's data and
 * sends it to the WeChat app.
 */
package com.welrarex.activity.machine.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.alipay.PayResult;
import com.welrarex.model.machine.MachineWeChatModel;
import com.welrarex.model.machine.PayList;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AliPayUtils {
    public static void aLiPay(Activity activity, PayList response) {
        // The response's data string goes to payV2 unchanged as the signed order info.
        final String orderSign = response.getData();
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderSign, true);

                PayResult payResult = new PayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Event event =new Event();
                // Only the status "9000" posts "1". Any other status posts "0", including null,
                // since TextUtils.equals accepts null. Subscribers therefore get the same "0" for
                // every non-success outcome.
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                   event.obj="1";
                   RxBus.get().post("order_food",event);

                } else {

                    event.obj="0";
                    RxBus.get().post("order_food",event);

                }
            }

        };
        // payV2 blocks while the user is in the Alipay UI, so it runs on a plain new thread, and
        // the RxBus posts are made from that worker thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void payWechat(Map params, Activity activity) {
        OkHttpUtils.post().url(HttpUrl.MACHINE_WECHATPAY).params(params)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                MachineWeChatModel model = gson.fromJson(string, MachineWeChatModel.class);

                return model;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(activity, "支付异常");
            }

            @Override
            public void onResponse(Object response, int id) {

                MachineWeChatModel payResult = (MachineWeChatModel) response;
                // A null model or any code other than "0" ends here with no toast or event,
                // whereas a network error shows a toast in onError.
                if (payResult != null && payResult.getCode().equals("0")) {

                    MachineWeChatModel.DataBean data = payResult.getData();
                    // The app id from the server both creates and registers the API, so the
                    // request uses whatever app id the backend returns.
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, data.getAppid());
                    if (api.isWXAppInstalled()) {
                        api.registerApp(data.getAppid());
                        PayReq payReq = new PayReq();
                        payReq.appId = data.getAppid();
                        payReq.partnerId = data.getPartnerid();
                        payReq.prepayId = data.getPrepayid();
                        // packageValue is a fixed literal; every other field is copied from the
                        // server's signed data.
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = data.getNoncestr();
                        payReq.timeStamp = data.getTimestamp();
                        payReq.sign = data.getSign();
                        api.sendReq(payReq);
                    } else {
                        Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }
}
