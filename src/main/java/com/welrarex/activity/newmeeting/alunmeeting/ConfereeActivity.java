/*
 * Requests one large page of reports through ReportActivityPresenter and turns the loading spinner
 * on while it waits. It also offers a bottom-sheet dialog to delete a report by id. A successful
 * delete shows a toast and reissues the same list request, and errors clear the spinner and show
 * the message. Of the many ReportActivityContract.View callbacks, only
 * showReportList(ReportListResultBean), showDeleteResult and showErrorMessage do anything.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.fragment.ReportActivityContract;
import com.welrarex.activity.report.fragment.ReportActivityPresenter;
import com.welrarex.model.ReportDefaultReceiver;
import com.welrarex.model.ReportDetailBean;
import com.welrarex.model.ReportDetailReviewBean;
import com.welrarex.model.ReportDraftResultBean;
import com.welrarex.model.ReportFieldBean;
import com.welrarex.model.ReportIncomeBean;
import com.welrarex.model.ReportListPostBean;
import com.welrarex.model.ReportListResultBean;
import com.welrarex.model.ReportPreBean;
import com.welrarex.model.ReportSaveBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

/**
 * Acts as the view for ReportActivityPresenter, which is created with this activity in initData.
 */
public class ConfereeActivity extends BaseActivity implements View.OnClickListener, ReportActivityContract.View {

    private ReportActivityPresenter reportActivityPresenter;

    private String[] titles = new String[]{"今日", "明日", "本周", "本月"};
    private List<List<ReportListResultBean.ListBean>> lists = null;


    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_note_main_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        reportActivityPresenter = new ReportActivityPresenter(this);
        // Asks for page 1 with size 10000, so the whole list comes in one page; listType and type
        // are both sent as 0.
        ReportListPostBean reportListPostBean = new ReportListPostBean();
        reportListPostBean.setListType(0);
        reportListPostBean.setPage(1);
        reportListPostBean.setSize(10000);
        reportListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        reportListPostBean.setType(0);
        reportActivityPresenter.getList(reportListPostBean);
        // The spinner is turned on after the request is issued, and the presenter's result or
        // error callback turns it off.
        enableLoading(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    /**
     * Forwards a delete request for a report id to the confirmation dialog. As an inner class, it
     * needs an enclosing ConfereeActivity instance.
     */
    class deleteHistoryItem implements DeleteItem {

        @Override
        public void deleteItem(int id) {
            ConfereeActivity.this.showBottomDialog(id);
        }
    }

    /**
     * Builds a fresh dialog on each call. Tapping the dismiss view just closes it, while tapping
     * deleteRL sends the delete for the given id.
     */
    private void showBottomDialog(int id) {
        Dialog mDialog = new Dialog(this, R.style.DialogTheme);
        // 填充对话框的布局
        View inflate = View.inflate(this, R.layout.dialog_report_delete, null);
        mDialog.setContentView(inflate);
        Window dialogWindow = mDialog.getWindow();
        // Anchors the dialog to the bottom of the screen. Layout -1 and -2 are MATCH_PARENT width
        // and WRAP_CONTENT height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(-1, -2);
        mDialog.show();
        TextView activity_singlechat_edt_content = mDialog
                .findViewById(R.id.activity_singlechat_edt_content);
        // This view only closes the dialog; nothing is sent.
        activity_singlechat_edt_content.setOnClickListener(v -> mDialog.dismiss());
        RelativeLayout deleteRL = mDialog.findViewById(R.id.deleteRL);
        // Sends only the id and token, turns the spinner on, and closes the dialog before the
        // presenter answers.
        deleteRL.setOnClickListener(v -> {
            ReportListPostBean reportListPostBean = new ReportListPostBean();
            reportListPostBean.setId(id);
            reportListPostBean.setToken(UserManager.getInstance().getUser().getToken());
            reportActivityPresenter.deleteHistoryItem(reportListPostBean);
            enableLoading(true);
            mDialog.dismiss();
        });
    }

    /**
     * Callback interfaces that take an item id; DeleteItem is implemented by deleteHistoryItem
     * above.
     */
    public interface OnSelectCallBackListener {
        void onSelect(int id);
    }

    public interface DeleteItem {
        void deleteItem(int id);
    }

    @Override
    public void setPresenter(ReportActivityContract.Presenter presenter) {

    }

    @Override
    public void showReportList(ReportListResultBean reportListResultBean) {
        // Only clears the spinner; the received list is not read here.
        enableLoading(false);
    }

    @Override
    public void showReportList(List<ReportPreBean> preBeans) {

    }

    /**
     * After a delete, reissues exactly the request from initData. Keep the two in step so the
     * reload returns the same list.
     */
    @Override
    public void showDeleteResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "删除成功");
        ReportListPostBean reportListPostBean = new ReportListPostBean();
        reportListPostBean.setListType(0);
        reportListPostBean.setPage(1);
        reportListPostBean.setSize(10000);
        reportListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        reportListPostBean.setType(0);
        reportActivityPresenter.getList(reportListPostBean);
        enableLoading(true);
    }

    @Override
    public void showErrorMessage(String message) {
        // Clears the spinner whichever request failed, whether it was the list or a delete.
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showReportDetail(ReportDetailBean reportDetailBean) {

    }

    @Override
    public void showReportReviewList(ReportDetailReviewBean reportDetailReviewBean) {

    }

    @Override
    public void showCommentList(List<CommentListBean> listBeans) {

    }

    @Override
    public void showSaveDraftResult() {

    }

    @Override
    public void showGetDraftResult(ReportDraftResultBean reportDraftResultBean) {

    }

    @Override
    public void showSubmitResultConfrim() {

    }

    @Override
    public void showReportSubmitResult(boolean isCommit) {

    }

    @Override
    public void showEditView(ReportSaveBean reportSaveBean) {

    }

    @Override
    public void showIncome(List<ReportIncomeBean> reportIncomeBeans) {

    }

    @Override
    public void showFieldList(List<ReportFieldBean> reportFieldBeans) {

    }

    @Override
    public void showDefaultReceivers(List<ReportDefaultReceiver> list) {

    }

    @Override
    public void showUnBindResult() {

    }

    @Override
    public void showDeleteCommentResult() {

    }

    @Override
    public void showReviewSubmitResult() {

    }

    @Override
    public void showReportEditSubResult() {

    }
}
