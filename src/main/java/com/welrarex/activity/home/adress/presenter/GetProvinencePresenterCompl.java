/*
 * Fetches the province data with the session cookie and passes the parsed ProvinceEntity to the
 * view through successProvience. getProvience fires the request, and the reply is cast from the
 * generic callback object to ProvinceEntity, the class handed to OkHttpWork. Nothing reaches the
 * view on the noResult path, so a view waiting for provinces gets no signal then and keeps
 * whatever it had.
 */
package com.welrarex.activity.home.adress.presenter;

import android.content.Context;
import android.util.Log;

import com.welrarex.activity.home.adress.view.IAdressView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.ProvinceEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

public class GetProvinencePresenterCompl {
    IAdressView adressView;
    Context context;

    public GetProvinencePresenterCompl(Context context, IAdressView adressView){
        this.adressView=adressView;
        this.context=context;
    }
    public void getProvience(){
        RequestCall requestCall= OkHttpUtils.get()
                .url(HttpUrl.GET_PROVINENCE)
                .addHeader("Cookie",SaveInforUtils.Cookies(context))
                .build();
        OkHttpWork okHttpWork=new OkHttpWork(context,ProvinceEntity.class,requestCall);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                ProvinceEntity provinceEntity=(ProvinceEntity)object;
                Log.d("ProvinceEntity", "result: "+ provinceEntity.toString() );
                adressView.successProvience(provinceEntity);
            }

            @Override
            public void noResult(ErrEntity errEntity) {

            }
        });
    }

}
