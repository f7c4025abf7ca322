/*
 * Declares the contract for the improvement main screen: the presenter takes requests for the rank
 * list, praise, praise cancellation and the pending count, and the view receives the rank model
 * and pending quantity that come back.
 */
package com.welrarex.activity.improvement.main;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.ImproveRankModel;
import com.welrarex.model.improvement.Quantity;

interface ImprovementMainConstract {

    interface View extends BaseView<ImprovementMainConstract.Presenter> {
        void showRank(ImproveRankModel m);

        void showPendingNum(Quantity quantity);


    }

    interface Presenter extends BasePresenter {
        void queryRank(String rankType, int pageSize, int pageIndex);

        void goPraise(String improveid, String userId);

        void goCancelPraise(String improveid, String userId);

        void getPendingNum(String userId);

    }
}
