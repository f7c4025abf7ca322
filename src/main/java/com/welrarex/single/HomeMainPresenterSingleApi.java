/*
 * Shared singleton that is the client's gateway to the home module's server calls: activity
 * configuration, account and price info, invitations, attendance check-in and matrix data, leave
 * and out-of-office requests and approvals, work reports and drafts, QR login, comments and PPT
 * files. Every method except firstOrderCoupon calls the ActiveConfigService, and every one applies
 * TransformUtils.defaultSchedulers before returning the Observable. Only reportSaveDraft changes
 * its argument before sending it; the others forward their request beans unchanged. The only state
 * kept is the singleton reference.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.ActiveModel;
import com.welrarex.model.ActivePostModel;
import com.welrarex.model.AttBean;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.AttGetDaysPostBean;
import com.welrarex.model.AttHistoryListItemBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.AttLeavePostBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.AttListBean;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.DialogInfo;
import com.welrarex.model.LeaveNewDetailModel;
import com.welrarex.model.MatrixBean;
import com.welrarex.model.PPTViewPostBean;
import com.welrarex.model.PayAccount;
import com.welrarex.model.QrLoginResultBean;
import com.welrarex.model.QrResultBean;
import com.welrarex.model.RegTokenBean;
import com.welrarex.model.ReportDetailBean;
import com.welrarex.model.ReportDetailReviewBean;
import com.welrarex.model.ReportDraftDetailBean;
import com.welrarex.model.ReportFieldBean;
import com.welrarex.model.ReportIncomeBean;
import com.welrarex.model.ReportListPostBean;
import com.welrarex.model.ReportListResultBean;
import com.welrarex.model.ReportPreBean;
import com.welrarex.model.ReportSaveBean;
import com.welrarex.model.ReportSubmitBean;
import com.welrarex.model.StaffScheduleInfoPostBean;
import com.welrarex.model.StaffScheduleInfoResultBean;
import com.welrarex.model.StaffTokenBean;
import com.welrarex.model.comment.CommentAddPostBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.outmodule.OutDetailBean;
import com.welrarex.model.outmodule.OutListItemBean;
import com.welrarex.model.outmodule.OutPostBean;
import com.welrarex.model.outmodule.SearchOutDate;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.utils.GsonUtils;

import java.util.List;

import rx.Observable;

public class HomeMainPresenterSingleApi {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to all threads.
     */
    private static volatile HomeMainPresenterSingleApi instance;

    private HomeMainPresenterSingleApi() {

    }

    /**
     * The first null check avoids taking the lock on every call, and the second, inside the lock,
     * keeps two racing threads from each creating an instance.
     */
    public static HomeMainPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (HomeMainPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new HomeMainPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<ActiveModel> getActive(ActivePostModel activePostModel) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getActive(activePostModel)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<AccountInfoBean> getAccountInfo(AttDetailPostBean attDetailPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getAccountInfo(attDetailPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Takes no arguments and calls the service's getPrice endpoint, returning a PayAccount.
     */
    public Observable<PayAccount> getPriceNew() {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getPrice()
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * The only call here to the shop service. The boolean becomes an int flag, for example true
     * sends 1 and false sends 0.
     */
    public Observable<ShopCouponList> firstOrderCoupon(boolean isFirstOrder) {
        return  RetrofitManager.getInstance()
                .getShopService()
                .firstOrderCoupon(isFirstOrder?1:0)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * invite and inviteResult send the same StaffTokenBean type to two endpoints and return
     * untyped results, so callers only react to success or error.
     */
    public Observable<Object> invite(StaffTokenBean staffTokenBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .invite(staffTokenBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> inviteResult(StaffTokenBean staffTokenBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .inviteResult(staffTokenBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<DialogInfo> getDialogInfo(StaffTokenBean staffTokenBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getDialogInfo(staffTokenBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Sends the attendance check-in bean as given; any location or time fields must already be
     * filled by the caller.
     */
    public Observable<Object> attSubmit(AttBean attBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .attSubmit(attBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<AttListBean> getAttList(AttListPostBean attListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getAttList(attListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * Uses the same AttListPostBean request type as getAttList, so one query object can drive both
     * the list and the matrix view.
     */
    public Observable<MatrixBean> getMTData(AttListPostBean attListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getMTData(attListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * getLeaveDate and getOutDate accept the same query bean and both return SearchOutDate lists,
     * one from leave records and one from out-of-office records.
     */
    public Observable<List<SearchOutDate>> getLeaveDate(AttListPostBean attListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getLeaveDate(attListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<List<SearchOutDate>> getOutDate(AttListPostBean attListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getOutDate(attListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<StaffScheduleInfoResultBean> getStaffScheduleInfo(StaffScheduleInfoPostBean staffScheduleInfoPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getStaffScheduleInfo(staffScheduleInfoPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * The method name says submit, but the service call used is attAddLeave.
     */
    public Observable<Object> attLeaveSubmit(AttLeaveBean attLeaveBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .attAddLeave(attLeaveBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> attOutSubmit(OutPostBean attLeaveBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .attOutSubmit(attLeaveBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Calls getVaLeaveList, and unlike getOutList and getApprovalList, which share the
     * AttLeavePostBean input, it returns a list rather than one OutListItemBean.
     */
    public Observable<List<AttHistoryListItemBean>> getLeaveList(AttLeavePostBean attLeavePostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getVaLeaveList(attLeavePostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<OutListItemBean> getOutList(AttLeavePostBean attLeavePostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getOutList(attLeavePostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<OutListItemBean> getApprovalList(AttLeavePostBean attLeavePostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getApprovalList(attLeavePostBean)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * Overloaded by argument type: an AttCodeBean fetches the status list via getVctList, while
     * the AttDetailPostBean overload below fetches one record's detail.
     */
    public Observable<List<AttLeaveStatusBean>> getLeaveStatus(AttCodeBean attCodeBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getVctList(attCodeBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * The server computes the day count and returns it as a Float, so half days can appear as
     * fractional values.
     */
    public Observable<Float> getDays(AttGetDaysPostBean attLeavePostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getDays(attLeavePostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Shares the name with the status-list overload but calls getDetail and returns an
     * AttDetailBean.
     */
    public Observable<AttDetailBean> getLeaveStatus(AttDetailPostBean attDetailPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getDetail(attDetailPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<OutDetailBean> getOutDetail(AttDetailPostBean attDetailPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getOutDetail(attDetailPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<LeaveNewDetailModel> getLeaveDetail(AttDetailPostBean attDetailPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getLeaveDetail(attDetailPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * outCancel and submitApprovalResult both act on the record named in AttDetailPostBean and
     * return untyped results.
     */
    public Observable<Object> outCancel(AttDetailPostBean attDetailPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .outCancel(attDetailPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> submitApprovalResult(AttDetailPostBean attDetailPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .submitApprovalResult(attDetailPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Forwards the token bean to the service's regToken endpoint.
     */
    public Observable<Object> regToekn(RegTokenBean regTokenBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .regToken(regTokenBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> reportSumit(ReportSubmitBean attBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .reportSubmit(attBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Order matters: the body is serialized from the bean before category and deviceType are set,
     * so the JSON holds the draft as the caller built it, including any body it already had, but
     * not these two values. For example, a draft with type 3 is sent with category 3, deviceType 1
     * and a body containing type 3. The caller's bean is changed in place.
     */
    public Observable<Object> reportSaveDraft(ReportDraftDetailBean reportDraftDetailBean) {
        reportDraftDetailBean.setBody(GsonUtils.toJson(reportDraftDetailBean));
        reportDraftDetailBean.setCategory(reportDraftDetailBean.getType());
        reportDraftDetailBean.setDeviceType(1);
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .saveDraft(reportDraftDetailBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Most report calls below take the same ReportListPostBean and differ only in endpoint and
     * return type, so which fields the caller fills decides which result makes sense.
     */
    public Observable<ReportListResultBean> getReportList(ReportListPostBean reportListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getReportList(reportListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<List<ReportFieldBean>> getFieldList(ReportListPostBean reportListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getFieldList(reportListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<ReportDetailBean> getReportDetail(ReportListPostBean reportListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getReportDetail(reportListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<ReportDetailReviewBean> getReviewList(ReportListPostBean reportListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getReportReview(reportListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Sends a review for a report using the same ReportListPostBean request type as the report
     * reads above.
     */
    public Observable<Object> submitReview(ReportListPostBean reportListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .reportReviewSubmit(reportListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<List<ReportIncomeBean>> getReportData(ReportListPostBean reportListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getReportData(reportListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Deletes a report history entry named in the ReportListPostBean; the result is untyped.
     */
    public Observable<Object> deleteHistoryItem(ReportListPostBean reportListPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .deleteItem(reportListPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Two-step QR login: qrLoginScan reports the scanned code and returns a result, and
     * qrLoginScanConfirm sends the same kind of QrResultBean to approve the login.
     */
    public Observable<QrLoginResultBean> qrLoginScan(QrResultBean qrResultBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .qrLoginScan(qrResultBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<QrLoginResultBean> qrLoginScanConfirm(QrResultBean qrResultBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .qrLoginScanConfirm(qrResultBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * addComment, getCommentList and deleteComment all take a CommentAddPostBean, and only the
     * list call returns typed data.
     */
    public Observable<Object> addComment(CommentAddPostBean commentAddPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .commentAdd(commentAddPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> deletePPT(PPTViewPostBean pptViewPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .deletePPT(pptViewPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * savePPT sends a ReportSaveBean, and getPPTView returns the same type, so a viewed PPT record
     * has the shape needed to save it again.
     */
    public Observable<Object> savePPT(ReportSaveBean reportSaveBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .savePPT(reportSaveBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<ReportSaveBean> getPPTView(PPTViewPostBean pptViewPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getPPTView(pptViewPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * The only method that takes a CommonMeetingPostBean; it returns a list of ReportPreBean
     * items.
     */
    public Observable<List<ReportPreBean>> getExtract(CommonMeetingPostBean commonMeetingPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getExtract(commonMeetingPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<List<CommentListBean>> getCommentList(CommentAddPostBean commentAddPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getCommentList(commentAddPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }
    public Observable<Object> deleteComment(CommentAddPostBean commentAddPostBean) {
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .delComment(commentAddPostBean)
                .compose(TransformUtils.defaultSchedulers());
    }
}
