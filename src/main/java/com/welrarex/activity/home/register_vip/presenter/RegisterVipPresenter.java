/*
 * Sends the SMS requests of the VIP registration flow: getSmsCode asks the server to send a code,
 * and vertifyCode checks the code the user entered. Both POST with the stored cookie header and
 * read the reply as an SmsEntity, where code 0 means success. Results reach the caller as a
 * message on the supplied Handler, a call on the view, or a toast.
 */
package com.welrarex.activity.home.register_vip.presenter;

import android.content.Context;
import android.os.Handler;

import com.welrarex.activity.home.register_vip.view.IRegisterVipView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.SmsEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterVipPresenter {
    Context context;
    IRegisterVipView vipView;

    public RegisterVipPresenter(Context context, IRegisterVipView vipView) {
        this.context = context;
        this.vipView = vipView;
    }

    public void getSmsCode(String mobile, final Handler handler){
        Map<String, String> params=new HashMap<>();
        // The type and s_type values are fixed at "1" for every request from this method.
        params.put("type", "1");
        params.put("mobile",mobile);
        params.put("s_type", "1");
        OkHttpUtils.post()
                .url(HttpUrl.SMS_CODE)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs before onResponse and turns the body into an SmsEntity, which
                        // onResponse then casts back from Object.
                        return new Gson().fromJson(response.body().string(),SmsEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(context, "获取验证码失败");

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        SmsEntity smsEntity= (SmsEntity) response;
                        if (smsEntity.getCode()==0){
                            // On success the handler receives message 1 after a one-second delay;
                            // on failure it receives nothing.
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }else {
                            ToastUtil.showShort(context,smsEntity.getMsg());
                        }
                    }
                });
    }

    public void vertifyCode(String mobile, String smsCode){
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("mobile", mobile);
        params1.put("smsCode", smsCode);
        RequestCall call = OkHttpUtils.post()
                .url(HttpUrl.VERTIFY_CODE)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(params1)
                .build();
        OkHttpWork work = new OkHttpWork(context, SmsEntity.class, call);
        work.getResult(new OKHttpCallback() {
            @Override
            public void result(Object response) {
                SmsEntity smsEntity= (SmsEntity) response;
                if (smsEntity.getCode()==0){
                    vipView.startActivity();
                }else if (!smsEntity.getMsg().equals("成功")){
                    ToastUtil.showLong(context, smsEntity.getMsg());
                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {
                // A failed request is always reported as a wrong code, since errEntity is not
                // read.
                ToastUtil.showLong(context, "验证码错误");
            }
        });
    }

}
