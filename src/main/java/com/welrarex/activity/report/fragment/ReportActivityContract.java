/*
 * Declares the two sides of the report screens' view–presenter split. The View side receives
 * results: lists, drafts, detail, comments and the outcomes of save, submit, delete and review.
 * The Presenter side issues the matching requests, each taking a request bean. A View method is
 * typically the callback for one Presenter call, such as getDraft then showGetDraftResult, or
 * addComment then showCommentList. Each side is typed against the other through BaseView and
 * BasePresenter.
 */
package com.welrarex.activity.report.fragment;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.PPTViewPostBean;
import com.welrarex.model.ReportDefaultReceiver;
import com.welrarex.model.ReportDetailBean;
import com.welrarex.model.ReportDetailReviewBean;
import com.welrarex.model.ReportDraftDetailBean;
import com.welrarex.model.ReportDraftPostBean;
import com.welrarex.model.ReportDraftResultBean;
import com.welrarex.model.ReportFieldBean;
import com.welrarex.model.ReportIncomeBean;
import com.welrarex.model.ReportListPostBean;
import com.welrarex.model.ReportListResultBean;
import com.welrarex.model.ReportPreBean;
import com.welrarex.model.ReportSaveBean;
import com.welrarex.model.ReportSubmitBean;
import com.welrarex.model.comment.CommentAddPostBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.meeting.CommonMeetingPostBean;

import java.io.File;
import java.util.List;

public interface ReportActivityContract {

    /**
     * Implemented by the report fragments; the shown fragments fill only some methods and leave
     * others as empty bodies.
     */
    interface View extends BaseView<ReportActivityContract.Presenter> {



        /**
         * Overloaded with the showReportList(ReportListResultBean) below; callers pick the version
         * by argument type, a list of beans or a paged result bean.
         */
        void showReportList(List<ReportPreBean> list);

        void showFieldList(List<ReportFieldBean> fieldList);

        void showIncome(List<ReportIncomeBean> incomeList);

        void showCommentList(List<CommentListBean> commentList);

        void showGetDraftResult(ReportDraftResultBean data);

        void showSaveDraftResult();

        void showSubmitResultConfrim();

        /**
         * The flag tells the view whether the submit result still needs a confirmation step, which
         * showSubmitResultConfrim handles.
         */
        void showReportSubmitResult(boolean needConfirm);

        void showDefaultReceivers(List<ReportDefaultReceiver> receiverList);

        void showReportReviewList(ReportDetailReviewBean detailReviewBean);

        void showReportDetail(ReportDetailBean detailBean);


        void showDeleteCommentResult();


        void showReportList(ReportListResultBean resultBean);

        void showEditView(ReportSaveBean data);

        void showDeleteResult();

        void showUnBindResult();

        void showReportEditSubResult();

        void showReviewSubmitResult();
    }

    /**
     * Each request takes a post bean describing what to fetch or change, and reports back only
     * through the View methods above.
     */
    interface Presenter extends BasePresenter {


        void getList(ReportListPostBean postBean);

        void getFieldList(ReportListPostBean postBean);

        void getIncome(ReportListPostBean postBean);

        void getCommentList(CommentAddPostBean addPostBean);

        void getDraft(ReportDraftPostBean postBean);

        /**
         * Besides the draft bean, it takes two separate arrays of files, which are passed along
         * with the draft.
         */
        void saveDraft(ReportDraftDetailBean detail, File[] tag1Dir, File[] tag2Dir);

        /**
         * Takes the same pair of file arrays as saveDraft, so a draft and a final submission carry
         * attachments the same way.
         */
        void reportSubmit(ReportSubmitBean detail, File[] tag1Dir, File[] tag2Dir);

        void getReceivers(ReportListPostBean postBean);

        void getReportReviewList(ReportListPostBean postBean);

        void getReportDetail(ReportListPostBean postBean);

        void addComment(CommentAddPostBean addPostBean);

        void deleteComment(CommentAddPostBean addPostBean);

        void getEditView(PPTViewPostBean detailPostBean);

        void deleteHistoryItem(ReportListPostBean detailPostBean);

        void unBind(CommonMeetingPostBean postBean);

        void editSub(ReportSaveBean detailBean);

        void reviewSubmit(ReportListPostBean postBean);

        /**
         * Takes the same CommonMeetingPostBean type as unBind; nothing in the View side pairs with
         * it by name.
         */
        void extract(CommonMeetingPostBean idPostBean);
    }
}
