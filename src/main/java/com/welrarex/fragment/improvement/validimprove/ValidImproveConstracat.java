/*
 * Contract between a presenter that fetches one page of the valid-improvement list and a view that
 * either replaces its rows or appends to them, depending on the refresh argument.
 */
package com.welrarex.fragment.improvement.validimprove;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.AssignModel;

import java.util.List;

interface ValidImproveConstracat
{
    interface Presenter extends BasePresenter
    {
        /**
         * 获取页面信息
         */
        void queryValidImproveListData(int tableId ,int pages,int refresh);
    }

    interface View extends BaseView<Presenter>
    {
       void showImproveAppraisalHistoryModelListData(List<AssignModel.ListBean> listBeanList);
       void showLoadMoreImproveAppraisalHistoryModelListData(List<AssignModel.ListBean> listBeanList);

    }
}
