/*
 * Defines the calls between CardActivity and CardPresenter. View methods are navigation and result
 * callbacks that the presenter calls; Presenter methods are user actions and network requests that
 * the activity starts.
 */
package com.welrarex.activity.improvement.card;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.view.TouchButton;

/**
 * 待评分。
 */

interface CardConstract {

    interface View extends BaseView<Presenter> {
        void startAppraisalHistoryActivity();

        void startImproveActivity();

        void startPendingActivity();

        void showImproveAppraisalListData(ImproveAppraisalModel listData);

        void showRefresh();

        void showImproveAudit();

        void showScoreData(String any, int index);

        void showScoreDatas(String any, int index);
    }

    interface Presenter extends BasePresenter {
        /**
         * The button is the anchor the popup menu is placed against.
         */
        void popupWindowShow(Context mContext, TouchButton touchButton);

        void queryImproveAppraisal();

        /**
         * isSingle decides which View callback, showScoreData or showScoreDatas, gets the chosen
         * score label together with index.
         */
        void dialogScore(Context mContext, int index, boolean isSingle);

        void queryGoImproveReviewApproval(int improveId, int score);

        /**
         * Sends the vote result plus currentImproveScore; the presenter adds the current user id.
         */
        void queryImproveReviewRes(int improveId, int score,int currentImproveScore);
        void improveReviewStaypass();

    }
}
