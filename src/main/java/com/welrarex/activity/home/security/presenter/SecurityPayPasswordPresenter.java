/*
 * Drives the payment-password screen through two POST requests, both carrying the saved cookie.
 * Each request runs through OkHttpWork, which is given the class to parse into and calls back with
 * result or noResult. getSmsCode asks for an SMS code and, on reply code 0, tells the view to
 * start its resend countdown. modifyPayPass sends the caller-built parameters and, when noResult
 * sees code 0, tells the view to finish.
 */
package com.welrarex.activity.home.security.presenter;

import android.content.Context;

import com.welrarex.activity.home.security.view.SecurityPayView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.BaseEntity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.SecuritySmsEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

public class SecurityPayPasswordPresenter {
    Context context;
    SecurityPayView passView;

    public SecurityPayPasswordPresenter(Context context, SecurityPayView passView) {
        this.context = context;
        this.passView = passView;
    }

    /**
     * 获取修改支付密码用的短信验证码
     *
     * @param mobileFull
     */
    public void getSmsCode(String mobileFull) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobileFull);
        // The type value "4" is sent unchanged with the mobile number to pick the kind of SMS
        // requested.
        params.put("type", "4");
        RequestCall build = OkHttpUtils.post().url(HttpUrl.SEND_CMD_SMS)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(params)
                .build();
        OkHttpWork httpWork = new OkHttpWork(context, SecuritySmsEntity.class, build);
        httpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object data) {
                SecuritySmsEntity securityPasswordEntity = (SecuritySmsEntity) data;
                // The countdown starts only on code 0, so the view's resend button stays enabled
                // after any other reply.
                if (securityPasswordEntity.getCode() == 0) {
                    passView.getSmsCountDown();
                }
            }


            @Override
            public void noResult(ErrEntity data) {
                // Every noResult reply shows this fixed one-minute interval message, whatever the
                // returned entity holds.
                ToastUtil.showShort(context, "获取验证码间隔时间为1分钟");
            }
        });
    }


    /**
     * 修改支付密码
     */
    public void modifyPayPass(HashMap<String, String> params) {
        RequestCall build = OkHttpUtils.post().url(HttpUrl.CHG_PAYWORD).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params).build();
        // The reply is parsed as ErrEntity, and completion is detected in noResult below rather
        // than in result.
        OkHttpWork httpWork = new OkHttpWork(context, ErrEntity.class, build);
        httpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object data) {
                BaseEntity securityPasswordEntity = (BaseEntity) data;
                // This path only shows the server message and never closes the screen.
                ToastUtil.showShort(context, securityPasswordEntity.getMsg());
            }

            @Override
            public void noResult(ErrEntity data) {
                // Code 0 closes the screen through toFinish. The server message is shown in both
                // cases, after that call.
                if (data.getCode() == 0) {
                    passView.toFinish();
                }
                ToastUtil.showShort(context, data.getMsg());
            }
        });


    }
}
