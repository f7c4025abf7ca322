/*
 * Fetches one page of consumption records for the signed-in user and hands the parsed list to an
 * IRecordsView. The request carries the stored cookie, and OkHttpWork parses the response into
 * RecordsEntity. Only a successful result reaches the view.
 */
package com.welrarex.activity.home.records.presenter;

import android.content.Context;

import com.welrarex.activity.home.records.view.IRecordsView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.RecordsEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordsPrensenterCompl {
    Context context;
    IRecordsView recordsView;

    public RecordsPrensenterCompl(Context context, IRecordsView recordsView) {
        this.context = context;
        this.recordsView = recordsView;
    }

    /**
     * num is the 1-based page number, sent as "page". Each page asks for 30 rows, and the fixed
     * "nopage" flag is passed as given.
     */
    public void getConsumeReord(int num) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page",""+num);
        params.put("row","30");
        params.put("nopage","1");
        RequestCall call = OkHttpUtils.post().url(HttpUrl.CONSUM_RECORDS).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params).build();
        OkHttpWork<RecordsEntity> httpWork = new OkHttpWork(context, RecordsEntity.class, call);
        httpWork.getResult(new OKHttpCallback<RecordsEntity>() {
            @Override
            public void result(RecordsEntity recordsEntity) {
                ArrayList<RecordsEntity.DataBean> data = recordsEntity.getData();
                recordsView.setAdatperList(data);
            }

            // A failure leaves the view untouched, so the view receives no list for that request.
            @Override
            public void noResult(ErrEntity errEntity) {

            }
        });
    }
}
