/*
 * Drives the payment-password change for an IPayPassView. getSmsCode requests a verification code,
 * modifyPayPass submits the new password with that code, and getAppInfor reloads the account info
 * once the change succeeds. The first two run through OkHttpWork, whose result and noResult
 * branches decide what the view hears. getAppInfor calls OkHttpUtils directly and hands the raw
 * JSON string to the view. Every request sends the cookie from SaveInforUtils.
 */
package com.welrarex.activity.home.pay_pass.presenter;

import android.content.Context;

import com.welrarex.activity.home.pay_pass.view.IPayPassView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.BaseEntity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.SmsEntity;
import com.welrarex.model.home.UserAPPInfoEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPasspresenter {
    Context context;
    IPayPassView passView;

    public PayPasspresenter(Context context, IPayPassView passView) {
        this.context = context;
        this.passView = passView;
    }

    /**
     * Posts the mobile number with type "4" to send_cmb_sms; only a result with code 0 starts the
     * view's countdown, so otherwise the send button stays enabled.
     */
    public void getSmsCode(String phone) {
        HashMap<String,String> params=new HashMap<>();
        params.put("mobile",phone);
        params.put("type", "4");

        PostFormBuilder builder = OkHttpUtils.post()
                .url(HttpUrl.VIP_URL+"AppUser/send_cmb_sms")
                .addHeader("Cookie", SaveInforUtils.Cookies(context));
        RequestCall requestCall = builder.params(params).build();
        new OkHttpWork<SmsEntity>(context,SmsEntity.class,requestCall).getResult(new OKHttpCallback<SmsEntity>() {
            @Override
            public void result(SmsEntity smsEntity) {
                if (smsEntity.getCode() == 0){
                    passView.getSmsCountDown();
                }

            }

            @Override
            public void noResult(ErrEntity err) {
                // Every noResult outcome shows the one-minute interval toast, whatever err holds.
                ToastUtil.showShort(context,"获取验证码间隔时间为1分钟");
            }
        });
    }

    /**
     * paramsMap carries npwd and smsCode as built by PayPassWordActivity.
     */
    public void modifyPayPass(HashMap<String, String> paramsMap) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(HttpUrl.VIP_URL+"Member/chg_paypwd")
                .addHeader("Cookie", SaveInforUtils.Cookies(context));
        RequestCall build = builder.params(paramsMap).build();
        new OkHttpWork<ErrEntity>(context,ErrEntity.class,build).getResult(new OKHttpCallback<ErrEntity>() {
            @Override
            public void result(ErrEntity errEntity) {
                // This branch only shows the server message; success is handled in noResult below,
                // where code 0 calls toFinish.
                BaseEntity entity = (BaseEntity) errEntity;
                ToastUtil.showShort(context,entity.getMsg());
            }

            @Override
            public void noResult(ErrEntity err) {
                // Code 0 calls toFinish, which chains through the view into getAppInfor; the
                // message toast shows in either case.
                if (err.getCode() == 0) {
                    passView.toFinish();
                }
                ToastUtil.showShort(context,err.getMsg());

            }
        });

    }

    public void getAppInfor() {
        OkHttpUtils
                .post()
                .url(HttpUrl.VIP_URL+"AppUser/getInfo")
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String userAppInfo = response.body().string();
                        LogUtil.log("APPINFOR:"+userAppInfo);
                        return userAppInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        passView.getAppUserInfoFailed(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        Gson gson = new Gson();
                        // The cast holds because parseNetworkResponse returned the body as a
                        // String, which is then read twice: by JSONObject for the code and by Gson
                        // for the entity.
                        String appinfo = (String) response;
                        JSONObject object = null;
                        try {
                            object = new JSONObject(appinfo);
                            int code = object.getInt("code");
                            // A nonzero code sends the raw JSON to getAppUserInfoFailed and
                            // returns; if the body is not valid JSON, the exception is only
                            // printed and Gson parsing is still attempted.
                            if (code != 0) {
                                passView.getAppUserInfoFailed(appinfo);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        UserAPPInfoEntity infoEntity = gson.fromJson(appinfo, UserAPPInfoEntity.class);
                        if (infoEntity.getCode() == 0) {
                            passView.getAppUserInfoSuccess(appinfo);

                        }
                    }
                });
    }
}
