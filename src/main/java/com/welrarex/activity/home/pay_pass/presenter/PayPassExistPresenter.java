/*
 * Checks an entered payment password against the server and reports the result to an
 * IPayPassExistView. startVerifyPayPass posts the password as "pwd" together with the session
 * cookie. The raw body is logged and parsed into a VerifyPayPassEntity, and onResponse sends code
 * 0 to verifyPayPassSuccess and other codes to verifyPayPassFailed. Transport errors reach
 * verifyPayPassFailed as the Exception itself.
 */
package com.welrarex.activity.home.pay_pass.presenter;

import android.content.Context;

import com.welrarex.activity.home.pay_pass.view.IPayPassExistView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.VerifyPayPassEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class PayPassExistPresenter {
    private Context context;
    private IPayPassExistView view;

    public PayPassExistPresenter(Context context, IPayPassExistView view) {
        this.context = context;
        this.view = view;
    }

    public void startVerifyPayPass(String password) {
        OkHttpUtils
                .post()
                .url(HttpUrl.VERIFY_PAY_PASSWORD)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("pwd", password)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String verifyPayPass = response.body().string();
                        // The raw reply is logged before Gson parses it, so the log shows the
                        // server's exact text whatever its content.
                        LogUtil.log("PayPass"+verifyPayPass);
                        Gson gson = new Gson();
                        return gson.fromJson(verifyPayPass, VerifyPayPassEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.verifyPayPassFailed(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        VerifyPayPassEntity payPassEntity = (VerifyPayPassEntity) response;
                        // verifyPayPassFailed may receive either an Exception or a
                        // VerifyPayPassEntity, so callers tell the two apart by type.
                        if (payPassEntity.getCode() == 0) {
                            view.verifyPayPassSuccess(payPassEntity);
                        } else {
                            view.verifyPayPassFailed(payPassEntity);
                        }
                    }
                });
    }
}
