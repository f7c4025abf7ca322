/*
 * Validates a phone number and submits an address form to the edit endpoint, telling the view when
 * the server reports success. The view builds the parameter map and calls isMobileNO before
 * editMyAddress. Only a reply reaching noResult with code 0 calls successHint; other outcomes make
 * no view call here.
 */
package com.welrarex.activity.home.adress.presenter;

import android.content.Context;

import com.welrarex.activity.home.adress.view.IAdressView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑地址Presenter
 * */

public class EditAdressPresenterCompl {
    Context context;
    IAdressView adressView;
    public EditAdressPresenterCompl(Context context, IAdressView adressView){
        this.adressView=adressView;
        this.context=context;
    }
    /**
     * 验证手机号码是否正确
     * */
    public boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits: 1, then one of 3, 5, 6, 7 or 8, then nine digits. So
        // 13812345678 matches, while 14812345678 and the ten-digit 1381234567 do not. A null
        // argument throws from matcher.
        Pattern p = Pattern.compile("^[1][35678][0-9]{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 传递收货人信息
     * */
    public void editMyAddress(HashMap hashMap){
        RequestCall requestCall=OkHttpUtils.post()
                .url(HttpUrl.EDIT_ADDRESS)
                .addHeader("Cookie",SaveInforUtils.Cookies(context))
                .params(hashMap)
                .build();
        OkHttpWork okHttpWork=new OkHttpWork(context,ErrEntity.class,requestCall);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {

            }
            @Override
            public void noResult(ErrEntity errEntity) {
                if(errEntity.getCode()==0){
                    adressView.successHint();
                }
            }
        });
    }
}
