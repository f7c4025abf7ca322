/*
 * Sends profile edits as a form POST carrying the stored cookie and handles the reply in two
 * stages. parseNetworkResponse reads the JSON body and returns its "data" field as a String when
 * code is 0. For any other code it returns an ErrEntity parsed from the whole body. onResponse
 * branches on that result type. A String is saved as user info before the view is refreshed, an
 * ErrEntity's message is shown in a toast, and a network error shows a toast and refreshes the
 * view.
 */
package com.welrarex.activity.home.setting.presenter;

import android.content.Context;
import android.widget.Toast;

import com.welrarex.activity.home.setting.view.ISetInfoView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SetInfoPrensenterCompl {

    ISetInfoView setInfoView;

    Context context;
    public SetInfoPrensenterCompl(Context context,ISetInfoView setInfoView){
        this.context = context;
        this.setInfoView = setInfoView;

    }

    /**
     * Every entry in params is sent as a form field, next to the cookie header from
     * SaveInforUtils.
     */
    public void modifyInfo(HashMap<String, String> params){
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(HttpUrl.MODIFY_INFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(context));
        RequestCall requestCall = postFormBuilder.params(params).build();
        requestCall.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
               // The body is read once into s because an OkHttp body can be consumed only once;
               // both branches below reparse s.
               String s = response.body().string();
                LogUtil.log("打印一下"+s);
                int i = new JSONObject(s).getInt("code");
                // {"code":0,"data":...} returns the data value as a String; {"code":3,...} returns
                // the whole body parsed as ErrEntity.
                if (i == 0){
                    return new JSONObject(s).getString("data");
                }
                return gson.fromJson(s,ErrEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("打印一下"+e.getMessage());
                Toast.makeText(context,"网络异常",Toast.LENGTH_LONG).show();
                // The view is refreshed after a failed request as well as after a successful save.
                setInfoView.freshenData();
            }

            @Override
            public void onResponse(Object response, int id) {
                // The type picked in parseNetworkResponse decides the branch: a String means
                // success, anything else is the ErrEntity.
                if (response instanceof String){
                    String s = (String) response;
                    LogUtil.log("打印一下"+s);
                    saveUserInfo(s);
                }else{
                    ErrEntity errEntity = (ErrEntity) response;
                    LogUtil.log("打印一下"+errEntity.getMsg());
                    Toast.makeText(context,errEntity.getMsg(),Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    /**
     * Saves the data under "user_infor" before the view refreshes, so the refresh can read the new
     * values.
     */
    void saveUserInfo(String data){
        SaveInforUtils.saveUserInfor(context,"user_infor",data,true);
        setInfoView.freshenData();
    }



}
