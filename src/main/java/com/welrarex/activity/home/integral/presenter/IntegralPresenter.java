/*
 * Loads the paged points history and the stored-value account history for an IntegralView, and
 * shows a help dialog. Both loaders post the same form (20 rows, nopage=1, the requested page)
 * with the saved cookie header, and OkHttpWork parses the reply into the given entity class. On a
 * zero code the view clears its list first when page 1 arrives and then receives the data, so a
 * refresh replaces rows while later pages append. A nonzero code or a failed call leaves the view
 * untouched.
 */
package com.welrarex.activity.home.integral.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welrarex.R;
import com.welrarex.activity.home.integral.view.IntegralView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.AcountEntity;
import com.welrarex.model.home.IntegralEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class IntegralPresenter {
    Context context;
    IntegralView integralView;

    public IntegralPresenter(Context context, IntegralView integralView){
        this.context=context;
        this.integralView=integralView;
    }

    public void showDialog(){
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_integral, null);
        Dialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        // Content is set on the window after show(), because showing an AlertDialog installs its
        // own layout, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        // A tap anywhere on the inflated view closes the dialog.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    public void getScore(final int page){
        Map<String, String> map = new HashMap<>();
        map.put("row", "20");
        map.put("nopage", "1");
        map.put("page", page + "");
        RequestCall requestCall = OkHttpUtils.post().url(HttpUrl.GET_SCORE).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(map).build();
        new OkHttpWork(context, IntegralEntity.class,requestCall).getResult(new OKHttpCallback() {
            @Override
            public void result(Object obj) {
                IntegralEntity scores= (IntegralEntity) obj;
                if (scores.code==0){
                    // Clearing only on page 1 lets pull-up pages append; clearList also resets the
                    // view's page counter so the data call that follows brings it back to 1.
                    if (page==1){
                        integralView.clearList();
                    }
                    integralView.setScoresViewData(scores.data);
                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {
            }
        });
    }
    public void getAcount(final int page){
        Map<String, String> map = new HashMap<>();
        map.put("row", "20");
        map.put("nopage", "1");
        map.put("page", page + "");
        // Same request as getScore; only the URL and the parsed class differ.
        RequestCall requestCall = OkHttpUtils.post().url(HttpUrl.GET_ACOUNT).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(map).build();
        new OkHttpWork(context, AcountEntity.class,requestCall).getResult(new OKHttpCallback() {
            @Override
            public void result(Object obj) {
                AcountEntity acountEntity= (AcountEntity) obj;
                if (acountEntity.code==0){
                    if (page==1){
                        integralView.clearList();
                    }
                    integralView.setAcountViewData(acountEntity.data);
                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {
            }
        });
    }
}
