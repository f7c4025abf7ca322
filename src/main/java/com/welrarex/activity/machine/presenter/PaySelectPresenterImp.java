/*
 * Requests an Alipay order string for the payment-selection screen and hands it to the view.
 * aLiPay sends a fixed trade number, subject and amount as query parameters, parses the JSON reply
 * into a PayList, and passes its data to the view's aLiPay method.
 */
package com.welrarex.activity.machine.presenter;

import com.welrarex.activity.machine.activity.PaySelectActivity;
import com.welrarex.activity.machine.activity.PaySelectView;
import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.model.machine.PayList;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PaySelectPresenterImp extends BaseMachinePresenter implements PaySelectPresenter {
    private PaySelectView paySelectView;
    private PaySelectActivity paySelectActivity;
    public PaySelectPresenterImp(PaySelectActivity paySelectActivity){
        // The activity serves as the view that receives the payment result.
        paySelectView = paySelectActivity;
    }

    @Override
    public void aLiPay( ) {
        Map<String, String> params = new HashMap<String, String>();
        // The trade number, subject and 0.01 amount are fixed values, so every call requests an
        // order string for the same order.
        params.put("outtradeno", "454524");
        params.put("subject", "示例测试");
        params.put("totalAmount", "0.01");
        OkHttpUtils.get()
                .url("http://203.0.113.10:8080/get_orderstring")
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as text and maps it with Gson; the returned object
                        // is what onResponse receives.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(json, PayList.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // The raw Callback passes back the object built by parseNetworkResponse,
                        // hence the cast to PayList.
                        PayList payList = (PayList) response;
                        paySelectView.aLiPay(payList.getData());
                    }
                });


    }
    @Override
    public void weChatPay() {

    }
}
