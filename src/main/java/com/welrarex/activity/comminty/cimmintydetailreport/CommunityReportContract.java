/*
 * Declares the two roles for reporting: the presenter uploads a report map, and the view is told
 * when the upload succeeds.
 */
package com.welrarex.activity.comminty.cimmintydetailreport;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;

import java.util.HashMap;

public interface CommunityReportContract {
    interface View extends BaseView<Presenter> {
        /**
         * 上传举报成功
         */
        void uploadReportSuccess();
    }

    interface Presenter extends BasePresenter {
        //上传举报
        void uploadReport(HashMap<String, String> map);
    }
}
