/*
 * Pairs the review-history page's View and Presenter; neither adds anything to BaseView or
 * BasePresenter.
 */
package com.welrarex.activity.improvement.appraisalhistory;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;

/**
 * <p>
 * 这个契约类用于帮助我们管理好MVP层之间的调用。
 * 在这个契约类里面我们可以写对应页面的View接口和Presenter接口。
 * 以便有逻辑修改时，方便去更改和查阅。
 */

interface AppraisalHistoryConstract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
