/*
 * Fetches the user's coupons with an authenticated GET. OkHttpWork maps the response into
 * CouponEnity. The entries are split into two field lists: still valid, or expired, by comparing
 * availtime in seconds with the current time. Both lists are then handed to ICouponsView, the
 * available one first.
 */
package com.welrarex.activity.home.coupon.presenter;

import android.content.Context;

import com.welrarex.activity.home.coupon.view.ICouponsView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.CouponEnity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

/**
 * @dw 优惠券presenter
 */
public class CouponsPresenter {
    Context context;
    ICouponsView couponsView;

    /**
     * These same list objects are passed to the view, so the view and the presenter share them
     * after the callback.
     */
    private List<CouponEnity.DataBean> avaliableData = new ArrayList<CouponEnity.DataBean>();  //有效的优惠券列表
    private List<CouponEnity.DataBean> notAvaliableData = new ArrayList<CouponEnity.DataBean>();  //过期的优惠券列表

    public CouponsPresenter(Context context, ICouponsView couponsView){
        this.context = context;
        this.couponsView = couponsView;
    }

    /**
     * 获取优惠券列表
     */
    public void getCouponsList(){
        RequestCall requestCall = OkHttpUtils.get().url(HttpUrl.COUPONS_LIST).addHeader("Cookie", SaveInforUtils.Cookies(context)).build();
        OkHttpWork okHttpWork = new OkHttpWork(context, CouponEnity.class, requestCall);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object o) {
                CouponEnity e = (CouponEnity) o;
                // Only code 0 fills the lists. On any other code the view still gets both lists,
                // empty on a first load, so the tab counts show 0.
                if (e.getCode() == 0){
                    for (int i = 0; i < e.getData().size(); i++) {

                        // Seconds are multiplied by 1000 to compare with milliseconds. A timestamp
                        // equal to now counts as not available.
                        if (((Long.parseLong(e.getData().get(i).getAvailtime())) * 1000) > System.currentTimeMillis()){
                            avaliableData.add(e.getData().get(i));
                        }else {
                            notAvaliableData.add(e.getData().get(i));
                        }
                    }

                }
                // Both callbacks run even when nothing was added, so the view always gets its
                // labels updated after a result.
                couponsView.getAvaliableData(avaliableData);
                couponsView.getNotAvaliableData(notAvaliableData);
            }

            // No view callback is made on failure.
            @Override
            public void noResult(ErrEntity e) {

            }
        });
    }

}
