/*
 * Defines the view and presenter contract for the review screen. The View receives the review
 * list, scores, results and navigation requests. The Presenter loads the list, shows the header
 * popup and score dialog, and submits approvals or scored results. AppraisalActivity implements
 * View.
 */
package com.welrarex.activity.improvement.appraisal;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.view.TouchButton;

interface AppraisalConstract {
    interface View extends BaseView<Presenter> {
        /**
         * 显示评审列表数据
         */
        void showImproveAppraisalListData(ImproveAppraisalModel list);

        void showScoreData(String score,int id);//显示数据

        /**
         * Unlike showScoreData, the activity's implementation submits the score directly instead
         * of first moving the top card.
         */
        void showScoreDatas(String score,int id);

        void showImproveRevicwRes();//评审结果回调

        void showRefresh();

        void startAppraisalHistoryActivity();//评审历史界面跳转

        void startImproveActivity();//我的改进界面跳转

        void startPendingActivity();//小改进待处理
    }

    /**
     * Both submit methods take the improvement's id; in AppraisalActivity approval and type use 1
     * for pass and 2 for reject.
     */
    interface Presenter extends BasePresenter {
        /**
         * 弹窗
         */
        void popupWindowShow(Context context, TouchButton headRight);

        /**
         * 评审信息获取
         */
        void queryImproveAppraisal();

        /**
         * 评审审批结果提交
         * @param approval
         * @param id
         */
        void queryGoImproveReviewApproval(int approval,int id);

        /**
         * 展示Dialog
         * @param context
         */
        void dialogScore(Context context,int id,int approval);

        /**
         * 评审结果提交
         * @param type
         * @param id
         * @param score
         */
        void queryImproveReviewRes(int type,int id,int score);
    }
}
