/*
 * Loads one page of reward data from HttpUrl.GET_REWARD and splits the response across an
 * IBonusView. getBounsData posts the page number, a fixed row count of 20 and the saved cookie. On
 * success it passes the whole data block to setViewData, then the daily list through setCurveView
 * to setCurveData, then the history list through transformRecord to setListData. On failure it
 * shows the server message and reports the page to loadFailed, so the view can step its page
 * counter back.
 */
package com.welrarex.activity.home.bonus.presenter;

import android.content.Context;

import com.welrarex.activity.home.bonus.view.IBonusView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.BonusEntity;
import com.welrarex.model.home.RecordsEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BonusPresenter {

    IBonusView bonusView;
    Context context;

    public BonusPresenter(IBonusView bonusView,Context context){
        this.bonusView = bonusView;
        this.context = context;
    }

    //获取分润界面数据
    public void getBounsData(int pager){
        Map<String,String> params = new HashMap<>();
        params.put("page",""+pager);
        params.put("row","20");
        // The row count is fixed at 20, so callers only choose the page, starting at 1.
        RequestCall requestCall = OkHttpUtils.post().url(HttpUrl.GET_REWARD).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params).build();
        new OkHttpWork(context,BonusEntity.class,requestCall).getResult(new OKHttpCallback() {
            @Override
            public void result(Object obj) {
                BonusEntity entity = (BonusEntity)obj;
                bonusView.setViewData(entity.data);
                // Each list is skipped when null, and its view callback is then not made for that
                // response.
                if (entity.data.day_lst!=null)
                    setCurveView((ArrayList<BonusEntity.DataBean.Day_lst>) entity.data.day_lst);
                if (entity.data.log_lst!=null)
                    transformRecord((ArrayList<BonusEntity.DataBean.History>) entity.data.log_lst);
            }

            @Override
            public void noResult(ErrEntity errEntity) {
                ToastUtil.showShort(context, errEntity.getMsg());
                // The failed page number is passed back so the view can tell whether it still
                // matches its latest request.
                bonusView.loadFailed(pager);
            }
        });
    }

    //将历史记录转换成RecordsEntity
    void transformRecord( ArrayList<BonusEntity.DataBean.History> rewardList){
        // Copies desc, createtime, cash as text, s_m_cash and s_m_status from each history item
        // into a record row, keeping the order; an empty list still reaches setListData.
        ArrayList<RecordsEntity.DataBean> records = new ArrayList<>();
        for (int i=0;i<rewardList.size();i++){
            RecordsEntity.DataBean data = new RecordsEntity.DataBean();
            data.setDesc(rewardList.get(i).desc);
            data.setCreatetime(rewardList.get(i).createtime);
            data.setCash(rewardList.get(i).cash+"");
            data.setS_m_cash(rewardList.get(i).s_m_cash);
            data.setS_m_status(rewardList.get(i).s_m_status);
            records.add(data);
        }
        bonusView.setListData(records);
    }

    //初始化折线图数据
    void setCurveView( ArrayList<BonusEntity.DataBean.Day_lst> rewardList){
        ArrayList<Float> y = new ArrayList<>();
        ArrayList<String> x = new ArrayList<>();
        int longChart=0;
        for (int i=0;i<rewardList.size();i++){
            String time = rewardList.get(i).time;
            // The label is the two characters after the last dash, so "2017-01-02 00:00:00" gives
            // "02".
            x.add(time.substring(time.lastIndexOf("-")+1, time.lastIndexOf("-") + 3));
            float f = rewardList.get(i).scashs;
            y.add( f);
            // longChart tracks the largest value seen, truncated to int.
            if (f>longChart) longChart = (int) f;
        }
        // The chart top is at least 10, and items is the top divided by the point count, with the
        // count raised to 1 for an empty list. With the Test data the top is 6554 and items is
        // 6554 / 7 = 936; an empty list gives 10 and 10.
        if (longChart<10) longChart = 10;
        int items = longChart/Math.max(1, rewardList.size());
        bonusView.setCurveData(y,x,longChart,items);
    }

    void Test(){
        // Builds seven fixed days and feeds them to setCurveView, which produces the 6554 and 936
        // case.
        ArrayList<BonusEntity.DataBean.Day_lst> rewardList = new ArrayList<>();
        BonusEntity.DataBean.Day_lst r1 = new BonusEntity.DataBean.Day_lst();
        r1.scashs = 2004;
        r1.time = "2017-01-02 00:00:00";
        rewardList.add(r1);
        BonusEntity.DataBean.Day_lst r2 = new BonusEntity.DataBean.Day_lst();
        r2.scashs = 3454;
        r2.time = "2017-01-03 00:00:00";
        rewardList.add(r2);
        BonusEntity.DataBean.Day_lst r3 = new BonusEntity.DataBean.Day_lst();
        r3.scashs = 1124;
        r3.time = "2017-01-04 00:00:00";
        rewardList.add(r3);
        BonusEntity.DataBean.Day_lst r4 = new BonusEntity.DataBean.Day_lst();
        r4.scashs = 6554;
        r4.time = "2017-01-05 00:00:00";
        rewardList.add(r4);
        BonusEntity.DataBean.Day_lst r5 = new BonusEntity.DataBean.Day_lst();
        r5.scashs = 2654;
        r5.time = "2017-01-06 00:00:00";
        rewardList.add(r5);
        BonusEntity.DataBean.Day_lst r6 = new BonusEntity.DataBean.Day_lst();
        r6.scashs = 3434;
        r6.time = "2017-01-07 00:00:00";
        rewardList.add(r6);
        BonusEntity.DataBean.Day_lst r7 = new BonusEntity.DataBean.Day_lst();
        r7.scashs = 4674;
        r7.time = "2017-01-08 00:00:00";
        rewardList.add(r7);
        setCurveView(rewardList);
    }
}
