/*
 * Declares the contract for the user's own improvement list: the presenter fetches one page for a
 * user, and the view receives the whole page model.
 */
package com.welrarex.activity.improvement.myimprovement;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.MyImprovementList;

interface MyImprovementConstract {

    interface View extends BaseView<Presenter> {
         //我的小改进列表
        void showMyImproveList(MyImprovementList list);

    }
    interface Presenter extends BasePresenter {
         //我的小改进列表
        void queryMyImproveList(String userId,int pageIndex);

    }
}
