/*
 * Declares the contract between the find screens and their presenter. The Presenter takes request
 * beans for the list, detail, category, evaluation, deliver, feedback and submit calls, and the
 * upload calls also take image files as varargs. The View receives the list, detail and category
 * data, or a completion callback with no payload for the evaluation and submit flows.
 */
package com.welrarex.activity.find;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailPostBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindEvaPostBean;
import com.welrarex.model.FindListPostBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.model.FindSubPostBean;

import java.io.File;
import java.util.List;

interface FindConstract {

    interface View extends BaseView<FindConstract.Presenter> {
        //获取消息列表
        void showFindList(FindListResultBean listResultBean);

        //获取消息详情
        void showFindResult(FindDetailResultBean detailResultBean);

        //分类下拉框内容
        void showStatus(List<AttLeaveStatusBean> findCategoryResultBean);

        /**
         * Completion callback with no payload; FindDealSub uses it to stop loading and close the
         * screen.
         */
        void showFindEvaSubResult();

        void findSubResult();
    }

    interface Presenter extends BasePresenter {
        //消息列表
        void getFindList(FindListPostBean listPostBean);

        //消息详情
        void getFindResult(FindDetailPostBean detailPostBean);

        //分类下拉框内容
        void getFindCategory(AttCodeBean codeBean);

        //申诉带图片
        void findDeliver(FindEvaPostBean bean,File... files);

        //提交评价
        void findEvaSub(FindEvaPostBean evaPostBean);

        //举报反馈带图片
        void findFeedBack(FindEvaPostBean bean,File... files);

        //提交申诉
        void findSub(FindSubPostBean bean,File... files);
    }

}
