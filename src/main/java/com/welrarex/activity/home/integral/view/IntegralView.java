package com.welrarex.activity.home.integral.view;

import com.welrarex.model.home.AcountEntity;
import com.welrarex.model.home.IntegralEntity;

/**
 * Callbacks from IntegralPresenter: clearList comes before page-one data, then points or account
 * data arrives.
 */
public interface IntegralView {
    void setScoresViewData(IntegralEntity.DataBean datas);
    void setAcountViewData(AcountEntity.DataBean acounts);
    void clearList();
}
