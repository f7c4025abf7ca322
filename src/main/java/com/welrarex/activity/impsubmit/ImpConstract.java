/*
 * Declares the contract between the improvement-submission screen and its presenter: the view
 * receives its presenter through setPresenter, calls the presenter's request methods, and each
 * request answers through the matching show method on the view.
 */
package com.welrarex.activity.impsubmit;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ImpPageHistoryListBean;
import com.welrarex.model.ImpPageInfoBean;
import com.welrarex.model.ImpPageInfoResultBean;
import com.welrarex.model.ImpSubBean;
import com.welrarex.model.improvement.FilePostBean;

import java.io.File;
import java.util.List;

/**
 * Package-private, so only the activity and presenter in this package can implement or use it.
 */
interface ImpConstract {

    interface Presenter extends BasePresenter {
        /**
         * 提交改进信息
         *
         * @param impSubBean
         * @param file
         * @param imgs
         */
        void submitImp(ImpSubBean impSubBean, File file, List<FilePostBean> imgs);

        /**
         * 拿到banner图集合
         *
         * @param postBean
         */
        void getBannerList(BannerPostBean postBean);

        /**
         * 获取页面评分
         *
         * @param postBean
         */
        void getPageScore(ImpPageInfoBean postBean);

        /**
         * Requests the history list for the page described by the bean; the result arrives in
         * View.showPageHistory.
         */
        void getPageHistory(ImpPageInfoBean impPageInfoBean);

    }

    interface View extends BaseView<Presenter> {
        /**
         * 显示提交改进信息结果
         */
        void showSubmitResult();

        /**
         * 显示banner图的集合
         *
         * @param result
         */
        void showBannerResult(BannerResultBean result);

        /**
         * 展示页面评分的结果
         *
         * @param resultBean
         */
        void showPageScore(ImpPageInfoResultBean resultBean);

        /**
         * Receives the result of Presenter.getPageHistory.
         */
        void showPageHistory(ImpPageHistoryListBean impPageHistoryListBean);

    }

}
