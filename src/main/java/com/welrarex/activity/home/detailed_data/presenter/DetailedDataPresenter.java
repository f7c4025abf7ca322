/*
 * Loads a friend's profile for the detail screen. It also keeps a per-chat do-not-disturb flag in
 * the "dontDisturb" SharedPreferences file, keyed by chat id.
 */
package com.welrarex.activity.home.detailed_data.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welrarex.activity.home.detailed_data.view.IDetailedView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.FriendsDetailedEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

public class DetailedDataPresenter {
    Context context;
    IDetailedView detailedView;

    public DetailedDataPresenter(Context con,IDetailedView view){
        context=con;
        detailedView=view;
    }

    /**
     * Posts the given params to the member-info endpoint. Only code 0 reaches the view; other
     * codes and noResult leave the screen unchanged.
     */
    public void getFriendInfo(HashMap<String,String> map){
        RequestCall build = OkHttpUtils.post()
                .url(HttpUrl.GET_MEMBER_INFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(map).build();
        new OkHttpWork(context,FriendsDetailedEntity.class,build).getResult(new OKHttpCallback() {
            @Override
            public void result(Object o) {
                FriendsDetailedEntity entity = (FriendsDetailedEntity) o;
                if (entity.getCode()==0){
                    detailedView.setViewData(entity.getData());
                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {

            }
        });
    }

    /**
     * The key is the full chat id, the same string getDisturb reads back.
     */
    public void dontDisturb(String toChatId,boolean checked){
        SharedPreferences disturb = context.getSharedPreferences("dontDisturb", context.MODE_PRIVATE);
        Log.i("tag","把"+toChatId+"加入了免打扰"+checked);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // an immediate getDisturb already sees the new value.
        disturb.edit().putBoolean(toChatId,checked).apply();
    }

    public void getDisturb(String toChatId){
        SharedPreferences disturb = context.getSharedPreferences("dontDisturb", context.MODE_PRIVATE);
        // An id never saved reads as false, so a new chat starts with the checkbox cleared.
        boolean b = disturb.getBoolean(toChatId, false);
        detailedView.setDisturbCheck(b);
    }
}
