/*
 * Shows one submitted work report read-only in landscape, together with its comments, and lets the
 * user post a comment or unbind the report from a meeting. initData resolves the report id from an
 * intent extra or from a URI "Id" query parameter, then asks the presenter for the report detail
 * and its comment list; results come back through the contract's show callbacks. showReportDetail
 * fills the text fields, section titles and the image, receiver and group grids, and starts an
 * income request whose answer fills the data grid in showIncome. A posted comment leads to
 * showReviewSubmitResult, which reloads the comment list, and a successful unbind closes the
 * screen with a result code.
 */
package com.welrarex.activity.report;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.fragment.ReportActivityContract;
import com.welrarex.activity.report.fragment.ReportActivityPresenter;
import com.welrarex.adapter.BigAttImageAdapter;
import com.welrarex.adapter.GroupsSelectResultAdapter;
import com.welrarex.adapter.HeadImageAdapter;
import com.welrarex.adapter.ReportDataAdapter;
import com.welrarex.adapter.ReportDetailReviewAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.GroupBean;
import com.welrarex.model.ImageUpdateBean;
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
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的汇报详情
 */
public class ReportPreViewDetailActivity extends BaseActivity implements View.OnClickListener, ReportActivityContract.View {
    //我的工作汇报详情
    @BindView(R.id.reportR)
    RecyclerView reportR;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.reviewEditText)
    EditText reviewEditText;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.reviewRl)
    RelativeLayout reviewRl;
    @BindView(R.id.reviewCount)
    TextView reviewCount;
    @BindView(R.id.reportReviewRl)
    RelativeLayout reportReviewRl;
    @BindView(R.id.up)
    ImageView up;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.down)
    ImageView down;
    /**
     * Screen size read once in initData; height is the step used by the up and down buttons to
     * page the scroll view.
     */
    private int width;
    private int height = 0;
    ReportDetailReviewAdapter reportDetailReviewAdapter;


    BigAttImageAdapter attImageAdapter;
    BigAttImageAdapter next_attImageAdapter;
    HeadImageAdapter headImageAdapter;
    GroupsSelectResultAdapter groupsSelectResultAdapter;
    private List<AllFriendInfoListModel.ListBean> listModel;
    private List<GroupBean.ListBean> listBeans;
    String member_uids;
    String groupUids;
    @BindView(R.id.date_day)
    TextView date_day;
    @BindView(R.id.day_location_editText)
    TextView day_location_editText;
    @BindView(R.id.day_finish_editText)
    EditText day_finish_editText;
    @BindView(R.id.day_conclusion_editText)
    EditText day_conclusion_editText;
    @BindView(R.id.day_introspection_editText)
    EditText day_introspection_editText;
    @BindView(R.id.day_coordinate_editText)
    EditText day_coordinate_editText;
    @BindView(R.id.day_risk_editText)
    EditText day_risk_editText;
    @BindView(R.id.day_link_editText)
    EditText day_link_editText;
    @BindView(R.id.day_next_editText)
    EditText day_next_editText;
    @BindView(R.id.day_next_coordinate_editText)
    EditText day_next_coordinate_editText;
    @BindView(R.id.day_next_images_rcy)
    RecyclerView day_next_images_rcy;
    @BindView(R.id.day_next_title)
    TextView day_next_title;
    @BindView(R.id.day_location_insert_icon)
    ImageView day_location_insert_icon;

    @BindView(R.id.day_images_next_insert_icon)
    ImageView day_images_next_insert_icon;


    @BindView(R.id.day_images_rcy)
    RecyclerView day_images_rcy;
    @BindView(R.id.day_images_insert_icon)
    ImageView day_images_insert_icon;
    @BindView(R.id.day_select_people_rcy)
    RecyclerView day_select_people_rcy;
    @BindView(R.id.day_select_people_insert_icon)
    ImageView day_select_people_insert_icon;
    @BindView(R.id.day_share_insert_icon)
    ImageView day_share_insert_icon;

    @BindView(R.id.day_share_rcy)
    RecyclerView day_share_rcy;

    /**
     * Built in initData rather than handed in through setPresenter, so it exists only after
     * initData has run, and every request and onDestroy depend on that.
     */
    private ReportActivityPresenter reportActivityPresenter;
    /**
     * Report id resolved in initData, kept so the comment reload and the unbind request can reuse
     * it after the original request bean has gone out of scope.
     */
    private int journalId;
    /**
     * True until the first non-empty comment list has been shown; later non-empty loads scroll the
     * list toward its end.
     */
    private boolean first = true;
    @BindView(R.id.day_data_title)
    TextView day_data_title;
    @BindView(R.id.day_finished_title)
    TextView day_finished_title;
    @BindView(R.id.day_conclusion_title)
    TextView day_conclusion_title;
    @BindView(R.id.day_introspection_title)
    TextView day_introspection_title;
    @BindView(R.id.day_risk_title)
    TextView day_risk_title;
    @BindView(R.id.day_data_rcy)
    RecyclerView day_data_rcy;


    /**
     * Requests landscape orientation before handing the layout resource id to the base class.
     */
    @Override
    protected int initLayout() {
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.acnv_report_preview_detail_land;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each press pages the scroll view by one screen height; for example, with height 1080 and
        // scrollY 500, down targets 1580 and up targets -580.
        switch (view.getId()) {
            case R.id.down:
                scrollView.scrollTo(0, scrollView.getScrollY() + height);
                break;
            case R.id.up:
                scrollView.scrollTo(0, scrollView.getScrollY() - height);
                break;

        }
    }

    /**
     * Turns the loading indicator off before the message toast, so a failed request does not leave
     * the screen in the loading state.
     */
    @Override
    public void showErrorMessage(String errorMsg) {
        enableLoading(false);
        ToastUtil.showShort(this, errorMsg);
    }

    /**
     * Left empty because the presenter is created directly in initData.
     */
    @Override
    public void setPresenter(ReportActivityContract.Presenter presenter) {

    }

    /**
     * Sets up the read-only view, resolves the report id and issues the detail and comment
     * requests; the send and delete listeners registered here capture that state.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        /** 获取屏幕的宽和高 */
        Display display = getWindowManager().getDefaultDisplay();
        Point mPoint = new Point();
        display.getSize(mPoint);
        // Width and height come from the default display at this moment, so after the landscape
        // request x is normally the larger value.
        width = mPoint.x;
        height = mPoint.y;
        Log.i("tag", "x = " + width + ",y = " + height);
        //设置点击事件。
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        //隐藏添加图标
        day_images_insert_icon.setVisibility(View.GONE);
        // The insert icons are hidden because this screen only displays an existing report and
        // offers no way to add images, people or groups.
        day_images_next_insert_icon.setVisibility(View.GONE);
        day_select_people_insert_icon.setVisibility(View.GONE);
        day_share_insert_icon.setVisibility(View.GONE);


        // Removes the compound drawables so the date row shows only its text.
        date_day.setCompoundDrawables(null, null, null, null);//清空所有图标
        reportActivityPresenter = new ReportActivityPresenter(this);
        //获取ID
        int itemId = getIntent().getIntExtra("itemId", 0);
        // A launch through a URI overrides the extra: the "Id" query parameter replaces itemId
        // when it parses as an integer.
        if (getIntent().getData() != null) {
            String itemCid = getIntent().getData().getQueryParameter("Id");
            LogUtil.log("scid = " + itemCid);
            if (!TextUtils.isEmpty(itemCid)) {
                try {
                    // On a non-numeric "Id" the exception is swallowed and itemId keeps the
                    // extra's value, or 0 if the extra was absent.
                    itemId = Integer.parseInt(itemCid);
                } catch (NumberFormatException e) {
                }
            }
        }

        // Kept in a field because showReviewSubmitResult and the delete listener need the id long
        // after this method returns.
        journalId = itemId;
        //获取入参属性
        ReportListPostBean bean = new ReportListPostBean();
        // The same id is set as both id and journalId so this one bean serves the detail request,
        // the comment-list request and later the comment submission.
        bean.setId(itemId);
        bean.setJournalId(itemId);
        bean.setPage(0);
        // Page 0 with a large size requests the comments in one page rather than paging them.
        bean.setSize(100000);
        bean.setToken(UserManager.getInstance().getUser().getToken());
        // Both requests go out together and answer independently through showReportDetail and
        // showReportReviewList, each of which turns the loading indicator off.
        reportActivityPresenter.getReportDetail(bean);
        reportActivityPresenter.getReportReviewList(bean);
        enableLoading(true);

        // The edit texts serve only as display fields here, so their hints are cleared to keep
        // empty sections blank.
        day_finish_editText.setHint("");
        day_conclusion_editText.setHint("");
        day_introspection_editText.setHint("");
        day_coordinate_editText.setHint("");
        day_risk_editText.setHint("");
        day_link_editText.setHint("");
        day_next_editText.setHint("");
        day_next_coordinate_editText.setHint("");
        day_location_editText.setHint("");

        send.setOnClickListener((v) -> {
            // Blank input is ignored; non-empty text is sent and the field is cleared right away,
            // before the server answers.
            if (!TextUtils.isEmpty(reviewEditText.getText().toString())) {
                // Writes the content into the bean captured from initData, so each later
                // submission overwrites the previous text on that same object.
                bean.setContent(reviewEditText.getText().toString());
                reportActivityPresenter.reviewSubmit(bean);
                enableLoading(true);
                hideKeyboard();//隐藏键盘
                reviewEditText.setText("");
            }
        });
        // Unbinds this report from the meeting given by the launching intent; the reply arrives in
        // showUnBindResult.
        delete.setOnClickListener((v) -> {
            CommonMeetingPostBean bean1 = new CommonMeetingPostBean();
            bean1.setJournalId(journalId);
            // Without a "meetingId" extra the meeting id sent is 0.
            bean1.setMeetingId(getIntent().getIntExtra("meetingId", 0));
            // Operation type 1 is the value this screen sends for an unbind.
            bean1.setOpType(1);
            bean1.setToken(UserManager.getInstance().getUser().getToken());
            reportActivityPresenter.unBind(bean1);
            enableLoading(true);
        });
    }


    /**
     * The view contract also declares draft, edit, list, delete and comment callbacks that this
     * read-only screen never needs, so they are left empty.
     */
    @Override
    public void showSaveDraftResult() {

    }

    @Override
    public void showFieldList(List<ReportFieldBean> reportFieldBeans) {

    }


    @Override
    public void showGetDraftResult(ReportDraftResultBean bean) {
    }

    @Override
    public void showEditView(ReportSaveBean bean) {

    }

    @Override
    public void showReportEditSubResult() {

    }

    @Override
    public void showReportSubmitResult(boolean isSubmit) {

    }

    @Override
    public void showReportList(ReportListResultBean bean) {

    }

    @Override
    public void showReportList(List<ReportPreBean> beans) {

    }

    /**
     * A null detail only turns the loading indicator off and leaves every field empty; otherwise
     * the fields are filled and the income request is started.
     */
    @Override
    public void showReportDetail(ReportDetailBean reportDetailBean) {
        enableLoading(false);
        if (reportDetailBean != null) {
            // The income request is built from the report's type and time range rather than its
            // id, so the data grid covers the same period the report does.
            ReportListPostBean reportListPostBean = new ReportListPostBean();
            reportListPostBean.setType(reportDetailBean.getType());
            reportListPostBean.setToken(UserManager.getInstance().getUser().getToken());
            reportListPostBean.setStartTime(reportDetailBean.getStartTime());
            reportListPostBean.setEndTime(reportDetailBean.getEndTime());

            //获取数据
            reportActivityPresenter.getIncome(reportListPostBean);
            enableLoading(true);

            // Shows the period as "start~end", for example "2023-05-01~2023-05-07" when those are
            // the start and end values.
            date_day.setText(reportDetailBean.getStartTime() + "~" + reportDetailBean.getEndTime());
            day_finish_editText.setText(reportDetailBean.getFinishWork());
            day_conclusion_editText.setText(reportDetailBean.getSummary());
            day_introspection_editText.setText(reportDetailBean.getSelfReflect());
            day_coordinate_editText.setText(reportDetailBean.getNeedSupport());
            day_risk_editText.setText(reportDetailBean.getRisk());
            day_link_editText.setText(reportDetailBean.getUrl());
            day_next_editText.setText(reportDetailBean.getPlan());
            day_next_coordinate_editText.setText(reportDetailBean.getPlanSupport());
            day_location_editText.setText(reportDetailBean.getAddress());


            //设置标题
            switch (reportDetailBean.getType()) {
                // Types 2 to 5 relabel the sections for weekly, monthly, quarterly and yearly
                // reports; any other type keeps the titles defined in the layout.
                case 2://周报
                    day_data_title.setText("本周数据");
                    day_finished_title.setText("本周完成工作");
                    day_conclusion_title.setText("本周总结");
                    day_introspection_title.setText("本周反省");
                    day_risk_title.setText("本周风险通报");
                    day_next_title.setText("下周计划");
                    break;
                case 3://月报
                    day_data_title.setText("本月数据");
                    day_finished_title.setText("本月完成工作");
                    day_conclusion_title.setText("本月总结");
                    day_introspection_title.setText("本月反省");
                    day_risk_title.setText("本月风险通报");
                    day_next_title.setText("下月计划");
                    break;
                case 4://季报
                    day_data_title.setText("本季度数据");
                    day_finished_title.setText("本季度完成工作");
                    day_conclusion_title.setText("本季度总结");
                    day_introspection_title.setText("本季度反省");
                    day_risk_title.setText("本季度风险通报");
                    day_next_title.setText("下季度计划");
                    break;
                case 5://年报
                    day_data_title.setText("今年数据");
                    day_finished_title.setText("今年完成工作");
                    day_conclusion_title.setText("今年总结");
                    day_introspection_title.setText("今年反省");
                    day_risk_title.setText("今年风险通报");
                    day_next_title.setText("明年计划");
                    break;
            }


            //今日完成工作
            day_finish_editText.setEnabled(false);
            //今日总结 编辑框
            day_conclusion_editText.setEnabled(false);
            //今日反省 编辑框
            day_introspection_editText.setEnabled(false);
            //需求协调 编辑框
            day_coordinate_editText.setEnabled(false);
            //风险通报 编辑框
            day_risk_editText.setEnabled(false);
            //网盘链接 编辑框
            day_link_editText.setEnabled(false);
            //明天计划 编辑框
            day_next_editText.setEnabled(false);
            //需求协调 编辑框
            day_next_coordinate_editText.setEnabled(false);
            //工作地点 编辑框
            day_location_editText.setEnabled(false);

            //今日图片
            String pic = reportDetailBean.getPic();
            // An empty or null pic string leaves the image list without a layout manager or
            // adapter, so nothing is shown.
            if (!TextUtils.isEmpty(pic)) {
                GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 1);
                manager.setOrientation(RecyclerView.VERTICAL);
                day_images_rcy.setHasFixedSize(true);
                day_images_rcy.setLayoutManager(manager);
                day_images_rcy.setNestedScrollingEnabled(false);
                attImageAdapter = new BigAttImageAdapter(this);
                day_images_rcy.setAdapter(attImageAdapter);
                List<ImageUpdateBean> beanList = new ArrayList<>();
                // pic is a comma-separated list of URLs: "a.jpg" gives one item and "a.jpg,b.jpg"
                // gives two; String.split drops trailing empty pieces, so "a.jpg," also gives one.
                if (!pic.contains(",")) {
                    ImageUpdateBean updateBean1 = new ImageUpdateBean();
                    updateBean1.setUrl(pic);
                    beanList.add(updateBean1);
                } else {
                    // Each piece becomes one ImageUpdateBean in order; the one-column grid then
                    // shows one image per row.
                    for (int i = 0; i < pic.split(",").length; i++) {
                        ImageUpdateBean updateBean1 = new ImageUpdateBean();
                        updateBean1.setUrl(pic.split(",")[i]);
                        beanList.add(updateBean1);
                    }
                }
                attImageAdapter.setList(beanList);
                attImageAdapter.notifyDataSetChanged();
            }


            //明天计划的图片
            String planPic = reportDetailBean.getPlanPic();
            // Plan images follow the same rules as the report images above, in their own list and
            // adapter.
            if (!TextUtils.isEmpty(planPic)) {
                GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 1);
                manager.setOrientation(RecyclerView.VERTICAL);
                day_next_images_rcy.setHasFixedSize(true);
                day_next_images_rcy.setNestedScrollingEnabled(false);
                day_next_images_rcy.setLayoutManager(manager);
                next_attImageAdapter = new BigAttImageAdapter(this);
                day_next_images_rcy.setAdapter(next_attImageAdapter);
                List<ImageUpdateBean> beanList = new ArrayList<>();
                if (!planPic.contains(",")) {
                    ImageUpdateBean updateBean1 = new ImageUpdateBean();
                    updateBean1.setUrl(planPic);
                    beanList.add(updateBean1);
                } else {
                    for (int i = 0; i < planPic.split(",").length; i++) {
                        ImageUpdateBean updateBean1 = new ImageUpdateBean();
                        updateBean1.setUrl(planPic.split(",")[i]);
                        beanList.add(updateBean1);
                    }
                }
                next_attImageAdapter.setList(beanList);
                next_attImageAdapter.notifyDataSetChanged();
            }


            //接收人
            if (reportDetailBean.getReceiverList() != null) {
                //接收人头像
                GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 12);
                // Twelve columns per row, so for example 13 receivers fill one full row and one
                // head on a second row; delete buttons are off since the list cannot be edited
                // here.
                manager.setOrientation(RecyclerView.VERTICAL);
                day_select_people_rcy.setHasFixedSize(true);
                day_select_people_rcy.setNestedScrollingEnabled(false);
                day_select_people_rcy.setLayoutManager(manager);
                headImageAdapter = new HeadImageAdapter(this);
                headImageAdapter.showDelete(false);
                day_select_people_rcy.setAdapter(headImageAdapter);
                headImageAdapter.setList(reportDetailBean.getReceiverList());
                headImageAdapter.notifyDataSetChanged();
            }



            //抄送人 显示组名
            if (reportDetailBean.getReceiveGroup() != null) {
                // Groups are drawn only when the list is non-null; the adapter's delete buttons
                // are off because this view is read-only.
                day_share_rcy.setHasFixedSize(true);
                day_share_rcy.setNestedScrollingEnabled(false);
                groupsSelectResultAdapter = new GroupsSelectResultAdapter(this);
                groupsSelectResultAdapter.showDelete(false);
                day_share_rcy.setAdapter(groupsSelectResultAdapter);
                StaggeredGridLayoutManager staggeredGridLayoutManager;
                // With horizontal orientation the span count is the number of rows: 1 to 4 groups
                // get one row each, for example 3 groups give 3 rows, while 0 or 5 and more use 5
                // rows.
                if (reportDetailBean.getReceiveGroup().size() < 5 && reportDetailBean.getReceiveGroup().size() != 0) {
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(reportDetailBean.getReceiveGroup().size(), LinearLayoutManager.HORIZONTAL);
                } else {
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, LinearLayoutManager.HORIZONTAL);
                }
                day_share_rcy.setLayoutManager(staggeredGridLayoutManager);
                groupsSelectResultAdapter.setList(reportDetailBean.getReceiveGroup());
                groupsSelectResultAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void showReportReviewList(ReportDetailReviewBean reviewBean) {
        enableLoading(false);
        // Only a non-empty list rebuilds the adapter; an empty or null result just sets the count
        // to zero and leaves any earlier list in place.
        if (reviewBean != null && reviewBean.getList() != null && reviewBean.getList().size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            reportR.setHasFixedSize(true);
            reportR.setLayoutManager(manager);
            reportR.setNestedScrollingEnabled(false);
            reportDetailReviewAdapter = new ReportDetailReviewAdapter(this);
            reportR.setAdapter(reportDetailReviewAdapter);
            reportDetailReviewAdapter.setList(reviewBean.getList());
            reportDetailReviewAdapter.notifyDataSetChanged();
            // The header count is the size of the returned list, for example "评论(3)" for three
            // comments.
            reviewCount.setText("评论(" + reviewBean.getList().size() + ")");
            // Skips scrolling on the first load so the screen opens at the top; reloads after
            // posting move toward the newest comment.
            if (!first) {
                reportR.scrollToPosition(reviewBean.getList().size());
            }
            first = false;
        } else {
            // Reached for a null result, a null list or an empty list alike.
            reviewCount.setText("评论(0)");
        }
    }


    /**
     * Empty like the other unused contract callbacks.
     */
    @Override
    public void showSubmitResultConfrim() {

    }

    @Override
    public void showReviewSubmitResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "提交评论成功");
        // Builds a new request instead of reusing the initData bean, setting journalId only, which
        // is the field the comment list needs.
        ReportListPostBean bean = new ReportListPostBean();
        // Uses the id resolved in initData.
        bean.setJournalId(journalId);
        bean.setToken(UserManager.getInstance().getUser().getToken());
        bean.setPage(0);
        // Page 0 with a large size again fetches the whole comment list in one call, so the new
        // comment and the updated count come back together.
        bean.setSize(10000);
        reportActivityPresenter.getReportReviewList(bean);
        enableLoading(true);
    }

    @Override
    public void showDeleteResult() {

    }

    /**
     * Called after the income request started in showReportDetail; builds a fresh adapter each
     * time and lays the items out six per row.
     */
    @Override
    public void showIncome(List<ReportIncomeBean> list) {
        enableLoading(false);
        ReportDataAdapter reportDataAdapter = new ReportDataAdapter(this);
        // Six columns, so for example eight income items take one full row and two cells of a
        // second row.
        GridLayoutManager manager = new GridLayoutManager(ReportPreViewDetailActivity.this, 6);
        day_data_rcy.setLayoutManager(manager);
        day_data_rcy.setAdapter(reportDataAdapter);
        reportDataAdapter.setList(list);
        reportDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDefaultReceivers(List<ReportDefaultReceiver> list) {

    }

    @Override
    public void showCommentList(List<CommentListBean> list) {

    }

    @Override
    public void showDeleteCommentResult() {

    }


    /**
     * The base class is torn down first, then the presenter created in initData gets its own
     * onDestroy call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still in flight is dropped with the screen.
        reportActivityPresenter.onDestroy();
    }

    /**
     * Reply to the unbind request started by the delete button.
     */
    @Override
    public void showUnBindResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "解除绑定成功");
        // The launching screen receives this code through its activity result; finish then closes
        // the detail view.
        setResult(10070);
        finish();
    }
}
