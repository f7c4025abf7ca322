package com.welrarex.activity.improvement.appraisalhistory;

import com.welrarex.activity.base.AbstractBasePresenter;

/**
 * Presenter of the review history screen. The two tab fragments load their own lists, so the
 * screen itself requests nothing; the presenter only registers with the view and releases its
 * subscriptions on destroy.
 */
class AppraisalHistoryPresenter extends AbstractBasePresenter implements AppraisalHistoryConstract.Presenter {

    private AppraisalHistoryConstract.View view;

    public AppraisalHistoryPresenter(AppraisalHistoryConstract.View view) {
        super();
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
