/*
 * Declares the contract between the appraisal-details screen and its presenter. The presenter side
 * asks for a score through a dialog, loads improvement details, and sends a review or an approval.
 * The view side receives the chosen score, the loaded details, and one success signal used after
 * both a review and an approval.
 */
package com.welrarex.activity.improvement.appraisaldetails;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.ImproveDetailsModel;

interface AppraisalDetailsConstract {
    interface Presenter extends BasePresenter {
        //请求评分
        void dialogScore(Context context);
        /**
         * 获取改进详情
         * @param id
         */
        void queryImproveDetails(int id);

        /**
         * 评论
         * @param improveId
         * @param state
         */
        void queryImproveReviewRes(int improveId, int state ,int type);
        //决议
        void queryGoImproveReviewApproval(int improveId, int state);
    }

    interface View extends BaseView<Presenter> {

        /**
         * Receives the trimmed text of the confirmed score button, which the presenter checks is
         * non-empty first.
         */
        void showScoreData(String score);

        /**
         * 请求数据
         * @param response
         */
        void showImproveDetalsModel(ImproveDetailsModel response);
        /**
         * 评论成功
         */
        void showImproveRevicwRes();
    }
}
