/*
 * Pairs the improvement presenter's requests with the callbacks a screen must implement to receive
 * their results. DocSendImprovement and ImpApprovalSubmit implement View and drive an
 * ImpPresneter, and each leaves empty the callbacks it does not use.
 */
package com.welrarex.activity.imp;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.ApprovalBean;
import com.welrarex.model.ImpDetailPostBean;
import com.welrarex.model.ImpDetailResultBean;
import com.welrarex.model.ImpListPostBean;
import com.welrarex.model.ImpListResultBean;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.model.ImpSubBean;

import java.io.File;

interface ImpConstract {
    interface Presenter extends BasePresenter {
        void getImpList(ImpListPostBean impListPostBean);
        void getImpDetail(ImpDetailPostBean impDetailPostBean);
        /**
         * files is a varargs parameter, and callers may pass null for it.
         */
        void sendImp(ImpSubBean impSubBean,File... files);
        void getImpReceiveList(ImpListPostBean impReceiveListPostBean);
        /**
         * approval and vote take the same bean type; ImpApprovalSubmit waits for appResult after
         * calling either one.
         */
        void approval(ApprovalBean approvalBean);
        void vote(ApprovalBean approvalBean);
    }

    interface View extends BaseView<Presenter> {
        void showImpDetail(ImpDetailResultBean impDetailResultBean);
        void showImpList(ImpListResultBean impListResultBean);
        void showReceiveImpList(ImpReceiveListResultBean iImpReceiveListResultBean);

        void showSendResult(boolean b);

        void appResult(boolean b);
    }
}
