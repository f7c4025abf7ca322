/*
 * Sends SMS verification-code requests and code checks to the server, then tells the view the
 * outcome. Each call builds a form POST with the stored session cookie and hands it to OkHttpWork,
 * which parses the reply into SmsEntity and calls result or noResult. A reply code of 0 advances
 * the view. Any other code shows the server's message as a toast, unless that message equals the
 * fixed success text.
 */
package com.welrarex.activity.home.proofidentity.presenter;

import android.content.Context;

import com.welrarex.activity.home.proofidentity.view.IProofIdentityView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.SmsEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

public class ProofIdentityPresenter {

    Context context;
    IProofIdentityView iProofIdentityView;

    public ProofIdentityPresenter(Context context, IProofIdentityView iProofIdentityView) {
        this.context = context;
        this.iProofIdentityView = iProofIdentityView;
    }

    /**
     * Asks the server to text a code to the given mobile; on success the view starts its resend
     * countdown through setIdentitynumber.
     */
    public void getSmsCode(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "5");
        map.put("s_type", "1");

        RequestCall build = OkHttpUtils.post().url(HttpUrl.SEND_CMD_SMS)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(map)
                .build();

        OkHttpWork okHttpWork = new OkHttpWork(context, SmsEntity.class, build);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object obj) {
                SmsEntity SmsEntity = (SmsEntity) obj;
                if (SmsEntity.getCode() == 0) {
                    iProofIdentityView.setIdentitynumber();
                } else if (!SmsEntity.getMsg().equals("成功")) {
                    ToastUtil.showLong(context, SmsEntity.getMsg());

                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {
                // The same interval warning is shown for every failure, whatever errEntity holds.
                ToastUtil.showLong(context, "获取验证码时间间隔为1分钟");
            }
        });


    }

    /**
     * Routes the number through the presenter so the view's setPhoneNumber stores it in both the
     * label and the field used for requests.
     */
    public void setPhoneNumber(String s) {
        iProofIdentityView.setPhoneNumber(s);
    }

    /**
     * Checks the entered code against the mobile; code 0 lets the view leave the screen through
     * goNext.
     */
    public void vertifyCode(String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", code);
        RequestCall build = OkHttpUtils.post().url(HttpUrl.VERTIFY_CODE).
                addHeader("Cookie", SaveInforUtils.Cookies(context)).params(map)
                .build();
        OkHttpWork okHttpWork = new OkHttpWork(context, SmsEntity.class, build);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object obj) {
                SmsEntity SmsEntity = (SmsEntity) obj;
                if (SmsEntity.getCode() == 0) {
                    iProofIdentityView.goNext();
                } else if (!SmsEntity.getMsg().equals("成功")) {
                    ToastUtil.showLong(context, SmsEntity.getMsg());

                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {
                // Every failure is reported as a wrong code, whatever errEntity holds.
                ToastUtil.showLong(context, "验证码错误");

            }
        });
    }
}
