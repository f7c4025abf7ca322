/*
 * Backs the order evaluation screens: it fetches order details, submits an evaluation and picks
 * which tag list to offer for a star rating. Each request carries the saved cookie and is run by
 * OkHttpWork. The callbacks here cast the result and pass its first entry or its lists to a view,
 * and failures are ignored. Which view gets filled depends on the constructor used.
 */
package com.welrarex.activity.home.evaluation.presenter;

import android.content.Context;
import android.util.Log;

import com.welrarex.activity.home.evaluation.view.IEvaluationView;
import com.welrarex.activity.home.evalutiondetails.IDetailsView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.CouponEntity;
import com.welrarex.model.home.OrderInfoEntity;
import com.welrarex.model.home.TagsEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;

public class EvaluationPresenterCompl {
    Context context;
    IEvaluationView evaluationView;
    IDetailsView detailsView;
    ArrayList<TagsEntity.DataBean.BadBean> bad_list;
    ArrayList<TagsEntity.DataBean.PraiseBean> praise_list;

    /**
     * Sets only evaluationView, for use with orderInfo; the tag lists stay null here.
     */
    public EvaluationPresenterCompl(Context con,IEvaluationView view){
        context=con;
        evaluationView=view;
    }

    /**
     * Sets only detailsView, for evaluate, getEvaluatTags and choseTag. The lists start empty, so
     * calling choseTag before the tags arrive hands the view an empty list.
     */
    public EvaluationPresenterCompl(Context con,IDetailsView view){
        context=con;
        detailsView=view;
        praise_list = new ArrayList<>();
        bad_list = new ArrayList<>();
    }

    public void evaluate(HashMap map) {
        RequestCall build = OkHttpUtils.post()
                .url(HttpUrl.EVELUATE)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(map).build();
        new OkHttpWork(context, CouponEntity.class, build).getResult(new OKHttpCallback() {
            @Override
            public void result(Object o) {
                CouponEntity entity = (CouponEntity) o;
                // Only the first coupon in the response's data list is shown in the success
                // dialog.
                detailsView.successDialog(entity.getData().get(0));
            }

            @Override
            public void noResult(ErrEntity errEntity) {

            }
        });
    }

    public void orderInfo(String order_sn){
        RequestCall build = OkHttpUtils.post()
                .url(HttpUrl.ORDER_INFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("order_sn", order_sn)
                .build();
        new OkHttpWork(context,OrderInfoEntity.class,build).getResult(new OKHttpCallback() {
            @Override
            public void result(Object o) {
                OrderInfoEntity entity = (OrderInfoEntity) o;
                // Same pattern as evaluate: the order's first data entry fills the view.
                evaluationView.setViewData(entity.getData().get(0));
            }

            @Override
            public void noResult(ErrEntity errEntity) {

            }
        });
    }

    public void getEvaluatTags(int eva){
        RequestCall build = OkHttpUtils.get()
                .url(HttpUrl.EVALUA_TAGS)
                .addHeader("Cookie", SaveInforUtils.Cookies(context)).build();
        new OkHttpWork(context, TagsEntity.class, build).getResult(new OKHttpCallback() {
            @Override
            public void result(Object o) {
                TagsEntity entity= (TagsEntity) o;
                praise_list=(ArrayList<TagsEntity.DataBean.PraiseBean>)entity.getData().getPraise();
                bad_list=(ArrayList<TagsEntity.DataBean.BadBean>)entity.getData().getBad();
                Log.i("tag","getEvaluatTags  praise.siez:"+praise_list.size()+"   bad.siez:"+bad_list.size());
                // choseTag runs only after both lists are replaced, so the tags shown match the
                // fetched set.
                choseTag(eva);
            }

            @Override
            public void noResult(ErrEntity errEntity) {

            }
        });
    }

    public void choseTag(int star){
        // Integer halving maps the rating to a smaller scale. 5 gives 2 and shows bad tags, 6
        // gives 3 and shows praise tags, so ratings below 6 choose the bad list.
        star/=2;
        if (star<3){//给详情设置tag标签 两个Bean类一样 ArrayList
            detailsView.setTags(bad_list);
        }else {
            detailsView.setTags(praise_list);
        }
    }
}
