/*
 * Runs a full-screen, landscape editor for a report made of pages, where each page pairs a
 * ReportPreBean with a view group inflated from one of seven template layouts chosen by its tplId.
 * The field list and the left RecyclerView adapter both hold these pages, and the right container
 * replace_view shows one page's view group at a time. Pages arrive in three ways: the presenter's
 * edit view (requested when an "id" extra is present), a template picked in
 * ReportSelectTemplateActivity, or pages extracted from a journal picked in ReportHistoryActivity.
 * Images are picked through Matisse, and the chosen path is written back to the bean of the page
 * that owns the tapped slot. Before preview or submit, setViewGroupValue copies the typed text
 * from each page's EditTexts back into its bean. The beans are then sent to ReportPreViewActivity
 * or to the presenter's editSub, and a successful save returns result code 10070 to the caller.
 */
package com.welrarex.activity.report;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.fragment.ReportActivityContract;
import com.welrarex.activity.report.fragment.ReportActivityPresenter;
import com.welrarex.adapter.ReportCreateItemAdapter;
import com.welrarex.adapter.SimpleItemTouchHelperCallback;
import com.welrarex.model.PPTViewPostBean;
import com.welrarex.model.ReportCreateBean;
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
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 录入汇报信息
 */
public class ReportEditActivity extends BaseActivity implements View.OnClickListener, ReportActivityContract.View {

    /**
     * Screen height in pixels, read from the default display in initData; like width it is only
     * stored and logged here.
     */
    private int height = 0;
    @BindView(R.id.list_add_rl)
    RelativeLayout list_add_rl;

    @BindView(R.id.left_list_rct)
    RecyclerView left_list_rct;
    @BindView(R.id.review_rl)
    RelativeLayout review_rl;
    @BindView(R.id.exit_rl)
    RelativeLayout exit_rl;
    @BindView(R.id.delete_rl)
    RelativeLayout delete_rl;
    @BindView(R.id.insert_log_rl)
    RelativeLayout insert_log_rl;
    /**
     * Pages of the report in display order; index i here is meant to match position i in the
     * adapter, because setViewGroupValue and setReportViewGroupValue index this list with adapter
     * positions.
     */
    private List<ReportCreateBean> list = new ArrayList<>();
    /**
     * Drives the left page list; it starts out holding this same list object (see initRcy) but can
     * be given a fresh copy when a template page is added.
     */
    private ReportCreateItemAdapter reportCreateItemAdapter;
    @BindView(R.id.submit_rl)
    RelativeLayout submit_rl;
    @BindView(R.id.replace_view)
    RelativeLayout replace_view;
    @BindView(R.id.page)
    TextView page;
    /**
     * Image slot last tapped, stored by selectPic and read when the picker returns under request
     * code 0; the picked image is applied to whatever slot this holds at that moment.
     */
    private ViewGroup currentSelectViewGroup;
    /**
     * Page position passed to selectPic together with the slot; stored for the current pick.
     */
    private int currentSelectPositon = -1;
    /**
     * Created in initData after initRcy and released in onDestroy; every network call on this
     * screen (getEditView, editSub, extract) goes through it.
     */
    private ReportActivityPresenter reportActivityPresenter;
    /**
     * Meeting id from the "meetingId" extra, defaulting to 0, sent as the bizId of the saved
     * report.
     */
    private int meetingId;
    private boolean first = true;
    /**
     * Screen width in pixels from the default display, recorded next to height in initData.
     */
    private int width;

    /**
     * Window flags and orientation are set here, before the layout id is handed back, so the
     * screen is full-screen and landscape from the start.
     */
    @Override
    protected int initLayout() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        return R.layout.acnv_report_edit_detail_land;
    }

    /**
     * Routes all six toolbar areas to this activity's onClick, which tells them apart by view id.
     */
    @Override
    protected void addListener() {
        super.addListener();
        list_add_rl.setOnClickListener(this);
        review_rl.setOnClickListener(this);
        exit_rl.setOnClickListener(this);
        delete_rl.setOnClickListener(this);
        insert_log_rl.setOnClickListener(this);
        submit_rl.setOnClickListener(this);
    }


    /**
     * Failure callback from the presenter: hides the loading overlay turned on by the last request
     * and shows the message as a short toast.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }


    /**
     * Builds pages from the saved report returned by the presenter's edit-view request: one bean
     * and one inflated view group per template entry, appended to list after any pages already
     * there.
     */
    @Override
    public void showEditView(ReportSaveBean model) {
        enableLoading(false);

        // Every view group is inflated and attached to its bean before any values are filled, so
        // the second loop can rely on list.get(i).getViewGroup() being set for each index.
        for (int i = 0; i < model.getTplList().size(); i++) {
            ReportPreBean reportPreBean = model.getTplList().get(i);
            ReportCreateBean reportCreateBean = new ReportCreateBean();
            reportCreateBean.setReportPreBean(reportPreBean);
            ViewGroup viewGroup = addViewGroup(reportPreBean.getTplId());
            reportCreateBean.setViewGroup(viewGroup);
            list.add(reportCreateBean);
        }

        // Fills each page's EditTexts and starts loading its images from the bean; for example, a
        // type 4 entry with url1 and url2 set starts two asynchronous Glide loads into its left
        // and right slots.
        for (int i = 0; i < list.size(); i++) {
            setReportViewGroupValue(i);
        }

        // Click handlers for image slots are attached to every page in list, and each handler
        // carries that page's index.
        addImageClick();

        // The adapter is pointed at list again and the last page is marked selected; with 3 pages
        // the selection becomes index 2.
        reportCreateItemAdapter.setList(list);
        reportCreateItemAdapter.setSelect(list.size() - 1);

        // The label shows the last page as current, so 3 pages give "第3页 共 3 页".
        page.setText("第" + list.size() + "页 共 " + list.size() + " 页");
        reportCreateItemAdapter.notifyDataSetChanged();



    }

    /**
     * The presenter's field list is not used here; the callback does nothing.
     */
    @Override
    public void showFieldList(List<ReportFieldBean> list) {

    }


    @Override
    public void showDefaultReceivers(List<ReportDefaultReceiver> list) {

    }

    @Override
    public void setPresenter(ReportActivityContract.Presenter presenter) {

    }

    @Override
    public void showReportList(ReportListResultBean model) {

    }

    @Override
    public void showDeleteResult() {

    }

    @Override
    public void showDeleteCommentResult() {

    }

    /**
     * Only clears the loading overlay; the detail bean is not shown on this screen.
     */
    @Override
    public void showReportDetail(ReportDetailBean bean) {
        enableLoading(false);
    }

    @Override
    public void showSubmitResultConfrim() {

    }


    @Override
    public void showGetDraftResult(ReportDraftResultBean reportDraft) {

    }

    @Override
    public void showSaveDraftResult() {

    }

    @Override
    public void showCommentList(List<CommentListBean> list) {

    }

    @Override
    public void showReportReviewList(ReportDetailReviewBean bean) {
        enableLoading(false);
    }

    @Override
    public void showReviewSubmitResult() {
        enableLoading(false);
    }

    @Override
    public void showIncome(List<ReportIncomeBean> reportIncomeBeanList) {
        enableLoading(false);
    }

    @Override
    public void showUnBindResult() {
        enableLoading(false);
    }

    /**
     * Same page-building steps as showEditView, but fed by a plain list of templates; the new
     * pages are appended to any already in list.
     */
    @Override
    public void showReportList(List<ReportPreBean> list) {
        enableLoading(false);

        // this.list is named explicitly because the parameter, also called list, shadows the
        // field.
        for (int i = 0; i < list.size(); i++) {
            ReportPreBean reportPreBean = list.get(i);
            ReportCreateBean reportCreateBean = new ReportCreateBean();
            reportCreateBean.setReportPreBean(reportPreBean);
            ViewGroup viewGroup = addViewGroup(reportPreBean.getTplId());
            reportCreateBean.setViewGroup(viewGroup);
            this.list.add(reportCreateBean);
        }

        for (int i = 0; i < this.list.size(); i++) {
            setReportViewGroupValue(i);
        }

        addImageClick();

        reportCreateItemAdapter.setList(this.list);
        reportCreateItemAdapter.setSelect(this.list.size() - 1);

        // With this.list holding 4 pages after the append, the label reads "第4页 共 4 页".
        page.setText("第" + this.list.size() + "页 共 " + this.list.size() + " 页");
        reportCreateItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showReportSubmitResult(boolean b) {

    }

    /**
     * Success callback for the save: hides the loading overlay, reports success, returns result
     * code 10070 to the activity that started this one, and closes the editor.
     */
    @Override
    public void showReportEditSubResult() {
        enableLoading(false);
        ToastUtil.showShort(ReportEditActivity.this, "添加汇报成功");
        setResult(10070);
        finish();
    }

    /**
     * Handles the six toolbar areas; super.onClick runs first, so whatever BaseActivity does with
     * clicks also happens for every button here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Leaves without saving; edits made in the page views are not written anywhere.
            case R.id.exit_rl:
                finish();
                break;
            case R.id.insert_log_rl:

                // Opens the journal history screen in its "fromMeeting" mode; the pick comes back
                // under request code 10000 in onActivityResult.
                Intent intent2 = new Intent();
                intent2.setClass(ReportEditActivity.this, ReportHistoryActivity.class);
                intent2.putExtra("fromMeeting", true);
                startActivityForResult(intent2, 10000);
                break;

            case R.id.review_rl:

                // With no pages there is nothing to preview, so the click is ignored.
                if (reportCreateItemAdapter.getList().size() == 0) {
                    return;
                }
                // The keyboard is hidden before the preview screen opens.
                hideKeyboard();
                Intent intent = new Intent();
                List<ReportPreBean> reportPreBeans = new ArrayList<>();
                List<ReportCreateBean> reportCreateBeans = reportCreateItemAdapter.getList();
                // For each position, setViewGroupValue first writes the typed title and content
                // into the bean, and then that bean is collected, so the preview sees current text
                // and not the values loaded at build time.
                for (int i = 0; i < reportCreateBeans.size(); i++) {
                    setViewGroupValue(i);

                    reportPreBeans.add(reportCreateBeans.get(i).getReportPreBean());

                }
                // The collected ArrayList is passed as a Serializable extra, which needs every
                // ReportPreBean in it to be serializable when the intent is parcelled.
                intent.putExtra("list", (Serializable) reportPreBeans);
                intent.setClass(this, ReportPreViewActivity.class);
                startActivity(intent);
                break;
            case R.id.submit_rl:

                // Submitting an empty report is ignored.
                if (reportCreateItemAdapter.getList().size() == 0) {
                    return;
                }

                // bizType is fixed to 1 and pptId repeats the "id" extra used in initData; if the
                // screen was opened without one, pptId is sent as 0.
                ReportSaveBean reportSaveBean = new ReportSaveBean();
                reportSaveBean.setBizId(meetingId);
                reportSaveBean.setBizType(1);
                reportSaveBean.setPptId(getIntent().getIntExtra("id", 0));
                reportSaveBean.setToken(UserManager.getInstance().getUser().getToken());
                List<ReportPreBean> tplList = new ArrayList();

                List<ReportCreateBean> reportCreateBeansSubItem = reportCreateItemAdapter.getList();

                // Same sync as in preview: each page's EditText values are written into its bean
                // before the bean goes into tplList, so unsynced typing would be lost from the
                // save.
                for (int i = 0; i < reportCreateBeansSubItem.size(); i++) {
                    setViewGroupValue(i);

                    tplList.add((ReportPreBean) reportCreateBeansSubItem.get(i).getReportPreBean());
                }


                reportSaveBean.setTplList(tplList);
                // The save runs through the presenter, and the loading overlay stays on until
                // showReportEditSubResult or showErrorMessage hides it.
                reportActivityPresenter.editSub(reportSaveBean);
                enableLoading(true);
                break;
            case R.id.delete_rl:

                // Removes the selected page; nothing happens when no page is selected (position
                // -1).
                if (list != null && list.size() > 0) {
                    if (reportCreateItemAdapter.getSelectPosition() != -1) {
                        // The page's view group is fetched before the bean is removed, because
                        // after removal the same position would return the next page.
                        ViewGroup removedViewGroup = ((ReportCreateBean) reportCreateItemAdapter.getItem(reportCreateItemAdapter.getSelectPosition())).getViewGroup();
                        list.remove(reportCreateItemAdapter.getSelectPosition());
                        // After a load or an import the adapter holds list itself; only a copy
                        // (after a template page was added) needs its own removal.
                        if (reportCreateItemAdapter.getList() != list) {
                            reportCreateItemAdapter.getList().remove(reportCreateItemAdapter.getSelectPosition());
                        }

                        // The removed row is announced first, then the rows after it are rebound.
                        // For example, deleting index 1 of 5 pages leaves 4, so the range runs
                        // from 1 for 4 - 1 = 3 rows, and those rows get their shifted positions.
                        reportCreateItemAdapter.notifyItemRemoved(reportCreateItemAdapter.getSelectPosition());

                        reportCreateItemAdapter.notifyItemRangeChanged(reportCreateItemAdapter.getSelectPosition(), reportCreateItemAdapter.getList().size() - reportCreateItemAdapter.getSelectPosition());
                        // No page is selected after a delete, and the removed page's view leaves
                        // replace_view if it was the one on show; the label therefore reports page
                        // 0, for example "第0页 共 4 页".
                        reportCreateItemAdapter.setSelect(-1);
                        replace_view.removeView(removedViewGroup);
                        page.setText("第0页 共 " + reportCreateItemAdapter.getList().size() + " 页");
                    }
                }

                break;
            case R.id.list_add_rl:
                // Opens the template chooser; the chosen id comes back under request code 10010.
                Intent intent1 = new Intent();
                intent1.setClass(ReportEditActivity.this, ReportSelectTemplateActivity.class);
                startActivityForResult(intent1, 10010);
                break;
        }
    }

    /**
     * Dispatches three results: 0 for the Matisse image pick, 10000 for a journal picked to
     * import, and 10010 for a new template page; any other code is only passed to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Image pick. maxSelectable(1) in selectPic means only the first path is used.
            case 0:
                if (data != null) {

                    ArrayList mListStr = data.getStringArrayListExtra("select_result");
                    LogUtil.log(mListStr.toString());
                    // The image is decoded as a center-cropped bitmap and applied asynchronously;
                    // if loading fails, only a log line is written and neither the slot nor the
                    // bean changes.
                    Glide.with(this)
                            .asBitmap()
                            .centerCrop()
                            .load((String) mListStr.get(0))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    LogUtil.log("onLoadFailed ");
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    LogUtil.log("onResourceReady");

                                    // The background is set before the path is recorded. Both
                                    // steps use the view stored by selectPic.
                                    currentSelectViewGroup.setBackground(new BitmapDrawable(getResources(), resource));

                                    // The bean is looked up at the time the callback runs, by
                                    // searching the pages for the stored slot view. If that page
                                    // has been deleted in the meantime, no bean is found and the
                                    // path is not recorded.
                                    ReportPreBean targetBean = findBeanOf(currentSelectViewGroup);
                                    if (targetBean == null) {
                                        return;
                                    }
                                    // A slot with a tag is treated as the second image of its page
                                    // (the right slot of template 4 sets one before picking); any
                                    // untagged slot writes the first local path.
                                    if (currentSelectViewGroup.getTag() != null) {
                                        targetBean.setTem_localpath2(mListStr.get(0).toString());
                                    } else {
                                        targetBean.setTem_localpath1(mListStr.get(0).toString());
                                    }
                                }
                            });

                }
                break;
            case 10000:
                // Import from a journal: the picked journal id, defaulting to 0, is sent to the
                // presenter's extract call with journalType 0.
                if (data!=null){

                    LogUtil.log(data.getIntExtra("jId",0)+"= jId");
                    CommonMeetingPostBean commonMeetingDetailPostBean = new CommonMeetingPostBean();
                    commonMeetingDetailPostBean.setJournalId(data.getIntExtra("jId",0));
                    commonMeetingDetailPostBean.setJournalType(0);
                    commonMeetingDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
                    reportActivityPresenter.extract(commonMeetingDetailPostBean);


                    // The adapter's current pages are copied out first, because the adapter may
                    // hold list itself, and clearing list would then also clear the source.
                    List<ReportCreateBean> reportCreateBeans = new ArrayList<>();
                    List<ReportCreateBean> reportCreateBeansSubItem = reportCreateItemAdapter.getList();

                    reportCreateBeans.addAll(reportCreateBeansSubItem);

                    // removeAll(list) with list as its own argument empties it in place, so any
                    // adapter still holding this object sees the same refill.
                    list.removeAll(list);
                    list.addAll(reportCreateBeans);

                    // Text already typed on every page is saved into the beans, which keeps it
                    // when the pages are rebuilt from the beans later.
                    for (int i = 0; i < list.size(); i++) {
                        setViewGroupValue(i);
                    }

                    // The overlay stays up until the presenter answers the extract call through
                    // one of the view callbacks.
                    enableLoading(true);
                }
                break;
            case 10010:
                if (data != null) {

                    // A missing "templateId" falls back to 1, which addViewGroup inflates as the
                    // single-image layout.
                    int templateId = data.getIntExtra("templateId",1);
                    LogUtil.log("templateId = "+templateId);

                    // The new page starts with only its template id set: no title, content or
                    // image paths.
                    ReportCreateBean reportCreateBean = new ReportCreateBean();
                    ReportPreBean reportPreBean = new ReportPreBean();
                    reportPreBean.setTplId(templateId);
                    reportCreateBean.setReportPreBean(reportPreBean);


                    // The content area is cleared and the new page's view is shown at once,
                    // filling replace_view.
                    replace_view.removeAllViews();

                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


                    ViewGroup replaceViewGroup = addViewGroup(templateId);
                    replace_view.addView(replaceViewGroup, p);

                    reportCreateBean.setViewGroup(replaceViewGroup);

                    // The adapter gets a new list made of its old pages plus the new one, so from
                    // here on the adapter and the field list are separate objects with the same
                    // elements.
                    List<ReportCreateBean> reportCreateBeans = new ArrayList<>();
                    reportCreateBeans.addAll(reportCreateItemAdapter.getList());

                    reportCreateBeans.add(reportCreateBean);


                    reportCreateItemAdapter.setSelect(templateId);
                    reportCreateItemAdapter.setList(reportCreateBeans);
                    // The new page, which is last, becomes the selection; with 2 existing pages
                    // the new list has 3, so index 2 is selected and the label reads "第3页 共 3 页".
                    reportCreateItemAdapter.setSelect(reportCreateBeans.size() - 1);


                    reportCreateItemAdapter.notifyDataSetChanged();

                    page.setText("第" + reportCreateBeans.size() + "页 共 " + reportCreateBeans.size() + " 页");

                    // list is refilled from the same beans, keeping index i aligned with adapter
                    // position i for the methods that index list.
                    list.removeAll(list);
                    list.addAll(reportCreateBeans);

                    // Listeners are reattached on every page, not just the new one;
                    // setOnClickListener replaces the earlier handler, so a slot never ends up
                    // with two.
                    addImageClick();
                }
                break;
        }
    }


    /**
     * The adapter must exist before the presenter is created, because presenter callbacks such as
     * showEditView use reportCreateItemAdapter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initRcy();
        reportActivityPresenter = new ReportActivityPresenter(this);


        showBackBtn();

        // Display.getSize gives the usable display size in pixels; the values are only stored and
        // logged.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        width = point.x;
        height = point.y;
        Log.i("tag", "x = " + width + ",y = " + height);

        // A missing "meetingId" extra gives 0, which submit then sends as bizId.
        meetingId = getIntent().getIntExtra("meetingId", 0);

        // Saved pages are requested only when a non-zero "id" extra is given; otherwise the editor
        // starts empty and pages come from the template or import flows.
        if (getIntent().getIntExtra("id", 0) != 0) {
            PPTViewPostBean pptViewPostBean = new PPTViewPostBean();
            pptViewPostBean.setToken(UserManager.getInstance().getUser().getToken());
            pptViewPostBean.setPptId(getIntent().getIntExtra("id", 0));
            reportActivityPresenter.getEditView(pptViewPostBean);
            enableLoading(true);
        }


    }


    /**
     * On API 27 and later, the orientation request is changed back to sensor portrait as the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests still in flight (extract, edit view, save) are dropped with the screen.
        reportActivityPresenter.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Inflates the layout for a template id from 1 to 7 with no parent, so the caller chooses
     * where and how it is attached. Any other id returns null.
     */
    private ViewGroup addViewGroup(int tplId) {

        ViewGroup viewGroup = null;
        // Ids 2, 3, 4, 5 and 7 inflate LinearLayout roots; 1 and 6 inflate RelativeLayout roots.
        switch (tplId) {
            case 1://单图
                viewGroup = (RelativeLayout) View.inflate(this, R.layout.acnv_template0_holder, null);

                break;
            case 2://插字图框
                viewGroup = (LinearLayout) View.inflate(this, R.layout.acnv_template1_holder, null);

                break;
            case 3://上文下图
                viewGroup = (LinearLayout) View.inflate(this, R.layout.acnv_template2_holder, null);

                break;
            case 4://2图左右排
                viewGroup = (LinearLayout) View.inflate(this, R.layout.acnv_template3_holder, null);

                break;
            case 5://上图下文
                viewGroup = (LinearLayout) View.inflate(this, R.layout.acnv_template4_holder, null);

                break;

            case 6://5图左右超级排
                viewGroup = (RelativeLayout) View.inflate(this, R.layout.acnv_template5_holder, null);

                break;

            case 7://纯文字
                viewGroup = (LinearLayout) View.inflate(this, R.layout.acnv_template6_holder, null);

                break;


        }
        return viewGroup;
    }

    /**
     * Pushes the bean of page i into its view group: title and content into the EditTexts where
     * the template has them, and each image slot's background loaded from the local path if one is
     * set, otherwise from the server URL.
     */
    private void setReportViewGroupValue(int i) {

        int tplId = list.get(i).getReportPreBean().getTplId();

        ViewGroup viewGroup = list.get(i).getViewGroup();

        // A tplId outside 1 to 7 matches no case, so its view group is never touched.
        switch (tplId) {
            case 1://单图
                EditText t0_ed_title = viewGroup.findViewById(R.id.t0_ed_title);
                EditText t0_ed_name = viewGroup.findViewById(R.id.t0_ed_name);
                t0_ed_title.setText(list.get(i).getReportPreBean().getTitle());
                t0_ed_name.setText(list.get(i).getReportPreBean().getContent());
                break;
            case 2://插字图框
                EditText t1_ed_title = viewGroup.findViewById(R.id.t1_ed_title);
                EditText t1_ed_name = viewGroup.findViewById(R.id.t1_ed_name);
                t1_ed_title.setText(list.get(i).getReportPreBean().getTitle());
                t1_ed_name.setText(list.get(i).getReportPreBean().getContent());

                RelativeLayout tem1_add_rl = viewGroup.findViewById(R.id.tem1_add_rl);
                // 优先使用本地选择的图片，否则使用服务端地址
                String path1 = TextUtils.isEmpty(list.get(i).getReportPreBean().getTem_localpath1())
                        ? list.get(i).getReportPreBean().getUrl1()
                        : list.get(i).getReportPreBean().getTem_localpath1();

                // Glide loads asynchronously, so this method returns before the background is set;
                // on failure the slot keeps its layout background.
                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path1)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");

                                tem1_add_rl.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
                break;
            case 3://上文下图
                EditText t2_ed_title = viewGroup.findViewById(R.id.t2_ed_title);
                EditText t2_ed_name = viewGroup.findViewById(R.id.t2_ed_name);
                t2_ed_title.setText(list.get(i).getReportPreBean().getTitle());
                t2_ed_name.setText(list.get(i).getReportPreBean().getContent());

                RelativeLayout tem2_add_rl = viewGroup.findViewById(R.id.tem2_add_rl);
                // As for template 2, a non-empty local path takes priority over url1.
                String path2 = TextUtils.isEmpty(list.get(i).getReportPreBean().getTem_localpath1())
                        ? list.get(i).getReportPreBean().getUrl1()
                        : list.get(i).getReportPreBean().getTem_localpath1();


                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path2)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");

                                tem2_add_rl.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });


                break;
            case 4://2图左右排
                // Template 4 has no text fields, only a left slot tied to the first image and a
                // right slot tied to the second.
                RelativeLayout tem3_add_rl_l = viewGroup.findViewById(R.id.tem3_add_rl_l);
                String path3 = TextUtils.isEmpty(list.get(i).getReportPreBean().getTem_localpath1())
                        ? list.get(i).getReportPreBean().getUrl1()
                        : list.get(i).getReportPreBean().getTem_localpath1();


                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path3)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");

                                tem3_add_rl_l.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });

                RelativeLayout tem3_add_rl_r = viewGroup.findViewById(R.id.tem3_add_rl_r);
                // The right slot uses the second pair: tem_localpath2 when it is non-empty,
                // otherwise url2.
                String path3_r = TextUtils.isEmpty(list.get(i).getReportPreBean().getTem_localpath2())
                        ? list.get(i).getReportPreBean().getUrl2()
                        : list.get(i).getReportPreBean().getTem_localpath2();

                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path3_r)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");

                                tem3_add_rl_r.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });


                break;
            case 5://上图下文
                RelativeLayout tem4_add_rl = viewGroup.findViewById(R.id.tem4_add_rl);

                String path4 = TextUtils.isEmpty(list.get(i).getReportPreBean().getTem_localpath1())
                        ? list.get(i).getReportPreBean().getUrl1()
                        : list.get(i).getReportPreBean().getTem_localpath1();


                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path4)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");
                                tem4_add_rl.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
                EditText t4_ed_title = viewGroup.findViewById(R.id.t4_ed_title);
                EditText t4_ed_name = viewGroup.findViewById(R.id.t4_ed_name);

                t4_ed_title.setText(list.get(i).getReportPreBean().getTitle());
                t4_ed_name.setText(list.get(i).getReportPreBean().getContent());


                break;
            case 6://5图左右超级排
                // Only one slot, tem5_add_rl, is found and loaded for template 6, from the first
                // image pair.
                RelativeLayout tem5_add_rl = viewGroup.findViewById(R.id.tem5_add_rl);
                String path5 = TextUtils.isEmpty(list.get(i).getReportPreBean().getTem_localpath1())
                        ? list.get(i).getReportPreBean().getUrl1()
                        : list.get(i).getReportPreBean().getTem_localpath1();

                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path5)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");
                                tem5_add_rl.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
                break;
            case 7://纯文字
                // Template 7 is text only, so no image load starts.
                EditText t6_ed_title = viewGroup.findViewById(R.id.t6_ed_title);
                EditText t6_ed_name = viewGroup.findViewById(R.id.t6_ed_name);
                t6_ed_title.setText(list.get(i).getReportPreBean().getTitle());
                t6_ed_name.setText(list.get(i).getReportPreBean().getContent());
                break;
        }

    }

    /**
     * Reverse of setReportViewGroupValue for page pos: copies the current EditText text into the
     * bean's title and content, and also reloads the page's image backgrounds from the bean's
     * paths. It indexes the field list, so pos must be valid there.
     */
    private void setViewGroupValue(int pos) {

        // The bean is changed in place, so the adapter, which holds the same bean objects, sees
        // the new text too.
        ReportPreBean reportPreBean = list.get(pos).getReportPreBean();

        int tplId = reportPreBean.getTplId();

        ViewGroup viewGroup = list.get(pos).getViewGroup();

        // Templates 4 and 6 have no EditTexts, so for them this only reloads the images.
        switch (tplId) {
            case 1://单图
                EditText t0_ed_title = viewGroup.findViewById(R.id.t0_ed_title);
                EditText t0_ed_name = viewGroup.findViewById(R.id.t0_ed_name);
                reportPreBean.setTitle(t0_ed_title.getText().toString());
                reportPreBean.setContent(t0_ed_name.getText().toString());
                break;
            case 2://插字图框
                EditText t1_ed_title = viewGroup.findViewById(R.id.t1_ed_title);
                EditText t1_ed_name = viewGroup.findViewById(R.id.t1_ed_name);
                reportPreBean.setTitle(t1_ed_title.getText().toString());
                reportPreBean.setContent(t1_ed_name.getText().toString());

                RelativeLayout tem1_add_rl = viewGroup.findViewById(R.id.tem1_add_rl);
                // The image step repeats the load from setReportViewGroupValue, which puts a
                // freshly picked local image back on the slot while the text is being collected.
                String path1 = TextUtils.isEmpty(list.get(pos).getReportPreBean().getTem_localpath1())
                        ? list.get(pos).getReportPreBean().getUrl1()
                        : list.get(pos).getReportPreBean().getTem_localpath1();


                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path1)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");

                                tem1_add_rl.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
                break;
            case 3://上文下图
                EditText t2_ed_title = viewGroup.findViewById(R.id.t2_ed_title);
                EditText t2_ed_name = viewGroup.findViewById(R.id.t2_ed_name);
                reportPreBean.setTitle(t2_ed_title.getText().toString());
                reportPreBean.setContent(t2_ed_name.getText().toString());

                RelativeLayout tem2_add_rl = viewGroup.findViewById(R.id.tem2_add_rl);

                String path2 = TextUtils.isEmpty(list.get(pos).getReportPreBean().getTem_localpath1())
                        ? list.get(pos).getReportPreBean().getUrl1()
                        : list.get(pos).getReportPreBean().getTem_localpath1();

                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path2)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");

                                tem2_add_rl.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });


                break;
            case 4://2图左右排
                RelativeLayout tem3_add_rl_l = viewGroup.findViewById(R.id.tem3_add_rl_l);
                String path3 = TextUtils.isEmpty(list.get(pos).getReportPreBean().getTem_localpath1())
                        ? list.get(pos).getReportPreBean().getUrl1()
                        : list.get(pos).getReportPreBean().getTem_localpath1();

                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path3)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");

                                tem3_add_rl_l.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
                RelativeLayout tem3_add_rl_r = viewGroup.findViewById(R.id.tem3_add_rl_r);
                String path3_r = TextUtils.isEmpty(list.get(pos).getReportPreBean().getTem_localpath2())
                        ? list.get(pos).getReportPreBean().getUrl2()
                        : list.get(pos).getReportPreBean().getTem_localpath2();


                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path3_r)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");

                                tem3_add_rl_r.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });


                break;
            case 5://上图下文
                RelativeLayout tem4_add_rl = viewGroup.findViewById(R.id.tem4_add_rl);

                String path4 = TextUtils.isEmpty(list.get(pos).getReportPreBean().getTem_localpath1())
                        ? list.get(pos).getReportPreBean().getUrl1()
                        : list.get(pos).getReportPreBean().getTem_localpath1();


                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path4)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");
                                tem4_add_rl.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
                EditText t4_ed_title = viewGroup.findViewById(R.id.t4_ed_title);
                EditText t4_ed_name = viewGroup.findViewById(R.id.t4_ed_name);
                reportPreBean.setTitle(t4_ed_title.getText().toString());
                reportPreBean.setContent(t4_ed_name.getText().toString());

                break;
            case 6://5图左右超级排
                RelativeLayout tem5_add_rl = viewGroup.findViewById(R.id.tem5_add_rl);
                String path5 = TextUtils.isEmpty(list.get(pos).getReportPreBean().getTem_localpath1())
                        ? list.get(pos).getReportPreBean().getUrl1()
                        : list.get(pos).getReportPreBean().getTem_localpath1();

                Glide.with(ReportEditActivity.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path5)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.log("onLoadFailed ");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtil.log("onResourceReady");
                                tem5_add_rl.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
                break;
            case 7://纯文字
                EditText t6_ed_title = viewGroup.findViewById(R.id.t6_ed_title);
                EditText t6_ed_name = viewGroup.findViewById(R.id.t6_ed_name);
                reportPreBean.setTitle(t6_ed_title.getText().toString());
                reportPreBean.setContent(t6_ed_name.getText().toString());

                break;
        }
    }

    /**
     * Remembers which slot and page the pick is for, then opens the Matisse image picker; the
     * result comes back to onActivityResult under request code 0.
     */
    public void selectPic(final ViewGroup viewGroup, int pos) {

        // These fields are overwritten by every tap, so only the last slot tapped before the
        // picker returns gets the image.
        currentSelectViewGroup = viewGroup;
        currentSelectPositon = pos;

        // Images only, at most one selection, camera capture off, the Glide engine for thumbnails,
        // and original-size picks allowed up to a limit of 10; the select and check listeners only
        // log.
        Matisse.from(ReportEditActivity.this)
                .choose(MimeType.ofImage(), true)
                .countable(true)//有序选择图片 123456...
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))//存储到哪里
                .maxSelectable(1)//最大选择数量为1
                .gridExpectedSize(getResources()
                        .getDimensionPixelSize(R.dimen.grid_expected_size))//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像方向方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())//使用的图片加载引擎
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })//监听选择
                .showSingleMediaType(true)//单一选择模式
                .originalEnable(true)//原图
                .maxOriginalSize(10)//最大原图size,仅当originalEnable为true的时候才有效
                .autoHideToolbarOnSingleTap(true)//单击的时候隐藏工具栏
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })//检测是否选择了图片
                .forResult(0);


    }


    /**
     * Attaches click handlers to the image slots of page pos so that a tap opens the picker for
     * that exact slot view; text-only templates 1 and 7 get no handler.
     */
    private void addImageClick(int pos) {

        int tplId = list.get(pos).getReportPreBean().getTplId();

        ViewGroup viewGroup = list.get(pos).getViewGroup();

        switch (tplId) {
            case 1://单图
                EditText t0_ed_title = viewGroup.findViewById(R.id.t0_ed_title);
                EditText t0_ed_name = viewGroup.findViewById(R.id.t0_ed_name);

                break;
            case 2://插字图框
                EditText t1_ed_title = viewGroup.findViewById(R.id.t1_ed_title);
                EditText t1_ed_name = viewGroup.findViewById(R.id.t1_ed_name);


                RelativeLayout tem1_add_rl = viewGroup.findViewById(R.id.tem1_add_rl);

                // pos is captured by the handler, so after a delete or reorder it can differ from
                // the page's current index; the picked image still goes to the right page because
                // findBeanOf searches by view.
                tem1_add_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPic(tem1_add_rl, pos);
                    }
                });

                break;
            case 3://上文下图
                EditText t2_ed_title = viewGroup.findViewById(R.id.t2_ed_title);
                EditText t2_ed_name = viewGroup.findViewById(R.id.t2_ed_name);


                RelativeLayout tem2_add_rl = viewGroup.findViewById(R.id.tem2_add_rl);


                tem2_add_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPic(tem2_add_rl, pos);
                    }
                });

                break;
            case 4://2图左右排


                RelativeLayout tem3_add_rl_l = viewGroup.findViewById(R.id.tem3_add_rl_l);
                RelativeLayout tem3_add_rl_r = viewGroup.findViewById(R.id.tem3_add_rl_r);
                tem3_add_rl_l.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPic(tem3_add_rl_l, pos);
                    }
                });
                // Tagging the right slot before the picker opens is what routes its result to the
                // second image path in onActivityResult.
                tem3_add_rl_r.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 标记为右侧图片，选择结果写入第二张图
                        tem3_add_rl_r.setTag(2);
                        selectPic(tem3_add_rl_r, pos);
                    }
                });


                break;
            case 5://上图下文
                RelativeLayout tem4_add_rl = viewGroup.findViewById(R.id.tem4_add_rl);
                tem4_add_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPic(tem4_add_rl, pos);
                    }
                });


                EditText t4_ed_title = viewGroup.findViewById(R.id.t4_ed_title);
                EditText t4_ed_name = viewGroup.findViewById(R.id.t4_ed_name);

                break;
            case 6://5图左右超级排
                RelativeLayout tem5_add_rl = viewGroup.findViewById(R.id.tem5_add_rl);
                tem5_add_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPic(tem5_add_rl, pos);
                    }
                });

                break;
            case 7://纯文字
                EditText t6_ed_title = viewGroup.findViewById(R.id.t6_ed_title);
                EditText t6_ed_name = viewGroup.findViewById(R.id.t6_ed_name);


                break;
        }
    }


    /**
     * Returns the bean of the page whose view group contains this exact view, or null if no page
     * does. Several pages of the same template share view ids, so each page's findViewById result
     * is compared by identity with the view, and only its owner matches.
     */
    private ReportPreBean findBeanOf(View view) {
        for (ReportCreateBean bean : list) {
            ViewGroup vg = bean.getViewGroup();
            // Pages without a view group are skipped; findViewById searches the group and its
            // descendants and returns the first view with that id.
            if (vg != null && vg.findViewById(view.getId()) == view) {
                return bean.getReportPreBean();
            }
        }
        return null;
    }

    /**
     * Attaches image handlers for every page in list, in index order.
     */
    private void addImageClick() {
        for (int i = 0; i < list.size(); i++) {
            addImageClick(i);
        }
    }


    /**
     * 初始化Rct
     */
    private void initRcy() {
        // The adapter is created and attached to the RecyclerView before any data exists; pages
        // are added later by the presenter callbacks and activity results.
        reportCreateItemAdapter = new ReportCreateItemAdapter(this);
        left_list_rct.setAdapter(reportCreateItemAdapter);
        left_list_rct.setLayoutManager(new LinearLayoutManager(this));
        // From here the adapter and the field list are one object, so later adds and removes on
        // list show in the adapter without any copying.
        reportCreateItemAdapter.setList(list);


        // Tapping a row selects it, redraws the list so the highlight moves, and swaps the content
        // area to that page's own view group, which keeps any text typed on it.
        reportCreateItemAdapter.setOnItemClickListener((view, position) -> {

            ReportCreateBean reportCreateBean = (ReportCreateBean) reportCreateItemAdapter.getItem(position);

            reportCreateItemAdapter.setSelect(position);
            reportCreateItemAdapter.notifyDataSetChanged();

            // A view can only have one parent, so the previous page is removed from replace_view
            // before the tapped page's view group is added.
            replace_view.removeAllViews();

            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


            ViewGroup replaceViewGroup = reportCreateBean.getViewGroup();
            replace_view.addView(replaceViewGroup, p);


            // Positions start at 0, so tapping the first of 3 pages shows "第1页 共 3 页".
            page.setText("第" + (position + 1) + "页 共 " + list.size() + " 页");
        });
        // Touch gestures on the left list are handled by SimpleItemTouchHelperCallback, which is
        // given the same adapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(reportCreateItemAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(left_list_rct);
    }

}
