/*
 * Sends the entered payment password to the server for checking and reports the outcome to a
 * SecurityPayExistView. startVerifyPayPass posts the code as "pwd" with the saved cookie header.
 * On the network side, parseNetworkResponse turns the body into a SecurityPayPasswordEntity with
 * Gson. onResponse then passes code 0 to the success callback and any other code to the failure
 * callback with the entity, while transport errors reach the failure callback with the exception.
 */
package com.welrarex.activity.home.security.presenter;

import android.content.Context;

import com.welrarex.activity.home.security.view.SecurityPayExistView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.SecurityPayPasswordEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 验证已设置的支付密码
 */

public class SecurityPayExistPresenter {

    private Context context;
    private SecurityPayExistView view;

    public SecurityPayExistPresenter(Context context, SecurityPayExistView view) {
        this.context = context;
        this.view = view;

    }

    public void startVerifyPayPass(String codeNum) {
        RequestCall build = OkHttpUtils.post()
                .url(HttpUrl.VERIFY_PAY_PASSWORD)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("pwd", codeNum)
                .build();

        build.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                // The body is read once here and reused for both the log line and the Gson parse.
                String string = response.body().string();
                LogUtil.log("PayPass" + string);
                Gson gson = new Gson();
                return gson.fromJson(string, SecurityPayPasswordEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport or parse failures arrive here, so the view gets the exception rather
                // than a server entity.
                view.verifyPayPassFailed(e);
            }

            @Override
            public void onResponse(Object response, int id) {
                SecurityPayPasswordEntity securityPasswordEntity = (SecurityPayPasswordEntity) response;
                // Code 0 is the only value treated as a correct password; every other code goes to
                // the entity form of the failure callback.
                if (securityPasswordEntity.getCode() == 0) {
                    view.verifyPayPassSuccess(securityPasswordEntity);
                } else {
                    view.verifyPayPassFailed(securityPasswordEntity);
                }
            }
        });
    }

}
