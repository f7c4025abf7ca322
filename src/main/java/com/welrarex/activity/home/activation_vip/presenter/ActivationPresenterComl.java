/*
 * Submits a membership activation code to the card-activation endpoint as a GET carrying the saved
 * cookie. OkHttpWork parses the reply into an AcivationEntity, and the outcome goes to the
 * IActivationPresenter given at construction: Success for code 0, otherwise Error with the server
 * message.
 */
package com.welrarex.activity.home.activation_vip.presenter;

import android.content.Context;

import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.AcivationEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class ActivationPresenterComl {
    private Context mContext;
    private IActivationPresenter presenter;
    public ActivationPresenterComl(Context mContext,IActivationPresenter presenter) {
        this.mContext=mContext;
        this.presenter=presenter;
    }

    //会员卡激活
    public void mActiva(String content) {
        Map<String,String> params=new HashMap<>();
        params.put("active",content);
        // The client value is fixed at 3 and is sent as a string alongside the code, which goes
        // under the key "active".
        params.put("client",String.valueOf(3));
        RequestCall call  = OkHttpUtils.get().url(HttpUrl.TO_MEMBER_BY_CARD).addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                .params(params).build();
        new OkHttpWork(mContext,AcivationEntity.class, call).getResult(new OKHttpCallback() {
            @Override
            public void result(Object o) {
                AcivationEntity entity= (AcivationEntity) o;
                if (entity.getCode()==0){
                    presenter.Success();
                }else {
                    presenter.Error(entity.getMsg());
                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {
               // Failures reported by OkHttpWork end in the same Error path, so the screen cannot
               // tell a transport failure from a rejected code.
               presenter.Error(errEntity.getMsg());
            }
        });
    }
}
