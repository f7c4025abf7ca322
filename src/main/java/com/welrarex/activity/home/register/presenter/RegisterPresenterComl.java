/*
 * Handles registration, SMS code requests, the login that follows registration, and a
 * cookie-authenticated request, all through OkHttpUtils callbacks. register picks the endpoint by
 * whether an actve value is given and parses the reply into RegisterEntity or ErrEntity according
 * to its code. On success it calls logon. logon saves cookies, the token, the credentials and the
 * user data and then notifies the view through signEase; on failure it clears stored data and
 * closes the activity. Outcomes reach IRegisterView through regisError and signEase, alongside
 * toasts.
 */
package com.welrarex.activity.home.register.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.welrarex.activity.home.register.view.IRegisterView;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.RegisterEntity;
import com.welrarex.model.home.SmsEntity;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RegisterPresenterComl {
    Context context;
    IRegisterView registerView;
    Activity activity;

    public RegisterPresenterComl(Context context,Activity activity, IRegisterView registerView) {
        this.context = context;
        this.activity=activity;
        this.registerView = registerView;
    }

    /**
     * actve and type are read with length(), so both must be non-null. An empty actve means an
     * ordinary registration. type is sent as the referrer "recom" only when it is exactly 11
     * characters long; otherwise no referrer is sent.
     */
    public void register(final String number, final String pword, String smsCode, String type,final String actve) {
        String url = null;
        final HashMap<String, String> params = new HashMap<>();
        params.put("mobile", number);
        params.put("password", pword);
        params.put("smsCode", smsCode);
        params.put("client", "3");
        if (actve.length() > 0) {//是否是电子卡
            params.put("actve", actve);
            url = HttpUrl.SIGN_USE_CARD;
        } else {
            if (type.length() == 11) {
                params.put("recom", type);
            }
            url = HttpUrl.REG_USER;
        }
        OkHttpUtils.get().url(url).params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // A response body can be read only once, so the string is kept and reused for both
                // the code check and the Gson parse.
                String string = response.body().string();
                LogUtil.log("注册：" + string);
                JSONObject object = new JSONObject(string);
                int code=object.getInt("code");
                // The returned type tells onResponse what happened. Code 0 on an ordinary
                // registration gives RegisterEntity, code 0 with actve gives ErrEntity, and any
                // other code gives ErrEntity.
                if(code==0){
                    if (actve.length() > 0) {//是否是电子卡
                        return gson.fromJson(string,ErrEntity.class);
                    }else {
                        return gson.fromJson(string, RegisterEntity.class);
                    }
                }else {
                    return gson.fromJson(string,ErrEntity.class);
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                registerView.regisError("注册失败！");
                Toast.makeText(context, "注册失败！", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("注册：" + response);
                if (response instanceof RegisterEntity) {
                    RegisterEntity entity = (RegisterEntity) response;
                    LogUtil.log("注册：" + entity.getCode() + entity.getMsg());
                    // A RegisterEntity is returned only for a code 0 reply, so this check passes
                    // and logon follows.
                    if (entity.getCode() == 0) {
                        logon(number, pword);
                        Toast.makeText(context, entity.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        registerView.regisError(entity.getMsg());
                        Toast.makeText(context, entity.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrEntity entity = (ErrEntity) response;
                    // An ErrEntity with code 0 counts as success only when actve is given. On an
                    // ordinary registration an ErrEntity always carries a nonzero code and goes to
                    // regisError.
                    if (actve.length() > 0&&entity.getCode()==0) {//是否是电子卡
                        logon(number, pword);
                        Toast.makeText(context, entity.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        registerView.regisError(entity.getMsg());
                        Toast.makeText(context, entity.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }


        });
    }

    /**
     * Requests a registration SMS code with type and s_type fixed at 1. On code 0 the caller's
     * handler receives message what=1 one second later; otherwise the server's msg is shown in a
     * toast.
     */
    public void getSmsCode(String number, final Handler handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", number);
        params.put("type", "1");
        params.put("s_type", "1");
        OkHttpUtils.post().url(HttpUrl.SMS_CODE).params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                String string = response.body().string();
                return gson.fromJson(string, SmsEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtil.showShort(context, "验证码发送失败！");
            }

            @Override
            public void onResponse(Object response, int id) {
                SmsEntity entity = (SmsEntity) response;

                if (entity.getCode() == 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    ToastUtil.showShort(context,entity.getMsg());
                }
            }
        });
    }

    /**
     * Signs in right after registration with client 2 and type 1. The outcome is encoded in the
     * type that parseNetworkResponse returns: a raw String on code 0 and an ErrEntity otherwise.
     */
    void logon(final String number, final String pword) {
        HashMap<String,String>params=new HashMap<>();
        params.put("mobile",number);
        params.put("password",pword);
        params.put("client","2");
        params.put("type", "1");

        OkHttpUtils.post().url(HttpUrl.LOGIN).params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Cookies are taken from the response headers before the body is read, and they
                // are saved even when the login code is nonzero.
                HttpUrl.Cookie(context,response);//保存Cookies
                Gson gson=new Gson();
                String string=response.body().string();
                JSONObject object=new JSONObject(string);
                int code=object.getInt("code");
                if (code==0){
                    return string;
                }else {
                    return gson.fromJson(string,ErrEntity.class);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(context, "登录失败！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Object response, int id) {
                // the successful response carries the token, so only errors are logged in full
                LogUtil.log("注册登录：" + (response instanceof String ? "" : response));
                if (response instanceof String){
                    // The raw string is parsed here into a LoginEntity to reach the token and the
                    // user data.
                    LoginEntity loginEntity= GsonUtils.fromJson(response.toString(),LoginEntity.class);
                    //登陆成功
                    String token = loginEntity.getData().getToken();
                    // The token is kept both in the application instance and in SaveInforUtils,
                    // and the number and password are saved as entered, all before signEase is
                    // called.
                    LSApplication.getInstance().token = token;
                    SaveInforUtils.savaToken(token);
                    SaveInforUtils.saveNumPass(context,number,pword);
                    SaveInforUtils.saveUserInfor(context,"logon_infor", GsonUtils.toJson(loginEntity.getData()),true);//保存用户个人信息
                    registerView.signEase();
                }else {
                    //登陆失败
                    Log.i("tag","自动登录："+((ErrEntity)response).getMsg());
                    // A failed automatic login clears stored user information and closes the
                    // activity passed to the constructor.
                    SaveInforUtils.clearInfor(context);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Sends a cookie-authenticated GET to TO_SEND_INFO and only logs the body. An error has no
     * visible effect.
     */
    public void sendMessage(){
        OkHttpUtils.get().url(HttpUrl.TO_SEND_INFO).addHeader("Cookie",SaveInforUtils.Cookies(context)).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("WelraRexTagDev~触发器2~"+response);
            }
        });

    }

}
