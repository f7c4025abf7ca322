/*
 * Fetches the member card and the membership description from the server for the two membership
 * screens, with the saved cookie sent on each request. Each fetch builds a GET RequestCall and
 * hands it to OkHttpWork along with the entity class to parse into. On a response whose code is 0,
 * it passes the data bean to a view. The view must come from the matching constructor: getCardData
 * needs IMembershipView, and getTVContent needs IMembershipDatilsView.
 */
package com.welrarex.activity.home.membership.presenter;

import android.content.Context;

import com.welrarex.activity.home.membership.view.IMembershipDatilsView;
import com.welrarex.activity.home.membership.view.IMembershipView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.CardEntity;
import com.welrarex.model.home.DetailEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * 会员卡Compl
 */
public class MembershipPresenterCompl {

    Context context;
    IMembershipView membershipView;
    IMembershipDatilsView iMembershipDatilsView;

    /**
     * Java picks this overload when the argument implements IMembershipView only;
     * iMembershipDatilsView then stays null.
     */
    public MembershipPresenterCompl(IMembershipView iMembershipView,Context context){
        this.membershipView=iMembershipView;
        this.context=context;
    }

    public MembershipPresenterCompl(IMembershipDatilsView iMembershipView, Context context){
        this.iMembershipDatilsView=iMembershipView;
        this.context=context;
    }

    /**
     * Leaves both view fields null, so a successful fetch from this instance has no view to call.
     */
    public MembershipPresenterCompl(Context context){
        this.context=context;
    }

    /**
     * 获取二维码
     */
    public void getCardData(){
        RequestCall requestCall=OkHttpUtils.get()
                .url(HttpUrl.CARDCODE)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build();
        new OkHttpWork(context, CardEntity.class,requestCall).getResult(new OKHttpCallback() {
            @Override
            public void result(Object data) {
                CardEntity cardEntity= (CardEntity) data;
                // A response with any code other than 0 is dropped without reaching the view, and
                // noResult is empty, so a failure leaves the screen unchanged.
                if (cardEntity.getCode()==0){
                    CardEntity.DataBean dataBean=cardEntity.getData();
                    membershipView.setViewData(dataBean);

                }
            }

            @Override
            public void noResult(ErrEntity data) {

            }
        });

    }


    /**
     * 获取文本内容
     */
    public void getTVContent(){
        RequestCall requestCall = OkHttpUtils.get()
                .url(HttpUrl.VIPDETAIL)
                .addHeader("Cookie",SaveInforUtils.Cookies(context))
                .build();
        new OkHttpWork(context, DetailEntity.class,requestCall).getResult(new OKHttpCallback() {
            @Override
            public void result(Object data) {
                DetailEntity detailEntity= (DetailEntity) data;
                if (detailEntity.getCode()==0){
                    DetailEntity.DataBean dataBean=detailEntity.getData();
                    iMembershipDatilsView.setText(dataBean.getText());
                }
            }

            @Override
            public void noResult(ErrEntity data) {

            }
        });
    }


}
