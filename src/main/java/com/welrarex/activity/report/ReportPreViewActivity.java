/*
 * Shows a full-screen, landscape report preview as a vertically laid out RecyclerView of template
 * pages. Pages come from one of two sources. A non-zero "id" extra starts a presenter request
 * whose result arrives in showEditView; otherwise the serializable "list" extra is shown at once.
 * The "more" button opens one of two pop-ups depending on the "couldEdit" extra, and the editable
 * one can pass the same id on to ReportEditActivity. Of the contract callbacks, only showEditView
 * and showErrorMessage act, and each turns the loading state off.
 */
package com.welrarex.activity.report;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.knowledge.tiktok.OnViewPagerListener;
import com.welrarex.activity.knowledge.tiktok.ViewPagerLayoutManager;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.fragment.ReportActivityContract;
import com.welrarex.activity.report.fragment.ReportActivityPresenter;
import com.welrarex.adapter.ReportPreviewAdapter;
import com.welrarex.model.PPTViewPostBean;
import com.welrarex.model.ReportDefaultReceiver;
import com.welrarex.model.ReportDetailBean;
import com.welrarex.model.ReportDetailReviewBean;
import com.welrarex.model.ReportDraftResultBean;
import com.welrarex.model.ReportFieldBean;
import com.welrarex.model.ReportIncomeBean;
import com.welrarex.model.ReportListResultBean;
import com.welrarex.model.ReportPreBean;
import com.welrarex.model.ReportSaveBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

/**
 * 汇报预览页面
 */
public class ReportPreViewActivity extends BaseActivity implements View.OnClickListener, ReportActivityContract.View {
    @BindView(R.id.preview_rcy)
    RecyclerView preview_rcy;
    @BindView(R.id.more)
    ImageView more;
    private ReportPreviewAdapter reportPreviewAdapter;
    private ReportActivityPresenter reportActivityPresenter;

    /**
     * Before returning the preview layout id, this hides the status bar and requests landscape.
     * Calling it therefore changes the window as well.
     */
    @Override
    protected int initLayout() {
        // 隐藏顶底部状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //强制设置屏幕为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.acnv_report_preview_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.acnv_report_preview_menu, menu);
        return true;
    }

    /**
     * popup_finish closes the screen. Every item, handled or not, is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.popup_finish:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still in flight is dropped with the screen.
        reportActivityPresenter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter receives this activity as its view and reports back through the show
        // callbacks below.
        reportActivityPresenter = new ReportActivityPresenter(this);
        reportPreviewAdapter = new ReportPreviewAdapter(this);
        // Lays out the preview pages vertically through ViewPagerLayoutManager, which also
        // supplies the page listener set at the end of this method.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        preview_rcy.setLayoutManager(viewPagerLayoutManager);
        preview_rcy.setAdapter(reportPreviewAdapter);
        // An id of 0, including a missing extra, means the pages come from the intent. With a
        // non-zero id, say 12, a PPTViewPostBean carrying the user's token and pptId 12 is sent.
        // Loading then stays on until showEditView or showErrorMessage runs.
        int id = getIntent().getIntExtra("id", 0);
        if (id != 0) {
            PPTViewPostBean bean = new PPTViewPostBean();
            bean.setToken(UserManager.getInstance().getUser().getToken());
            bean.setPptId(id);
            reportActivityPresenter.getEditView(bean);
            enableLoading(true);
        } else {
            // The caller must put a List of ReportSaveBean.TplList under "list"; the cast is
            // unchecked, and the adapter gets it without a fetch.
            List<ReportSaveBean.TplList> lists = (List<ReportSaveBean.TplList>) getIntent().getSerializableExtra("list");
            reportPreviewAdapter.setList(lists);
        }
        more.setVisibility(View.VISIBLE);
        // couldEdit defaults to false, so only callers that set it get the edit choice. In that
        // pop-up, position 0 opens ReportEditActivity with fromMeeting true, the same id and the
        // caller's meetingId (0 if absent), then closes this preview. Position 1 only closes it.
        if (getIntent().getBooleanExtra("couldEdit", false)) {
            more.setOnClickListener(v -> AResultUtil.showMeetingPrePop(ReportPreViewActivity.this, more, (position -> {
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.setClass(ReportPreViewActivity.this, ReportEditActivity.class);
                    intent.putExtra("fromMeeting", true);
                    intent.putExtra("id", id);
                    intent.putExtra("meetingId", getIntent().getIntExtra("meetingId", 0));
                    startActivity(intent);
                    finish();
                } else if (position == 1) {
                    ReportPreViewActivity.this.finish();
                }

            })));
        } else {
            // The read-only pop-up acts only on position 1, which closes the preview.
            more.setOnClickListener(v -> AResultUtil.showMeetingPrePop2(ReportPreViewActivity.this, more, (position -> {
                if (position == 1) {
                    ReportPreViewActivity.this.finish();
                }
            })));
        }


        // Of the three callbacks, only onPageRelease does anything, and it just logs the released
        // position.
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtil.log("onPageRelease position = " + position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

            }
        });
    }

    // 根据ID 获取预览页面
    @Override
    public void showEditView(ReportSaveBean result) {
        enableLoading(false);
        reportPreviewAdapter.setList(result.getTplList());
        reportPreviewAdapter.notifyDataSetChanged();
    }

    /**
     * Turns loading off and leaves the adapter with whatever list it already had.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
    }

    /**
     * The remaining contract callbacks have empty bodies. Apart from onDestroy, this screen calls
     * only getEditView on the presenter.
     */
    @Override
    public void showDeleteResult() {

    }

    @Override
    public void showSubmitResultConfrim() {

    }

    @Override
    public void showReviewSubmitResult() {

    }

    @Override
    public void showReportEditSubResult() {

    }

    @Override
    public void showReportSubmitResult(boolean isSuccess) {

    }

    @Override
    public void showDeleteCommentResult() {

    }

    @Override
    public void showReportList(List<ReportPreBean> preBeans) {
    }

    @Override
    public void showUnBindResult() {

    }

    @Override
    public void showSaveDraftResult() {

    }

    @Override
    public void showIncome(List<ReportIncomeBean> income) {

    }

    @Override
    public void showGetDraftResult(ReportDraftResultBean result) {

    }

    @Override
    public void showReportDetail(ReportDetailBean result) {

    }

    @Override
    public void showFieldList(List<ReportFieldBean> fields) {

    }

    @Override
    public void showCommentList(List<CommentListBean> list) {

    }

    @Override
    public void showReportList(ReportListResultBean result) {

    }

    @Override
    public void showDefaultReceivers(List<ReportDefaultReceiver> receivers) {

    }

    @Override
    public void setPresenter(ReportActivityContract.Presenter presenter) {

    }

    @Override
    public void showReportReviewList(ReportDetailReviewBean reviewBean) {

    }
}
