/*
 * Groups the view and presenter interfaces for the outing module. They cover attendance lists and
 * submits, leave and outing lists and submits, and detail, cancel and approval actions. The
 * approval screens implement LeaveView and LeaveDetailView and talk to OutModuleActivityPresenter,
 * which is assigned both as a LeavePresenter and as a LeaveDetailPresenter. Every view interface
 * extends BaseView<Presenter>, so setPresenter takes the base Presenter type even in the leave
 * views.
 */
package com.welrarex.activity.outmodule;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.AttBean;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.AttLeaveListBean;
import com.welrarex.model.AttLeavePostBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.AttListBean;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.LeaveNewDetailModel;
import com.welrarex.model.outmodule.OutDetailBean;
import com.welrarex.model.outmodule.OutListItemBean;
import com.welrarex.model.outmodule.OutPostBean;

import java.io.File;
import java.util.List;

public interface OutModuleActivityContract {
    interface Presenter extends BasePresenter {
        void queryAttList(AttListPostBean postBean);
        void attSubmit(AttBean postBean);
    }

    interface View extends BaseView<Presenter> {
        void showAttendanceList(AttListBean attendanceListResponse);

        void attSubmitResult(boolean result);
    }

    interface LeavePresenter extends BasePresenter {
        void queryAttLeaveList(AttLeavePostBean postBean);
        void queryAttOutList(AttLeavePostBean postBean);

        /**
         * Used by both approval list fragments, whose requests differ only in unApproval. The
         * answer comes back through LeaveView.showOutList.
         */
        void queryApprovalList(AttLeavePostBean postBean);
        /**
         * files is varargs, so a submit can carry zero or more attachments.
         */
        void attLeaveSubmit(AttLeaveBean postBean, File... files);
        void attOutSubmit(OutPostBean postBean,File... files);
        void getLeaveStatus(AttCodeBean postBean);
    }

    interface LeaveView extends BaseView<Presenter> {
        void showLeaveList(AttLeaveListBean attLeaveListBean);
        /**
         * Receives the approval list results and, in the approval fragments, rebuilds the list.
         */
        void showOutList(OutListItemBean outListItemBean);
        void attLeaveSubmitResult(boolean result,String message);
        void attOutSubmitResult(boolean result,String message);
        void showLeaveStatus(List<AttLeaveStatusBean> status);
    }

    interface LeaveDetailPresenter extends BasePresenter {
        void
        getLeaveDetail(AttDetailPostBean detailPostBean);
        void getOutDetail(AttDetailPostBean detailPostBean);
        void getDetail(AttDetailPostBean detailPostBean);
        void outCancel(AttDetailPostBean detailPostBean);
        /**
         * OutApprovalIdea sends the record id, op code, trimmed reason and token through this
         * call.
         */
        void submitApprovalResult(AttDetailPostBean detailPostBean);

    }

    interface LeaveDetailView extends BaseView<Presenter> {
        void showLeaveDetail(LeaveNewDetailModel outDetailBean);
        void showOutDetail(OutDetailBean outDetailBean);
        void showDetail(AttDetailBean tBean);
        /**
         * OutApprovalIdea hides loading and closes itself on this callback.
         */
        void outCancelResult();

    }
}
