/*
 * Fetches banner and news data over HTTP with the stored cookie, passes successful results to an
 * InformationView, and opens a detail screen for a chosen news item. getNews keeps the news list
 * that jumpAcitivity later indexes, so a jump needs a completed news fetch first. A response whose
 * code is not zero, or a failure reported to noResult, is dropped without any call to the view.
 */
package com.welrarex.fragment.home.information.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.welrarex.activity.home.infor_detailed.InforDetaileActivity;
import com.welrarex.fragment.home.information.view.InformationView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.BannerEntity;
import com.welrarex.model.home.InformationEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;

public class InformationPresenter {
    Context context;
    /**
     * Last news list from getNews; each successful fetch replaces it rather than appending to it.
     */
    ArrayList<InformationEntity.DataBean> dataList;
    InformationView inforView;

    public InformationPresenter(Context context, InformationView inforView) {
        this.context = context;
        this.inforView = inforView;
    }

    public void getBanner(final LayoutInflater inflater) {
        RequestCall build = OkHttpUtils.get().url(HttpUrl.GET_BANNER)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build();
        // OkHttpWork is given the target entity class along with the request; the callback
        // receives the result as Object and casts it back to that class.
        OkHttpWork httpWork = new OkHttpWork(context, BannerEntity.class, build);
        httpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                BannerEntity entity = (BannerEntity) object;
                if (entity.code == 0) {
                    inforView.initHeaderView(inflater, (ArrayList<BannerEntity.DataBean>) entity.data);
                }
            }

            @Override
            public void noResult(ErrEntity t) {

            }
        });
    }


    public void getNews() {
        RequestCall build = OkHttpUtils.get()
                .url(HttpUrl.GET_NEWS)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build();
        OkHttpWork httpWork = new OkHttpWork(context, InformationEntity.class, build);
        httpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                InformationEntity entity = (InformationEntity) object;

                if (entity.getCode() == 0) {
                    // Kept here as well as passed to the view, because item clicks are resolved
                    // against this list.
                    dataList = (ArrayList<InformationEntity.DataBean>) entity.getData();
                    inforView.setAdapterList(dataList);
                }
            }

            @Override
            public void noResult(ErrEntity t) {

            }
        }
        );
    }

    public void jumpAcitivity(int position) {
        Intent intent = new Intent(context, InforDetaileActivity.class);
        // The position must be an index into dataList, not a raw list row; the item's URL goes to
        // the detail screen under the news_url key.
        intent.putExtra("news_url", dataList.get(position).getUrl());
        context.startActivity(intent);
    }
}
