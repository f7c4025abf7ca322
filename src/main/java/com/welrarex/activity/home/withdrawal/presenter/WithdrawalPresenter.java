/*
 * Fetches one withdrawal record from the server and passes the outcome to a view callback.
 * getWithdrawal sends the record id and the stored session cookie as a POST to the cash-info
 * endpoint. OkHttpWork parses the reply into a WithdrawalModle, which goes to onSuccess; a failure
 * passes only its message to onError. Both the context and the callback come from the constructor:
 * the context supplies the cookie and the network helper.
 */
package com.welrarex.activity.home.withdrawal.presenter;

import android.content.Context;
import android.util.Log;

import com.welrarex.activity.home.withdrawal.view.IWithdrawalCallback;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.WithdrawalModle;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: WithdrawalPresenter
 */
public class WithdrawalPresenter {

    private Context mContext;
    private IWithdrawalCallback mCallback;

    public WithdrawalPresenter(Context mContext, IWithdrawalCallback callback) {
        this.mCallback=callback;
        this.mContext=mContext;
    }


    /*
    * 获取提现详情
    * */
    public void getWithdrawal(String id){

        Log.i("WelraRexTagLiu","id:"+id);

        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        RequestCall request = OkHttpUtils.post()
                .url(HttpUrl.GET_CASH_INFO)
                .addHeader("Cookie",SaveInforUtils.Cookies(mContext))
                .params(map)
                .build();
        // OkHttpWork is given WithdrawalModle.class, so the object that reaches result is cast
        // back to that type before it is handed to the view.
        new OkHttpWork(mContext, WithdrawalModle.class,request).getResult( new OKHttpCallback() {
            @Override
            public void result(Object object) {

                WithdrawalModle model=(WithdrawalModle)object;

                mCallback.onSuccess(model);


            }

            @Override
            public void noResult(ErrEntity err) {
                mCallback.onError(err.getMsg());
            }
        });
    }






}
