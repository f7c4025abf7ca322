/*
 * Drives the become-VIP screen for IBecomeVipView. It fills the phone and referrer from the cached
 * user info, requests an SMS code, and then checks the code the user entered. Both requests are
 * form POSTs that carry the saved cookies. getSmsCode parses the JSON itself through a raw
 * okhttp-utils Callback, and it reports success only by posting a delayed message to the caller's
 * Handler. vertifyCode goes through OkHttpWork and, on success, tells the view to open the payment
 * screen. Failures are shown as toasts.
 */
package com.welrarex.activity.home.become_vip.presenter;

import android.content.Context;
import android.os.Handler;

import com.welrarex.activity.home.become_vip.view.IBecomeVipView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.SmsEntity;
import com.welrarex.model.home.UserAPPInfoEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BecomeVipPresenter {
    IBecomeVipView becomeView;
    Context context;
    public BecomeVipPresenter(IBecomeVipView becomeView, Context context) {
        this.becomeView = becomeView;
        this.context = context;
    }
    public void getPhone() {
        // Reads the entity cached under "user_get_info", so the user info must be saved before
        // this call, or the getData chain fails.
        UserAPPInfoEntity entity= (UserAPPInfoEntity) SaveInforUtils.geteUserInfor(context,"user_get_info",UserAPPInfoEntity.class);
        becomeView.setViewData(entity.getData().getMobile(),entity.getData().getRecom());
    }

    /**
     * 获取验证码
     */
    public void getSmsCode(String phone, final Handler handler) {
        Map<String,String> map=new HashMap<>();
        map.put("type","5");
        map.put("mobile",phone);
        map.put("s_type","1");
        PostFormBuilder builder = OkHttpUtils.post().url(HttpUrl.SMS_CODE).addHeader("Cookie", SaveInforUtils.Cookies(context));
        RequestCall call = builder.params(map).build();
        // Both requests send the same stored cookie header through SaveInforUtils.Cookies.
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body string is read once here, and the parsed SmsEntity is the object that
                // onResponse receives.
                return new Gson().fromJson(response.body().string(),SmsEntity.class);
            }


            @Override
            public void onResponse(Object o,int id) {
                SmsEntity entity= (SmsEntity) o;
                // A code of 0 means success. The caller's Handler then gets the empty message
                // what=1 after 1000 ms, and nothing else signals success.
                if (entity.getCode()==0) {
                    handler.sendEmptyMessageDelayed(1,1000);
                }else {
                    ToastUtil.showShort(context,entity.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null to the toast.
                ToastUtil.showShort(context, String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * 验证验证码
     * @param phone
     * @param smsCode
     */
    public void vertifyCode(String phone, String smsCode) {
        HashMap<String,String> map=new HashMap<>();
        map.put("mobile",phone);
        map.put("smsCode",smsCode);
        PostFormBuilder builder = OkHttpUtils.post().url(HttpUrl.VERTIFY_CODE).addHeader("Cookie", SaveInforUtils.Cookies(context));
        RequestCall call = builder.params(map).build();
        // OkHttpWork is given SmsEntity.class, which is why result can cast its argument to
        // SmsEntity.
        new OkHttpWork(context, SmsEntity.class,call).getResult(new OKHttpCallback() {
            @Override
            public void result(Object o) {
                SmsEntity entity= (SmsEntity) o;
                if (entity.getCode()==0) {
                    becomeView.startPayActivity();
                }else {
                    // A failure code that comes with the message "成功" shows no toast.
                    if (!entity.getMsg().equals("成功")){
                        ToastUtil.showLong(context,entity.getMsg());
                    }
                }
            }

            @Override
            public void noResult(ErrEntity e) {
                // Network or parse errors arrive as an ErrEntity, and its message is shown in a
                // long toast.
                ToastUtil.showLong(context,e.getMsg());
            }
        });
    }
}
