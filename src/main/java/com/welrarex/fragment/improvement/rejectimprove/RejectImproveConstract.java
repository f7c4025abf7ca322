/*
 * Pairs the reject-list view with its presenter. The presenter fetches one page and reports it
 * through one of the two show methods, chosen by the refresh flag.
 */
package com.welrarex.fragment.improvement.rejectimprove;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.AssignModel;

import java.util.List;

interface RejectImproveConstract {
    interface View extends BaseView<Presenter> {
        /**
         * Replaces the shown list with a first or refreshed page.
         */
        void showImproveAppraisalHistoryModelListData(List<AssignModel.ListBean> assignBeanList);

        /**
         * Appends a further page to the shown list.
         */
        void showLoadMoreImproveAppraisalHistoryModelListData(List<AssignModel.ListBean> assignBeanList);
    }

    interface Presenter extends BasePresenter {
        /**
         * @param type       2是驳回数据
         * @param pageIndex  页码
         * @param refreshFag 1是首次加载数据，2是加载更多
         */
        void rejectImproveListData(int type, int pageIndex, int refreshFag);
    }
}
