package com.welrarex.activity.home.bonus.view;

import com.welrarex.model.home.BonusEntity;
import com.welrarex.model.home.RecordsEntity;

import java.util.ArrayList;

/**
 * Callbacks the bonus presenter uses for header totals, appended record rows, the chart and a
 * failed page.
 */
public interface IBonusView {

    void setViewData(BonusEntity.DataBean mData);

    void setListData(ArrayList<RecordsEntity.DataBean> rewardList);

    void setCurveData(ArrayList<Float> y, ArrayList<String> x, int longChart, int items);

    void loadFailed(int pager);
}
