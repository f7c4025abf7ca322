/*
 * Displays one saved work report of type 1 to 5 (day, week, month, quarter or year, as the period
 * dialogs and section titles show), with its comment thread and the business data for its period,
 * and lets the report's own author edit and resubmit it. initData takes the report id from the
 * "itemId" extra or the URI query "Id" and asks ReportActivityPresenter for the detail and the
 * comments. The presenter answers through the ReportActivityContract.View callbacks, chiefly
 * showReportDetail, showCommentList and showIncome. The three tags on date_day (start, end, type)
 * hold the shared period state: showReportDetail seeds them, the period dialogs rewrite them, and
 * getInCome and setReportBean read them.
 */
package com.welrarex.activity.report;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.tool.ui.PhoneUtil;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.machine.view.TimePicker.TimePickerView;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
import com.welrarex.activity.report.fragment.ReportActivityContract;
import com.welrarex.activity.report.fragment.ReportActivityPresenter;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.AttImageReportDetailAdapter;
import com.welrarex.adapter.CommentDetailReviewAdapter;
import com.welrarex.adapter.MeetingCreateTaskAdapter;
import com.welrarex.adapter.ReportDataAdapter;
import com.welrarex.adapter.ReportDetailGroupsSelectResultAdapter;
import com.welrarex.adapter.ReportDetailHeadImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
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
import com.welrarex.model.ReportSubmitBean;
import com.welrarex.model.comment.CommentAddPostBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.utils.DateUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.weekpicker.WeekPickerDialog;
import com.welrarex.view.weekpicker.entity.DateUtil;
import com.welrarex.view.weekpicker.entity.Week;
import com.welrarex.view.weekpicker.entity.WeekHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hyphenate.util.DensityUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One screen acts as the contract view and as the click listener for every tappable control.
 * Clicks funnel through onClick by view id, picker results return through onActivityResult by
 * request code, and server results arrive through the show* callbacks.
 */
public class ReportDetailActivity extends BaseActivity implements View.OnClickListener, ReportActivityContract.View {
    /**
     * Views bound by Butter Knife from the acnv_report_detail layout that initLayout returns.
     * BaseActivity is expected to bind them before initData runs, because initData uses them
     * immediately.
     */
    @BindView(R.id.gotoWrite)
    TextView gotoWrite;

    @BindView(R.id.gotoCreateDisk)
    TextView gotoCreateDisk;


    @BindView(R.id.edit)
    TextView edit;

    @BindView(R.id.other_sub)
    TextView other_sub;

    @BindView(R.id.send)
    TextView send;

    /**
     * date_day shows the report period and carries three tags: tag_first is the start date,
     * tag_second is the end date, and tag_third is the report type as a string from "1" to "5".
     */
    @BindView(R.id.date_day)
    TextView date_day;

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

    @BindView(R.id.day_next_title)
    TextView day_next_title;

    /**
     * This title is rewritten twice: showReportDetail puts the read count into it, and entering
     * edit mode replaces it with the plain receiver label.
     */
    @BindView(R.id.day_select_people_title)
    TextView day_select_people_title;

    @BindView(R.id.duty)
    TextView duty;

    @BindView(R.id.name)
    TextView name;

    /**
     * Each of these insert icons is hidden by default and shown only while edit mode is on. Each
     * one opens a picker or starts a location lookup.
     */
    @BindView(R.id.day_images_insert_icon)
    ImageView day_images_insert_icon;

    @BindView(R.id.day_images_next_insert_icon)
    ImageView day_images_next_insert_icon;

    /**
     * location_delete clears the address text. It is shown only after a location lookup fills the
     * address.
     */
    @BindView(R.id.location_delete)
    ImageView location_delete;

    @BindView(R.id.day_location_insert_icon)
    ImageView day_location_insert_icon;

    /**
     * The receiver and group insert icons open ChoosePeopleActivity and ShareGroupsActivity, which
     * return their results under request codes 1003 and 1004.
     */
    @BindView(R.id.day_select_people_insert_icon)
    ImageView day_select_people_insert_icon;

    @BindView(R.id.day_share_insert_icon)
    ImageView day_share_insert_icon;

    /**
     * Each of these grids has its adapter replaced in showReportDetail whenever the report carries
     * the matching data, so code that needs the live adapter should read it from the RecyclerView
     * or from the field at that later point.
     */
    @BindView(R.id.day_images_rcy)
    RecyclerView day_images_rcy;

    @BindView(R.id.day_next_images_rcy)
    RecyclerView day_next_images_rcy;

    @BindView(R.id.day_select_people_rcy)
    RecyclerView day_select_people_rcy;

    @BindView(R.id.day_share_rcy)
    RecyclerView day_share_rcy;

    @BindView(R.id.reportReviewRl)
    RelativeLayout reportReviewRl;

    /**
     * scrollView's touch listener ends reply mode when the comment box is empty and hides the
     * keyboard.
     */
    @BindView(R.id.scl)
    ScrollView scrollView;

    /**
     * On the finish, risk, coordinate and location inputs, the view tag holds a Boolean "required"
     * flag copied from the report's field list. The submit validation reads that flag, and a null
     * tag means the field is not checked.
     */
    @BindView(R.id.day_finish_editText)
    EditText day_finish_editText;

    @BindView(R.id.day_conclusion_editText)
    EditText day_conclusion_editText;

    @BindView(R.id.day_introspection_editText)
    EditText day_introspection_editText;

    @BindView(R.id.day_coordinate_editText)
    EditText day_coordinate_editText;

    @BindView(R.id.day_coordinate)
    RelativeLayout day_coordinate;

    /**
     * The address is a TextView, not an EditText. It is filled by refreshLocation or from the
     * loaded report, and cleared by location_delete.
     */
    @BindView(R.id.day_location_editText)
    TextView day_location_editText;

    @BindView(R.id.day_location)
    RelativeLayout day_location;

    @BindView(R.id.day_link)
    RelativeLayout day_link;

    @BindView(R.id.day_link_editText)
    EditText day_link_editText;

    @BindView(R.id.day_finished)
    RelativeLayout day_finished;

    @BindView(R.id.day_risk)
    RelativeLayout day_risk;

    @BindView(R.id.day_risk_editText)
    EditText day_risk_editText;
    @BindView(R.id.day_next_editText)
    EditText day_next_editText;

    @BindView(R.id.day_next_coordinate_editText)
    EditText day_next_coordinate_editText;


    @BindView(R.id.headimg)
    ImageView headimg;

    @BindView(R.id.reportR)
    RecyclerView reportR;

    /**
     * reviewEditText's tag holds the Integer id of the comment being replied to, or null for a
     * top-level comment. The send branch passes that id on as the comment's pid.
     */
    @BindView(R.id.reviewEditText)
    EditText reviewEditText;

    /**
     * day_data's tag holds a Boolean set from the "business_data" field state. showIncome shows
     * the data block only when this tag is true and income data exists.
     */
    @BindView(R.id.day_data)
    RelativeLayout day_data;

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    @BindView(R.id.reviewCount)
    TextView reviewCount;

    @BindView(R.id.meeting_decisionRcy)
    RecyclerView meeting_decisionRcy;

    /**
     * nodata_tv covers an empty comment list. nodata_rl is shown when the presenter reports an
     * error.
     */
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;

    @BindView(R.id.nodata_rl)
    RelativeLayout nodata_rl;

    @BindView(R.id.day_data_rcy)
    RecyclerView day_data_rcy;

    @BindView(R.id.other_sub_detail)
    TextView other_sub_detail;
    @BindView(R.id.sign)
    ImageView sign;
    /**
     * Adapter for the report's own pictures. It is created in initImages and replaced in
     * showReportDetail when the report has pictures.
     */
    AttImageReportDetailAdapter attImageAdapter;
    ReportDetailHeadImageAdapter headImageAdapter;


    /**
     * Adapter for the next-period plan pictures. It is built with an extra true argument both here
     * and in showReportDetail.
     */
    AttImageReportDetailAdapter next_attImageAdapter;
    ReportDetailGroupsSelectResultAdapter groupsSelectResultAdapter;
    CommentDetailReviewAdapter reportDetailReviewAdapter;
    /**
     * Holds the last path list read from a picker result in onActivityResult. It is overwritten by
     * each result.
     */
    ArrayList<String> mListStr;

    /**
     * Scratch strings for comma-joined ids. Each method that fills one resets it to "" after use,
     * so every join starts empty.
     */
    String member_uids = "";
    String groupUids = "";
    /**
     * The day picker is built once on first use. Later calls only show it again.
     */
    private TimePickerView pvTime;
    private String dateString;
    private ReportDetailBean reportDetailBean;
    private ReportActivityPresenter reportActivityPresenter;
    /**
     * The report id used for comment requests and for submission. It stays 0 when neither the
     * extra nor the URI gives an id.
     */
    private int reportId = 0;
    /**
     * Zero-based indices passed to the period dialogs as the initial selection. Each dialog
     * callback overwrites its index with the user's pick.
     */
    private int selectWeekIndex;
    private int selectMonthIndex;
    private int selectSeasonIndex;
    private int selectYearIndex;

    /**
     * Set only when the add-task web page is opened. onResume then reloads the report and
     * comments, and any click clears the flag.
     */
    private boolean backFromWebView = false;

    /**
     * The presenter is created directly in initData, so this contract hook does nothing here.
     */
    @Override
    public void setPresenter(ReportActivityContract.Presenter presenter) {

    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_report_detail;
    }

    @Override
    public void showReportReviewList(ReportDetailReviewBean bean) {

    }

    @Override
    public void showSaveDraftResult() {

    }


    /**
     * Wires up the read-only view of the report: the grids, default period indices and listeners.
     * It then fires the detail and comment requests, whose answers fill the screen later through
     * showReportDetail and showCommentList.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        initImages();
        // These calls are made only for their side effect of setting selectWeekIndex,
        // selectMonthIndex and selectSeasonIndex from today's date. Their return strings are
        // discarded.
        getDefaultWeekValue();getDefaultMonthValue();getDefaultSeasonValue();
        day_images_insert_icon.setVisibility(View.GONE);
        day_images_next_insert_icon.setVisibility(View.GONE);
        day_select_people_insert_icon.setVisibility(View.GONE);
        day_share_insert_icon.setVisibility(View.GONE);
        day_location_insert_icon.setVisibility(View.GONE);
        reportReviewRl.setVisibility(View.VISIBLE);
        // Removes the trailing arrow so the period does not look tappable. Edit mode puts the
        // arrow back.
        date_day.setCompoundDrawables(null, null, null, null);

        reportActivityPresenter = new ReportActivityPresenter(this);
        // The extra "itemId" is the default id. A URI query parameter "Id" overrides it when it
        // parses as an int, and a value that fails to parse leaves the extra's id in place.
        int id = getIntent().getIntExtra("itemId",0);
        reportId = id;
        if(getIntent().getData()!=null) {
            String scid = getIntent().getData().getQueryParameter("Id");
            LogUtil.log("scid = " + scid);
            if (!TextUtils.isEmpty(scid)) {
                try {
                    id = Integer.parseInt(scid);
                    reportId = id;
                }catch (NumberFormatException e){

                }

            }
        }

        // The same id is sent as both id and journalId. Page 0 with size 100000 asks for
        // everything in one response.
        ReportListPostBean report = new ReportListPostBean();
        report.setId(id);
        report.setJournalId(id);
        report.setPage(0);
        report.setSize(100000);
        report.setToken(UserManager.getInstance().getUser().getToken());

        reportActivityPresenter.getReportDetail(report);

        // The comment list for this report is requested as page 1 with size 10000 and bizType 2.
        // Every comment request in this class uses the same bizType and bizId.
        CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
        commentAddPostBean.setPage(1);
        commentAddPostBean.setSize(10000);
        commentAddPostBean.setBizType(2);
        commentAddPostBean.setBizId(reportId);
        commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());

        reportActivityPresenter.getCommentList(commentAddPostBean);

        enableLoading(true);

        // Hints are blanked because the inputs start read-only. An empty field then shows nothing
        // rather than a prompt.
        other_sub.setVisibility(View.GONE);
        day_finish_editText.setHint("");
        day_conclusion_editText.setHint("");
        day_introspection_editText.setHint("");
        day_coordinate_editText.setHint("");
        day_risk_editText.setHint("");
        day_link_editText.setHint("");
        day_next_editText.setHint("");
        day_next_coordinate_editText.setHint("");
        day_location_editText.setHint("");
        edit.setOnClickListener(this);
        gotoCreateDisk.setOnClickListener(this);
        send.setOnClickListener(this);
        day_images_insert_icon.setOnClickListener(this);
        location_delete.setOnClickListener(this);
        day_images_next_insert_icon.setOnClickListener(this);
        day_location_insert_icon.setOnClickListener(this);
        day_select_people_insert_icon.setOnClickListener(this);
        day_share_insert_icon.setOnClickListener(this);
        other_sub_detail.setOnClickListener(this);
        gotoWrite.setOnClickListener(this);
        // Returning false lets the ScrollView still handle the touch. The listener only resets
        // reply mode when no text has been typed, then drops the keyboard.
        scrollView.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(reviewEditText.getText().toString())) {
                reviewEditText.setHint("请输入评论内容...");
                reviewEditText.setTag(null);
            }
            hideKeyboard();
            return false;
        });
    }

    /**
     * The preview lists behind the picture click listeners. showReportDetail seeds them from
     * server URLs, and onActivityResult rebuilds them with new local picks placed first.
     */
    private List<ImageUpdateBean> list = new ArrayList<>();
    private List<ImageUpdateBean> list_next = new ArrayList<>();

    /**
     * Builds the submission from the current inputs, the date_day tags and the receiver and group
     * adapters. The date_day tags must already be set (showReportDetail does this), otherwise the
     * String casts yield null and the normalising calls fail.
     */
    private ReportSubmitBean setReportBean() {
        ReportSubmitBean reportSubmitBean = new ReportSubmitBean();
        reportSubmitBean.setFinishWork(day_finish_editText.getText().toString());
        reportSubmitBean.setNeedSupport(day_coordinate_editText.getText().toString());
        reportSubmitBean.setPlan(day_next_editText.getText().toString());
        reportSubmitBean.setPlanSupport(day_next_coordinate_editText.getText().toString());
        reportSubmitBean.setRisk(day_risk_editText.getText().toString());
        reportSubmitBean.setSelfReflect(day_introspection_editText.getText().toString());
        reportSubmitBean.setSummary(day_conclusion_editText.getText().toString());
        reportSubmitBean.setUrl(day_link_editText.getText().toString());
        reportSubmitBean.setId(reportId);
        reportSubmitBean.setAddress(day_location_editText.getText().toString());
        reportSubmitBean.setOrgId(LSApplication.getInstance().getOrg_id());
        // Dotted or slashed dates are normalised to dashes. For example, yyyy.MM.dd from the day
        // picker and yyyy/MM/dd both become yyyy-MM-dd.
        reportSubmitBean.setStartTime(((String) date_day.getTag(R.id.tag_first)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        reportSubmitBean.setEndTime(((String) date_day.getTag(R.id.tag_second)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        reportSubmitBean.setToken(UserManager.getInstance().getUser().getToken());

        // Joins group ids with commas and no trailing comma. Groups with gid 7 and 9 give "7,9",
        // and an empty adapter gives "".
        for (int i = 0; i < groupsSelectResultAdapter.getList().size(); i++) {
            GroupBean.ListBean bean = (GroupBean.ListBean) groupsSelectResultAdapter.getList().get(i);
            groupUids += bean.getGid() + (i == groupsSelectResultAdapter.getList().size() - 1 ? "" : ",");

        }
        reportSubmitBean.setReceiveGroup(groupUids);

        // Receiver uids are joined the same way. For example, uids 12, 15 and 30 give "12,15,30".
        for (int i = 0; i < headImageAdapter.getList().size(); i++) {
            AllFriendInfoListModel.ListBean bean = (AllFriendInfoListModel.ListBean) headImageAdapter.getList().get(i);
            member_uids += bean.getUserinfo().getUid() + (i == headImageAdapter.getList().size() - 1 ? "" : ",");
        }

        reportSubmitBean.setReceiver(member_uids);
        // tag_third always holds the type as a numeric string ("1" to "5"), so parseInt succeeds
        // once the tags have been seeded.
        reportSubmitBean.setType(Integer.parseInt((String) date_day.getTag(R.id.tag_third)));
        // The shared scratch strings are reset so that the next join does not append to this one.
        groupUids = "";
        member_uids = "";
        return reportSubmitBean;
    }

    /**
     * Gives every grid an initial empty adapter so the edit and picker code has something to read
     * before the detail arrives. The picture and receiver grids use 6 columns, and the group grid
     * uses 5 horizontal rows.
     */
    public void initImages() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 6);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        day_images_rcy.setHasFixedSize(true);
        day_images_rcy.setLayoutManager(gridLayoutManager);
        attImageAdapter = new AttImageReportDetailAdapter(this, this);
        day_images_rcy.setAdapter(attImageAdapter);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(LSApplication.getInstance(), 6);
        gridLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        day_next_images_rcy.setHasFixedSize(true);
        day_next_images_rcy.setLayoutManager(gridLayoutManager2);
        next_attImageAdapter = new AttImageReportDetailAdapter(this, this,true);
        day_next_images_rcy.setAdapter(next_attImageAdapter);

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(LSApplication.getInstance(), 6);
        gridLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        day_select_people_rcy.setHasFixedSize(true);
        day_select_people_rcy.setLayoutManager(gridLayoutManager3);
        headImageAdapter = new ReportDetailHeadImageAdapter(this,this,true);
        day_select_people_rcy.setAdapter(headImageAdapter);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
        day_share_rcy.setHasFixedSize(true);
        day_share_rcy.setLayoutManager(staggeredGridLayoutManager);
        groupsSelectResultAdapter = new ReportDetailGroupsSelectResultAdapter(this);
        day_share_rcy.setAdapter(groupsSelectResultAdapter);

    }

    private List<AllFriendInfoListModel.ListBean> listModel;

    /**
     * Sends the current receiver uids as a comma list so the chooser can preselect them, for
     * example "12,15". The chosen list comes back under request code 1003.
     */
    private void showChooseMeetingMemberList() {

        member_uids = "";
        for (int i = 0; i < headImageAdapter.getList().size(); i++) {
            AllFriendInfoListModel.ListBean bean = (AllFriendInfoListModel.ListBean) headImageAdapter.getList().get(i);

            member_uids += bean.getUserinfo().getUid() + (i == headImageAdapter.getList().size() - 1 ? "" : ",");
        }
        Intent intent = new Intent(this, ChoosePeopleActivity.class);
        intent.putExtra("title", "日志接收人");
        intent.putExtra("fromFind", false);
        intent.putExtra("selectedUids", TextUtils.isEmpty(member_uids) ? "" : member_uids);
        member_uids = "";
        intent.putExtra("list", true);
        intent.putExtra("code", 1003);
        startActivityForResult(intent, 1003);


    }

    /**
     * Opens the image picker for the report's own pictures with at most maxSelect images. The
     * caller passes 25 minus the current count, so 0 means the limit of 25 is reached and only a
     * toast is shown.
     */
    public void selectPic(int maxSelect) {
        if (maxSelect == 0) {
            ToastUtil.showShort(this, "已选25张不能再选了");
            return;
        }
        // forResult(0) routes the picker's answer to case 0 of onActivityResult. The selection and
        // check listeners only log.
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(maxSelect)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {

                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(0);
    }

    /**
     * Same picker as selectPic, but for plan pictures with a limit of 30. Its answer arrives under
     * request code 1 in onActivityResult.
     */
    public void selectNextPic(int maxSelect) {
        if (maxSelect == 0) {
            ToastUtil.showShort(this, "已选30张不能再选了");
            return;
        }
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(maxSelect)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {

                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(1);
    }

    /**
     * Runs a single location fix and writes the resulting address into the location field. The
     * client destroys itself inside the callback once one result has arrived.
     */
    public void refreshLocation() {
        //初始化定位
        AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                enableLoading(false);
                // A non-zero error code shows the SDK's detail text, but the address is still
                // written afterwards, so a failed fix can leave the field blank.
                if (aMapLocation.getErrorCode() != 0) {
                    ToastUtil.showShort(ReportDetailActivity.this, aMapLocation.getLocationDetail());
                }
                day_location_editText.setText(aMapLocation.getAddress());
                location_delete.setVisibility(View.VISIBLE);
                mLocationClient.onDestroy();
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位

    }

    private List<GroupBean.ListBean> listBeans;

    /**
     * Same preselection scheme as the receiver chooser, but with group gids. ShareGroupsActivity
     * answers under request code 1004.
     */
    private void showChooseGroups() {

        groupUids = "";
        for (int i = 0; i < groupsSelectResultAdapter.getList().size(); i++) {
            GroupBean.ListBean bean = (GroupBean.ListBean) groupsSelectResultAdapter.getList().get(i);
            groupUids += bean.getGid() + (i == groupsSelectResultAdapter.getList().size() - 1 ? "" : ",");

        }
        Intent intent = new Intent(this, ShareGroupsActivity.class);
        intent.putExtra("title", "选择群聊");
        intent.putExtra("fromFind", false);
        intent.putExtra("selectedUids", TextUtils.isEmpty(groupUids) ? "" : groupUids);
        groupUids = "";
        intent.putExtra("list", true);
        intent.putExtra("code", 1004);
        startActivityForResult(intent, 1004);
    }

    /**
     * Refetches the business data for the period held in the date_day tags, with the dates
     * normalised to dashes. The type comes from the loaded report, not from tag_third, so
     * reportDetailBean must be loaded first.
     */
    private void getInCome() {
        ReportListPostBean reportListPostBean = new ReportListPostBean();
        reportListPostBean.setType(reportDetailBean.getType());
        reportListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        reportListPostBean.setStartTime(((String) date_day.getTag(R.id.tag_first)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        reportListPostBean.setEndTime(((String) date_day.getTag(R.id.tag_second)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        reportActivityPresenter.getIncome(reportListPostBean);
        enableLoading(true);
    }

    /**
     * Day picker for type 1 reports. The year range runs from ten years before to twenty years
     * after the current year, and the selection starts at today.
     */
    private void showDayDialog() {
        if (pvTime != null) {
            pvTime.show();
            return;
        }
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(System.currentTimeMillis() + 365l * 24 * 60 * 60 * 1000));

        // A chosen day sets start and end to the same date with type "1", then reloads the income
        // for that day.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            dateString = DateUtils.date2Str(date, "yyyy.MM.dd");
            date_day.setText(dateString);
            date_day.setTag(R.id.tag_first, date_day.getText().toString());
            date_day.setTag(R.id.tag_second, date_day.getText().toString());
            date_day.setTag(R.id.tag_third, "1");

            getInCome();
        })

                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setRange(selectedDate.get(Calendar.YEAR) - 10, selectedDate.get(Calendar.YEAR) + 20)
                .isCenterLabel(false)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Week picker for type 2 reports, opened at selectWeekIndex. A null week in the callback
     * leaves everything unchanged.
     */
    private void showWeekDialog() {
        WeekPickerDialog weekPickerDialog = new WeekPickerDialog(this, selectWeekIndex,
                Calendar.getInstance(), (week, selectWeekIndex) -> {
            if (week != null) {
                this.selectWeekIndex = selectWeekIndex;
                date_day.setText(week.getSelectWeekBeginAndEnd());
                // The week text is split on "~". The part before it is the start, and the part
                // after it, cut at "(", is the end, so "begin~end(label)" gives "begin" and "end".
                date_day.setTag(R.id.tag_first, date_day.getText().toString().split("~")[0]);
                date_day.setTag(R.id.tag_second, date_day.getText().toString().split("~")[1].split("\\(")[0]);
                date_day.setTag(R.id.tag_third, "2");

                getInCome();
            }

        });
        weekPickerDialog.show();
    }

    /**
     * Finds the week of the current year that contains today and stores its index. If no week
     * matches, selectWeekIndex keeps its previous value (0 at first).
     */
    private String getDefaultWeekValue() {

        List<Week> weeks = WeekHelper.getWeeksByYear(Calendar.getInstance().get(Calendar.YEAR));
        for (int i = 0; i < weeks.size(); i++) {
            Week week = weeks.get(i);
            Date date = Calendar.getInstance().getTime();
            if (DateUtil.isEffectiveDate(date, week.getWeekBeginDate(), week.getWeekEndDate())) {
                selectWeekIndex = i;
                break;
            }
        }
        return weeks.get(selectWeekIndex).getSelectWeekBeginAndEnd();
    }

    /**
     * Stores the zero-based current month. The label concatenation adds 1 numerically before
     * joining the text, so index 4 gives "5月份".
     */
    private String getDefaultMonthValue() {
        Date date = Calendar.getInstance().getTime();
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        selectMonthIndex = c.get(Calendar.MONTH);

        return selectMonthIndex+1 + "月份";
    }

    /**
     * Returns the one-based month as a string, for example index 9 gives "10".
     */
    private String getValue() {
        return String.valueOf(selectMonthIndex+1);
    }

    /**
     * Returns the last day of a one-based month. For February it uses the current year, not the
     * selected one: 29 when that year is divisible by 4, otherwise 28.
     */
    private int getEndOfMonth(int month) {
        if (month == 1 || month == 3 || month == 5 || month == 7
                || month == 8 || month == 10 || month == 12) {

            return 31;
        } else if (month == 2) {
            Date date = Calendar.getInstance().getTime();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            if (c.get(Calendar.YEAR) % 4 == 0) {
                return 29;
            } else {
                return 28;
            }

        } else {
            return 30;
        }
    }

    /**
     * Month picker for type 3 reports. It rewrites the tags as dash-separated dates of the current
     * year that span the whole chosen month.
     */
    private void showMonthDialog() {
        WeekPickerDialog monthPickerDialog = new WeekPickerDialog(this,
                Calendar.getInstance(), (week, selectMonthIndex) -> {
            if (week != null) {
                this.selectMonthIndex = selectMonthIndex;
                date_day.setText(week.getWeekBegin());
                // Months below 10 are zero-padded. For example, index 2 gives start "year-03-01"
                // and end "year-03-31", and index 10 gives "year-11-01" to "year-11-30".
                date_day.setTag(R.id.tag_first, Calendar.getInstance().get(Calendar.YEAR) + "-" + (this.selectMonthIndex + 1 >= 10 ? getValue() : "0" + getValue()) + "-01");
                date_day.setTag(R.id.tag_second, Calendar.getInstance().get(Calendar.YEAR) + "-" + (this.selectMonthIndex + 1 >= 10 ? getValue() : "0" + getValue()) + "-" + getEndOfMonth(this.selectMonthIndex + 1));
                date_day.setTag(R.id.tag_third, "3");

                getInCome();
            }

        }, selectMonthIndex);
        monthPickerDialog.show();
    }

    /**
     * Sets the initial year index for the year picker: 0 when the current year equals 2020,
     * otherwise 1.
     */
    private String getDefaultYear() {

        int year = Calendar.getInstance().get(Calendar.YEAR);
        selectYearIndex = year == 2020 ? 0 : 1;
        return year + "年";
    }

    /**
     * Sets the year label and the full-year tags (".01.01" to ".12.31") with type "5". In
     * showReportDetail, the later tag and text assignments overwrite these, so there its lasting
     * effect is selectYearIndex.
     */
    private void getDefaultYearValue() {

        date_day.setText(getDefaultYear());
        date_day.setTag(R.id.tag_first, Calendar.getInstance().get(Calendar.YEAR) + ".01.01");
        date_day.setTag(R.id.tag_second, Calendar.getInstance().get(Calendar.YEAR) + ".12.31");
        date_day.setTag(R.id.tag_third, "5");
    }

    /**
     * Maps the current month to a zero-based quarter. For example, month 8 falls in the 7 to 9
     * range, so the index is 2 and the label is "3季度".
     */
    private String getDefaultSeasonValue() {

        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (month <= 3) {
            selectSeasonIndex = 0;
        } else if (month > 3 && month <= 6) {
            selectSeasonIndex = 1;
        } else if (month > 6 && month <= 9) {
            selectSeasonIndex = 2;
        } else {
            selectSeasonIndex = 3;
        }
        return selectSeasonIndex + 1 + "季度";
    }

    /**
     * Quarter picker for type 4 reports. The start and end come from getStartOfSeason and
     * getEndOfSeason for the one-based quarter.
     */
    private void showSeasonDialog() {
        WeekPickerDialog seasonPickerDialog = new WeekPickerDialog(this, (week, selectSeasonIndex) -> {
            if (week != null) {
                this.selectSeasonIndex = selectSeasonIndex;
                date_day.setText(week.getWeekBegin());

                // For example, index 1 is quarter 2, which gives "year-04-01" to "year-06-30" for
                // the current year.
                date_day.setTag(R.id.tag_first, Calendar.getInstance().get(Calendar.YEAR)+"-" + getStartOfSeason(this.selectSeasonIndex + 1));
                date_day.setTag(R.id.tag_second, Calendar.getInstance().get(Calendar.YEAR)+"-" + getEndOfSeason(this.selectSeasonIndex + 1));
                date_day.setTag(R.id.tag_third, "4");

                getInCome();
            }

        }, Calendar.getInstance(), selectSeasonIndex);
        seasonPickerDialog.show();
    }

    /**
     * Year picker for type 5 reports. It takes the year from the chosen entry and spans January 1
     * to December 31 in dotted form, which the readers normalise to dashes.
     */
    private void showYearDialog() {
        WeekPickerDialog yearPickerDialog = new WeekPickerDialog(this, (week, selectYearIndex) -> {
            if (week != null) {
                this.selectYearIndex = selectYearIndex;
                date_day.setText(week.getWeekBegin());
                date_day.setTag(R.id.tag_first, week.getBeginYear()+".01.01");
                date_day.setTag(R.id.tag_second, week.getBeginYear()+".12.31");
                date_day.setTag(R.id.tag_third, "5");
                getInCome();
            }
        }, Calendar.getInstance(), selectYearIndex, true);
        yearPickerDialog.show();
    }

    /**
     * After returning from the add-task web page, reloads the report and its comments so that new
     * tasks appear. Any other resume does nothing extra.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(backFromWebView){
            // Resolves the id the same way initData does, but the comment request below uses the
            // stored reportId.
            int id = getIntent().getIntExtra("itemId",0);
            if(getIntent().getData()!=null) {
                String scid = getIntent().getData().getQueryParameter("Id");
                LogUtil.log("scid = " + scid);
                if (!TextUtils.isEmpty(scid)) {
                    try {
                        id = Integer.parseInt(scid);
                    }catch (NumberFormatException e){

                    }

                }
            }

            ReportListPostBean report = new ReportListPostBean();
            report.setId(id);
            report.setJournalId(id);
            report.setPage(0);
            report.setSize(100000);
            report.setToken(UserManager.getInstance().getUser().getToken());

            reportActivityPresenter.getReportDetail(report);

            CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
            commentAddPostBean.setPage(1);
            commentAddPostBean.setSize(10000);
            commentAddPostBean.setBizType(2);
            commentAddPostBean.setBizId(reportId);
            commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());

            reportActivityPresenter.getCommentList(commentAddPostBean);

            enableLoading(true);
            other_sub.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches every registered click by view id. The shared base handling runs first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click clears the reload flag. Only the add-task branch sets it again.
        backFromWebView =false;
        switch (v.getId()) {
            // Empty text sends nothing. Otherwise the comment is posted, and
            // showReviewSubmitResult later reloads the list.
            case R.id.send:
                if (!TextUtils.isEmpty(reviewEditText.getText().toString())) {
                    CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
                    commentAddPostBean.setDesc(reviewEditText.getText().toString());
                    // A non-null tag means reply mode, so the stored comment id becomes the parent
                    // id.
                    if (reviewEditText.getTag() != null)
                        commentAddPostBean.setPid((Integer) reviewEditText.getTag());
                    commentAddPostBean.setBizType(2);
                    commentAddPostBean.setBizId(reportId);
                    commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());

                    reportActivityPresenter.addComment(commentAddPostBean);
                    enableLoading(true);
                    hideKeyboard();
                    // Only the text is cleared here. The reply tag and hint are reset when the
                    // submission succeeds.
                    reviewEditText.setText("");
                }
                break;
            case R.id.location_delete:
                day_location_editText.setText("");
                location_delete.setVisibility(View.GONE);
                break;
            // The button label is the edit-mode state: the "编辑" text means read-only, so this
            // branch turns editing on and relabels the button "取消". The other branch reverses
            // every change.
            case R.id.edit:
                if (edit.getText().toString().equals("编辑")) {
                    edit.setText("取消");
                    day_select_people_title.setText("日志接收人");
                    day_images_insert_icon.setVisibility(View.VISIBLE);
                    day_images_next_insert_icon.setVisibility(View.VISIBLE);
                    day_select_people_insert_icon.setVisibility(View.VISIBLE);
                    day_share_insert_icon.setVisibility(View.VISIBLE);
                    day_location_insert_icon.setVisibility(View.VISIBLE);
                    // A drawable needs bounds before setCompoundDrawables will draw it. Here the
                    // bounds use its intrinsic minimum size.
                    Drawable drawable = getResources().getDrawable(R.drawable.acnv_enter);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //设置边界
                    date_day.setCompoundDrawables(null, null, drawable, null);
                    // The period becomes tappable only in edit mode. Leaving edit mode removes the
                    // listener again.
                    date_day.setOnClickListener(this);
                    day_finish_editText.setFocusable(true);
                    day_finish_editText.setFocusableInTouchMode(true);
                    day_conclusion_editText.setFocusable(true);
                    day_conclusion_editText.setFocusableInTouchMode(true);
                    day_introspection_editText.setFocusable(true);
                    day_introspection_editText.setFocusableInTouchMode(true);
                    day_coordinate_editText.setFocusable(true);
                    day_coordinate_editText.setFocusableInTouchMode(true);
                    day_risk_editText.setFocusable(true);
                    day_risk_editText.setFocusableInTouchMode(true);
                    day_link_editText.setFocusable(true);
                    day_link_editText.setFocusableInTouchMode(true);
                    day_next_coordinate_editText.setFocusable(true);
                    day_next_coordinate_editText.setFocusableInTouchMode(true);
                    day_location_editText.setFocusable(true);
                    day_location_editText.setFocusableInTouchMode(true);
                    day_next_editText.setFocusable(true);
                    day_next_editText.setFocusableInTouchMode(true);
                    if (attImageAdapter != null) {
                        attImageAdapter.setEdit(true);
                        attImageAdapter.notifyDataSetChanged();
                    }
                    if (next_attImageAdapter != null) {
                        next_attImageAdapter.setEdit(true);
                        next_attImageAdapter.notifyDataSetChanged();

                    }if (headImageAdapter != null) {
                        headImageAdapter.showDelete(true);
                        headImageAdapter.notifyDataSetChanged();
                    }
                    if (groupsSelectResultAdapter != null) {
                        groupsSelectResultAdapter.showDelete(true);
                        groupsSelectResultAdapter.notifyDataSetChanged();
                    }
                    other_sub_detail.setVisibility(View.VISIBLE);
                } else {

                    edit.setText("编辑");
                    date_day.setOnClickListener(null);
                    if (attImageAdapter != null) {
                        attImageAdapter.setEdit(false);
                        attImageAdapter.notifyDataSetChanged();
                    }
                    if (next_attImageAdapter != null) {
                        next_attImageAdapter.setEdit(false);
                        next_attImageAdapter.notifyDataSetChanged();

                    }
                    if (groupsSelectResultAdapter != null) {
                        groupsSelectResultAdapter.showDelete(false);
                        groupsSelectResultAdapter.notifyDataSetChanged();
                    }if (headImageAdapter != null) {
                        headImageAdapter.showDelete(false);
                        headImageAdapter.notifyDataSetChanged();
                    }
                    other_sub_detail.setVisibility(View.GONE);
                    date_day.setCompoundDrawables(null, null, null, null);
                    day_finish_editText.setFocusable(false);
                    day_finish_editText.setFocusableInTouchMode(false);
                    day_conclusion_editText.setFocusable(false);
                    day_conclusion_editText.setFocusableInTouchMode(false);
                    day_introspection_editText.setFocusable(false);
                    day_introspection_editText.setFocusableInTouchMode(false);
                    day_coordinate_editText.setFocusable(false);
                    day_coordinate_editText.setFocusableInTouchMode(false);
                    day_risk_editText.setFocusable(false);
                    day_risk_editText.setFocusableInTouchMode(false);
                    day_link_editText.setFocusable(false);
                    day_link_editText.setFocusableInTouchMode(false);
                    day_next_coordinate_editText.setFocusable(false);
                    day_next_coordinate_editText.setFocusableInTouchMode(false);
                    day_location_editText.setFocusable(false);
                    day_location_editText.setFocusableInTouchMode(false);
                    day_next_editText.setFocusable(false);
                    day_next_editText.setFocusableInTouchMode(false);
                    day_location_insert_icon.setVisibility(View.GONE);
                    day_images_insert_icon.setVisibility(View.GONE);
                    day_images_next_insert_icon.setVisibility(View.GONE);
                    day_select_people_insert_icon.setVisibility(View.GONE);
                    day_share_insert_icon.setVisibility(View.GONE);
                }
                break;
            // The period dialog depends on the report type, so taps before the detail has loaded
            // are ignored.
            case R.id.date_day:
                if (reportDetailBean == null) return;
                switch (reportDetailBean.getType()) {
                    case 1:
                        showDayDialog();
                        break;
                    case 2:
                        showWeekDialog();
                        break;
                    case 3:
                        showMonthDialog();
                        break;
                    case 4:
                        showSeasonDialog();
                        break;
                    case 5:
                        showYearDialog();
                        break;
                }

                break;
            // The remaining allowance is 25 minus the pictures already shown. For example, 20
            // existing pictures leave 5, and 25 pictures trigger the limit toast.
            case R.id.day_images_insert_icon:
                if (attImageAdapter != null) {
                    selectPic(25 - attImageAdapter.getList().size());
                } else {
                    selectPic(25);
                }
                break;
            case R.id.day_images_next_insert_icon:
                if (next_attImageAdapter != null) {
                    selectNextPic(30 - next_attImageAdapter.getList().size());
                } else {
                    selectNextPic(30);
                }
                break;
            // The loading indicator stays up until the location callback hides it.
            case R.id.day_location_insert_icon:
                enableLoading(true);
                refreshLocation();
                break;
            case R.id.day_select_people_insert_icon:
                showChooseMeetingMemberList();
                break;
            case R.id.day_share_insert_icon:
                showChooseGroups();
                break;
            // Submission requires at least one receiver and a non-empty summary. After that, each
            // input whose tag says it is required must also be filled.
            case R.id.other_sub_detail:

                if ((headImageAdapter.getList().size() == 0) || TextUtils.isEmpty(day_conclusion_editText.getText().toString())) {
                    ToastUtil.showShort(this, "请填写完整信息");
                    return;
                }

                // A null tag means the field list never mentioned this input, so it is not
                // checked.
                if (day_finish_editText.getTag() != null) {
                    if ((boolean) day_finish_editText.getTag()) {
                        if (TextUtils.isEmpty(day_finish_editText.getText().toString())) {
                            ToastUtil.showShort(this, "请填写完整信息");
                            return;
                        }
                    }
                }
                if (day_risk_editText.getTag() != null) {
                    if ((boolean) day_risk_editText.getTag()) {
                        if (TextUtils.isEmpty(day_risk_editText.getText().toString())) {
                            ToastUtil.showShort(this, "请填写完整信息");
                            return;
                        }
                    }
                }
                if (day_coordinate_editText.getTag() != null) {
                    if ((boolean) day_coordinate_editText.getTag()) {
                        if (TextUtils.isEmpty(day_coordinate_editText.getText().toString())) {
                            ToastUtil.showShort(this, "请填写完整信息");
                            return;
                        }
                    }
                }
                if (day_location_editText.getTag() != null) {
                    if ((boolean) day_location_editText.getTag()) {
                        if (TextUtils.isEmpty(day_location_editText.getText().toString())) {
                            ToastUtil.showShort(this, "请填写完整信息");
                            return;
                        }
                    }
                }
                // The single-character period name is used in the confirmation text. An unknown
                // type leaves it empty.
                String type = "";
                switch (reportDetailBean.getType()) {
                    case 1:
                        type = "日";
                        break;
                    case 2:
                        type = "周";
                        break;
                    case 3:
                        type = "月";
                        break;
                    case 4:
                        type = "季";
                        break;
                    case 5:
                        type = "年";
                        break;
                }
                // Two chained dialogs. In the first, answer 1 (the "提交" button) leads to the
                // notify question, and any other answer abandons the submission.
                MeetingDialog.setNoticeDialog(this, "确定提交" + date_day.getText().toString() + "的" + type + "报?", "提交", "暂不", R.color.acnv_m_color, R.color.black_item, type1 -> {
                    if (type1 == 1) {
                        // Both answers to the notify question submit. They differ only in
                        // sendNotice, which is 1 to notify the receivers again and 0 otherwise.
                        MeetingDialog.setNoticeDialog(ReportDetailActivity.this, "是否重新通知接收人?", "通知", "暂不", R.color.acnv_m_color, R.color.black_item, type_in -> {
                            ReportSubmitBean reportSubmitBean = setReportBean();
                            if (type_in == 1) {
                                reportSubmitBean.setSendNotice(1);

                            } else {
                                reportSubmitBean.setSendNotice(0);
                            }
                            // The adapters are read back from the RecyclerViews so that the
                            // submission uses whichever instances showReportDetail installed last.
                            AttImageReportDetailAdapter attImageAdapter = (AttImageReportDetailAdapter) day_images_rcy.getAdapter();
                            AttImageReportDetailAdapter next_attImageAdapte = (AttImageReportDetailAdapter) day_next_images_rcy.getAdapter();
                            File[] file = new File[0];
                            File[] file2 = new File[0];
                            // Pictures with a local file path are uploaded as files. Pictures that
                            // already have a server URL are sent back as a comma list in pic.
                            if (attImageAdapter.getList() != null && attImageAdapter.getList().size() > 0) {
                                List<ImageUpdateBean> attachImages = attImageAdapter.getList();
                                int fileCount = 0;
                                for (int i = 0; i < attachImages.size(); i++) {
                                    ImageUpdateBean imageBean = attachImages.get(i);

                                    if (!TextUtils.isEmpty(imageBean.getFilePath())) {
                                        fileCount++;
                                    }

                                }
                                file = new File[fileCount];
                                String picUrl = "";
                                for (int j = 0; j < attachImages.size(); j++) {
                                    ImageUpdateBean bean = attachImages.get(j);
                                    if (!TextUtils.isEmpty(bean.getFilePath())) {
                                        file[j] = new File(bean.getFilePath());
                                    } else {
                                        // Each URL gets a trailing comma, so URLs u1 and u2 give
                                        // "u1,u2,".
                                        picUrl += bean.getUrl() + ",";
                                    }

                                }
                                reportSubmitBean.setPic(picUrl);
                            }

                            if (next_attImageAdapte.getList() != null && next_attImageAdapte.getList().size() > 0) {
                                List<ImageUpdateBean> attachImages = next_attImageAdapte.getList();
                                int fileCount = 0;
                                for (int i = 0; i < attachImages.size(); i++) {
                                    ImageUpdateBean imageBean = attachImages.get(i);

                                    if (!TextUtils.isEmpty(imageBean.getFilePath())) {
                                        fileCount++;
                                    }

                                }
                                file2 = new File[fileCount];
                                String picUrl = "";
                                for (int j = 0; j < attachImages.size(); j++) {
                                    ImageUpdateBean bean = attachImages.get(j);
                                    if (!TextUtils.isEmpty(bean.getFilePath())) {
                                        file2[j] = new File(bean.getFilePath());
                                    } else {
                                        picUrl += bean.getUrl() + ",";
                                    }
                                }
                                reportSubmitBean.setPlanPic(picUrl);
                            }
                            enableLoading(true);
                            // The submission carries both file arrays. showReportSubmitResult
                            // closes the screen when it succeeds.
                            reportActivityPresenter.reportSubmit(reportSubmitBean, file, file2);
                        });
                    }
                });

                break;
            // Opens the add-task page in a web view and marks the screen so that onResume reloads
            // the report on return.
            case R.id.gotoCreateDisk:
                backFromWebView = true;
                CommonWebViewActivity.startActivity(this, "",HttpUrl.ACTIVECONFIGURL+reportDetailBean.getAddTaskUri());
                break;

            // Starts a top-level comment: scrolls to the input, clears any reply target, and
            // focuses the box.
            case R.id.gotoWrite:

                reviewEditText.setFocusable(true);
                reviewEditText.setFocusableInTouchMode(true);
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                reviewEditText.requestFocus();
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                reviewEditText.setHint("请输入评论内容...");
                reviewEditText.setTag(null);
                // The keyboard is shown after a 200 ms delay so that the focus and scroll above
                // have taken effect first.
                HanlderUtils.getInstance().delayExecute(() -> {
                    showKeyboard();
                }, 200);
                break;
        }
    }

    /**
     * Routes picker results by request code: 0 and 1 for pictures, 1003 for receivers and 1004 for
     * groups. A cancelled picker gives null data and is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Obtain the result of the selected photo
                if (data != null) {
                    // A missing "select_result" list ends handling without touching the adapter.
                    mListStr = data.getStringArrayListExtra("select_result");
                    if (mListStr == null) return;
                    LogUtil.log(String.valueOf(mListStr.toString()));
                    // New picks are placed before the existing pictures. The combined list then
                    // replaces the adapter's list.
                    list = new ArrayList<>();
                    ImageUpdateBean bean;
                    for (int i = 0; i < mListStr.size(); i++) {
                        bean = new ImageUpdateBean();
                        bean.setFilePath(mListStr.get(i));
                        list.add(bean);
                    }
                    if (attImageAdapter.getList().size() >= 1) {

                        list.addAll(attImageAdapter.getList());
                        attImageAdapter.setList(list);
                        attImageAdapter.notifyDataSetChanged();

                    } else {
                        attImageAdapter.setList(list);
                        attImageAdapter.notifyDataSetChanged();

                    }

                }
                break;
            case 1:
                if (data != null) {
                    mListStr = data.getStringArrayListExtra("select_result");
                    if (mListStr == null) return;
                    LogUtil.log(String.valueOf(mListStr.toString()));
                    list_next = new ArrayList<>();
                    ImageUpdateBean bean;
                    for (int i = 0; i < mListStr.size(); i++) {
                        bean = new ImageUpdateBean();
                        bean.setFilePath(mListStr.get(i));
                        list_next.add(bean);
                    }
                    if (next_attImageAdapter.getList().size() >= 1) {

                        list_next.addAll(next_attImageAdapter.getList());
                        next_attImageAdapter.setList(list_next);
                        next_attImageAdapter.notifyDataSetChanged();

                    } else {
                        next_attImageAdapter.setList(list_next);
                        next_attImageAdapter.notifyDataSetChanged();

                    }


                }
                break;
            // The returned receivers replace the current list entirely. They are not merged with
            // it.
            case 1003:
                if (data != null) {
                    listModel = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                    LogUtil.log("listModel = " + listModel.toString());

                    headImageAdapter.setList(listModel);
                    headImageAdapter.notifyDataSetChanged();
                }
                break;
            case 1004:
                if (data != null) {
                    listBeans = (List<GroupBean.ListBean>) data.getSerializableExtra("beanList");
                    LogUtil.log("listBeans = " + listBeans.size());
                    // The number of horizontal rows follows the group count between 1 and 4. For
                    // example, 3 groups give 3 rows, while 0 or 7 groups give 5.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = listBeans.size() < 5 && listBeans.size() != 0 ?
                            new StaggeredGridLayoutManager(listBeans.size(), StaggeredGridLayoutManager.HORIZONTAL)
                            : new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
                    day_share_rcy.setLayoutManager(staggeredGridLayoutManager);
                    groupsSelectResultAdapter.setList(listBeans);
                    groupsSelectResultAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any presenter error hides the loader and shows the no-data layout. The message text is not
     * displayed.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        enableLoading(false);
        nodata_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReportList(ReportListResultBean bean) {

    }

    @Override
    public void showEditView(ReportSaveBean saveBean) {
    }

    /**
     * A successful submission closes the screen after a toast.
     */
    @Override
    public void showReportSubmitResult(boolean byNotify) {
        enableLoading(false);
        ToastUtil.showShort(this, "提交成功");
        finish();
    }


    @Override
    public void showReportEditSubResult() {

    }

    /**
     * Returns the screen to read-only mode and mirrors the "leave edit mode" branch of onClick.
     * showReportDetail calls it after every load.
     */
    private void setDefault() {
        edit.setText("编辑");
        date_day.setOnClickListener(null);
        if (attImageAdapter != null) {
            attImageAdapter.setEdit(false);
            attImageAdapter.notifyDataSetChanged();
        }
        if (next_attImageAdapter != null) {
            next_attImageAdapter.setEdit(false);
            next_attImageAdapter.notifyDataSetChanged();

        }
        if (groupsSelectResultAdapter != null) {
            groupsSelectResultAdapter.showDelete(false);
            groupsSelectResultAdapter.notifyDataSetChanged();
        }
        if (headImageAdapter != null) {
            headImageAdapter.showDelete(false);
            headImageAdapter.notifyDataSetChanged();
        }
        other_sub_detail.setVisibility(View.GONE);
        date_day.setCompoundDrawables(null, null, null, null);
        day_finish_editText.setFocusable(false);
        day_finish_editText.setFocusableInTouchMode(false);
        day_conclusion_editText.setFocusable(false);
        day_conclusion_editText.setFocusableInTouchMode(false);
        day_introspection_editText.setFocusable(false);
        day_introspection_editText.setFocusableInTouchMode(false);
        day_coordinate_editText.setFocusable(false);
        day_coordinate_editText.setFocusableInTouchMode(false);
        day_risk_editText.setFocusable(false);
        day_risk_editText.setFocusableInTouchMode(false);
        day_link_editText.setFocusable(false);
        day_link_editText.setFocusableInTouchMode(false);
        day_next_coordinate_editText.setFocusable(false);
        day_next_coordinate_editText.setFocusableInTouchMode(false);
        day_location_editText.setFocusable(false);
        day_location_editText.setFocusableInTouchMode(false);
        day_next_editText.setFocusable(false);
        day_next_editText.setFocusableInTouchMode(false);
        day_images_insert_icon.setVisibility(View.GONE);
        day_images_next_insert_icon.setVisibility(View.GONE);
        day_select_people_insert_icon.setVisibility(View.GONE);
        day_share_insert_icon.setVisibility(View.GONE);
    }

    /**
     * Fills the screen from the loaded report. It also hides field groups the template disables,
     * records the required flags, seeds the period tags, rebuilds the picture, receiver, group and
     * task grids, and starts the income request for the report's own period.
     */
    @Override
    public void showReportDetail(ReportDetailBean reportDetailBean) {
        enableLoading(false);
        this.reportDetailBean = reportDetailBean;
        // The field is stored before the null check, so a null report also clears any earlier one.
        if (reportDetailBean == null) return;

        // Year reports get selectYearIndex set for the year picker. The tags that this call writes
        // are overwritten below.
        if(reportDetailBean.getType()==5){
            getDefaultYearValue();
        }

        activity_personhome_tv_nickname.setText(reportDetailBean.getName());
        // Only the report's author keeps the edit button.
        if (reportDetailBean.getUid() != UserManager.getInstance().getUser().getUid()) {
            edit.setVisibility(View.GONE);
        }
        GlideUtils.loadRoundHeadImage(this, reportDetailBean.getAvatar(), headimg);
        duty.setText(reportDetailBean.getOrgName() + reportDetailBean.getDutyName());
        name.setText(reportDetailBean.getRealName());

        // The income request sends the server's start and end times unchanged. The period dialogs
        // instead send dash-normalised tag values.
        ReportListPostBean report = new ReportListPostBean();

        report.setType(reportDetailBean.getType());
        report.setToken(UserManager.getInstance().getUser().getToken());
        report.setStartTime(reportDetailBean.getStartTime());
        report.setEndTime(reportDetailBean.getEndTime());

        reportActivityPresenter.getIncome(report);
        enableLoading(true);
        // Each entry matched by key has state 0 to hide the section, and required 1 marks the
        // input as mandatory for submission. Unmatched keys are ignored.
        if (reportDetailBean.getFieldList() != null) {
            for (int i = 0; i < reportDetailBean.getFieldList().size(); i++) {
                if (reportDetailBean.getFieldList().get(i).getKey().equals("business_data")) {
                    day_data.setVisibility(reportDetailBean.getFieldList().get(i).getState() == 0 ? View.GONE : View.VISIBLE);
                    day_data.setTag(reportDetailBean.getFieldList().get(i).getState() == 0 ? false : true);
                }
                if (reportDetailBean.getFieldList().get(i).getKey().equals("finish_work")) {
                    day_finished.setVisibility(reportDetailBean.getFieldList().get(i).getState() == 0 ? View.GONE : View.VISIBLE);
                    day_finish_editText.setTag(reportDetailBean.getFieldList().get(i).getRequired() == 1);
                }
                if (reportDetailBean.getFieldList().get(i).getKey().equals("risk")) {
                    day_risk.setVisibility(reportDetailBean.getFieldList().get(i).getState() == 0 ? View.GONE : View.VISIBLE);
                    day_risk_editText.setTag(reportDetailBean.getFieldList().get(i).getRequired() == 1);
                }
                if (reportDetailBean.getFieldList().get(i).getKey().equals("need_support")) {
                    day_coordinate.setVisibility(reportDetailBean.getFieldList().get(i).getState() == 0 ? View.GONE : View.VISIBLE);
                    day_coordinate_editText.setTag(reportDetailBean.getFieldList().get(i).getRequired() == 1);

                }
                if (reportDetailBean.getFieldList().get(i).getKey().equals("location")) {
                    day_location.setVisibility(reportDetailBean.getFieldList().get(i).getState() == 0 ? View.GONE : View.VISIBLE);
                    day_location_editText.setTag(reportDetailBean.getFieldList().get(i).getRequired() == 1);
                }

            }
        }

        // The receiver title shows the read count from the report.
        day_select_people_title.setText("日志接收人（" + reportDetailBean.getReadTotal() + "人已读）");


        // Seeds the shared period tags from the report. A day report shows only the start, and
        // other types show "start~end".
        date_day.setTag(R.id.tag_first, reportDetailBean.getStartTime());
        date_day.setTag(R.id.tag_second, reportDetailBean.getEndTime());
        date_day.setTag(R.id.tag_third, reportDetailBean.getType()+"");
        date_day.setText(reportDetailBean.getType() == 1 ? reportDetailBean.getStartTime() : reportDetailBean.getStartTime() + "~" + reportDetailBean.getEndTime());
        day_finish_editText.setText(reportDetailBean.getFinishWork());
        day_conclusion_editText.setText(reportDetailBean.getSummary());
        day_introspection_editText.setText(reportDetailBean.getSelfReflect());
        day_coordinate_editText.setText(reportDetailBean.getNeedSupport());
        day_risk_editText.setText(reportDetailBean.getRisk());
        day_link_editText.setText(reportDetailBean.getUrl());
        day_next_editText.setText(reportDetailBean.getPlan());
        day_next_coordinate_editText.setText(reportDetailBean.getPlanSupport());

        day_location_editText.setText(reportDetailBean.getAddress());

        // Type 1 keeps the layout's own titles. The other types swap in period-specific section
        // titles.
        switch (reportDetailBean.getType()) {
            case 1:


                break;
            case 2:
                day_data_title.setText("本周数据");
                day_finished_title.setText("本周完成工作");
                day_conclusion_title.setText("本周总结");
                day_introspection_title.setText("本周反省");
                day_risk_title.setText("本周风险通报");
                day_next_title.setText("下周计划");
                break;
            case 3:
                day_data_title.setText("本月数据");
                day_finished_title.setText("本月完成工作");
                day_conclusion_title.setText("本月总结");
                day_introspection_title.setText("本月反省");
                day_risk_title.setText("本月风险通报");
                day_next_title.setText("下月计划");
                break;
            case 4:
                day_data_title.setText("本季度数据");
                day_finished_title.setText("本季度完成工作");
                day_conclusion_title.setText("本季度总结");
                day_introspection_title.setText("本季度反省");
                day_risk_title.setText("本季度风险通报");
                day_next_title.setText("下季度计划");
                break;
            case 5:
                day_data_title.setText("今年数据");
                day_finished_title.setText("今年完成工作");
                day_conclusion_title.setText("今年总结");
                day_introspection_title.setText("今年反省");
                day_risk_title.setText("今年风险通报");
                day_next_title.setText("明年计划");
                break;
        }
        // Forces read-only mode after every load, including reloads that follow an edit.
        setDefault();
        // Tapping the link opens it in an external viewer only when the text starts with "http".
        // Other text does nothing.
        day_link_editText.setOnClickListener(v -> {
            if (TextUtils.isEmpty(day_link_editText.getText().toString())) return;

            if (day_link_editText.getText().toString().startsWith("http")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(day_link_editText.getText().toString()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            }

        });
        // Server pictures arrive as one comma-separated string. Each entry becomes an item that
        // holds only a URL.
        if (!TextUtils.isEmpty(reportDetailBean.getPic())) {
            String picString = reportDetailBean.getPic();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 6);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            day_images_rcy.setHasFixedSize(true);
            day_images_rcy.setLayoutManager(gridLayoutManager);
            day_images_rcy.setNestedScrollingEnabled(false);;
            attImageAdapter = new AttImageReportDetailAdapter(this, this);
            day_images_rcy.setAdapter(attImageAdapter);
            List<ImageUpdateBean> netPicList = new ArrayList<>();
            // A string without a comma is a single picture. Otherwise, for example, "a,b" gives
            // two items.
            if (!picString.contains(",")) {
                ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                imageUpdateBean.setUrl(picString);
                netPicList.add(imageUpdateBean);

            } else {
                for (int i = 0; i < picString.split(",").length; i++) {
                    ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                    imageUpdateBean.setUrl(picString.split(",")[i]);
                    netPicList.add(imageUpdateBean);
                }
            }
            // Server images are also copied into `list`, which the preview listener below reads.
            // The adapter itself gets netPicList.
            list = new ArrayList<>(netPicList);
            attImageAdapter.setList(netPicList);
            attImageAdapter.notifyDataSetChanged();
            // The preview shows each item's URL, or its file path when the URL is empty, and opens
            // at the tapped position.
            attImageAdapter.setOnItemClickListener(new AttImageReportDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View imageView, int position) {
                    ArrayList<String> bigImages = new ArrayList<>();
                    for(int i=0;i<list.size();i++){
                        bigImages.add(TextUtils.isEmpty(list.get(i).getUrl())?list.get(i).getFilePath() : list.get(i).getUrl());
                    }
                    GoodsBigImageActivity.startActivity(ReportDetailActivity.this, bigImages, bigImages,position);

                }
            });
        }

        // Plan pictures use the same split as above, with list_next as the preview source.
        if (!TextUtils.isEmpty(reportDetailBean.getPlanPic())) {
            String planPicString = reportDetailBean.getPlanPic();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 6);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            day_next_images_rcy.setHasFixedSize(true);
            day_next_images_rcy.setNestedScrollingEnabled(false);
            day_next_images_rcy.setLayoutManager(gridLayoutManager);
            next_attImageAdapter = new AttImageReportDetailAdapter(this, this,true);
            day_next_images_rcy.setAdapter(next_attImageAdapter);
            List<ImageUpdateBean> netPicList = new ArrayList<>();
            if (!planPicString.contains(",")) {
                ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                imageUpdateBean.setUrl(planPicString);
                netPicList.add(imageUpdateBean);

            } else {
                for (int i = 0; i < planPicString.split(",").length; i++) {
                    ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                    imageUpdateBean.setUrl(planPicString.split(",")[i]);
                    netPicList.add(imageUpdateBean);
                }
            }
            list_next = new ArrayList<>(netPicList);
            next_attImageAdapter.setList(netPicList);
            next_attImageAdapter.notifyDataSetChanged();
            next_attImageAdapter.setOnItemClickListener(new AttImageReportDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View imageView, int position) {
                    ArrayList<String> bigImages = new ArrayList<>();
                    for(int i=0;i<list_next.size();i++){
                        bigImages.add(TextUtils.isEmpty(list_next.get(i).getUrl())?list_next.get(i).getFilePath() : list_next.get(i).getUrl());
                    }
                    GoodsBigImageActivity.startActivity(ReportDetailActivity.this, bigImages, bigImages,position);

                }
            });
        }
        // Converts server receivers into the chooser's model, so that the same adapter and uid
        // joining work for both loaded and newly chosen receivers.
        if (reportDetailBean.getReceiverList() != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 6);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            day_select_people_rcy.setHasFixedSize(true);
            day_select_people_rcy.setNestedScrollingEnabled(false);
            day_select_people_rcy.setLayoutManager(gridLayoutManager);
            headImageAdapter = new ReportDetailHeadImageAdapter(this);
            headImageAdapter.showDelete(false);
            day_select_people_rcy.setAdapter(headImageAdapter);
            List<AllFriendInfoListModel.ListBean> netPicList = new ArrayList<>();
            for(int i=0;i<reportDetailBean.getReceiverList().size();i++){
                AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
                UserInfo userInfo = new UserInfo();
                userInfo.setHeadimg(reportDetailBean.getReceiverList().get(i).getAvatar());
                userInfo.setUid(reportDetailBean.getReceiverList().get(i).getUidX());
                userInfo.setNickname(reportDetailBean.getReceiverList().get(i).getRealName());
                listBean.setUserinfo(userInfo);
                listBean.setState(reportDetailBean.getReceiverList().get(i).getState());
                netPicList.add(listBean);

            }
            headImageAdapter.setList(netPicList);
            headImageAdapter.notifyDataSetChanged();
        }
        // Rebuilds the group grid from the report's groups and sizes the rows the same way as the
        // group chooser result.
        if (reportDetailBean.getReceiveGroup() != null) {

            day_share_rcy.setHasFixedSize(true);
            day_share_rcy.setNestedScrollingEnabled(false);
            groupsSelectResultAdapter = new ReportDetailGroupsSelectResultAdapter(this);
            groupsSelectResultAdapter.showDelete(false);
            day_share_rcy.setAdapter(groupsSelectResultAdapter);

            StaggeredGridLayoutManager staggeredGridLayoutManager = reportDetailBean.getReceiveGroup().size() < 5 && reportDetailBean.getReceiveGroup().size() != 0 ?
                    new StaggeredGridLayoutManager(reportDetailBean.getReceiveGroup().size(), StaggeredGridLayoutManager.HORIZONTAL)
                    : new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
            day_share_rcy.setLayoutManager(staggeredGridLayoutManager);

            List<GroupBean.ListBean> netPicList = new ArrayList<>();
            for(int i=0;i<reportDetailBean.getReceiveGroup().size();i++){
                GroupBean.ListBean listBean = new GroupBean.ListBean();
                listBean.setTitle(reportDetailBean.getReceiveGroup().get(i).getName());
                listBean.setGid(reportDetailBean.getReceiveGroup().get(i).getGid());
                netPicList.add(listBean);
            }
            groupsSelectResultAdapter.setList(netPicList);
            groupsSelectResultAdapter.notifyDataSetChanged();
        }

        // Lists the tasks linked to the report. Tapping one opens its detail page in a web view,
        // which does not set backFromWebView.
        if (reportDetailBean.getTaskList() != null) {

            MeetingCreateTaskAdapter meetingCreateTaskAdapter = new MeetingCreateTaskAdapter(this);
            meeting_decisionRcy.setLayoutManager(new LinearLayoutManager(this));
            meeting_decisionRcy.setAdapter(meetingCreateTaskAdapter);
            meeting_decisionRcy.setNestedScrollingEnabled(false);

            meetingCreateTaskAdapter.setList(reportDetailBean.getTaskList());
            meetingCreateTaskAdapter.setOnItemClickListener(new MeetingCreateTaskAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    CommonWebViewActivity.startActivity(ReportDetailActivity.this, "",HttpUrl.ACTIVECONFIGURL+reportDetailBean.getTaskList().get(position).getDetailUri());

                }
            });
            meetingCreateTaskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the comment list and its listeners on every load. Tapping someone else's comment
     * starts a reply, and tapping one's own comment offers deletion.
     */
    @Override
    public void showCommentList(List<CommentListBean> beans) {
        enableLoading(false);
        if (beans != null && beans.size() > 0) {
            nodata_tv.setVisibility(View.GONE);
            reportR.setVisibility(View.VISIBLE);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
            reportR.setHasFixedSize(true);
            reportR.setLayoutManager(gridLayoutManager);
            reportR.setNestedScrollingEnabled(false);
            reportDetailReviewAdapter = new CommentDetailReviewAdapter(this);
            reportR.setAdapter(reportDetailReviewAdapter);
            reportDetailReviewAdapter.setList(beans);
            reportDetailReviewAdapter.notifyDataSetChanged();
            reportDetailReviewAdapter.setOnItemClickListener(new CommentDetailReviewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    // Comparing author uid with the current user's uid decides between reply mode
                    // and the delete dialog.
                    if (beans.get(position).getAuthor().getUid() != UserManager.getInstance().getUser().getUid()) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        reviewEditText.setHint("回复" + beans.get(position).getAuthor().getRealName() + ":");
                        reviewEditText.setTag(beans.get(position).getId());
                        reviewEditText.setFocusable(true);
                        reviewEditText.setFocusableInTouchMode(true);
                        reviewEditText.requestFocus();
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        HanlderUtils.getInstance().delayExecute(() -> {
                            showKeyboard();
                        }, 200);
                    } else {
                        showBottomDialog(beans.get(position).getId());
                    }
                }
            });
            // A long press shows a small popup with a copy action and a second action. That second
            // action reads "回复" (reply) for others' comments and "删除" (delete) for one's own.
            reportDetailReviewAdapter.setOnItemLongClickListener(new CommentDetailReviewAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                    View contentViewGroup = getLayoutInflater().inflate(R.layout.acnv_pop_content_delete_layout, null);
                    final PopupWindow popupWindow = new PopupWindow(contentViewGroup, PhoneUtil.dp2px(ReportDetailActivity.this, 110), PhoneUtil.dp2px(ReportDetailActivity.this, 41));

                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    // Gives the popup an empty background drawable so that outside touches can
                    // dismiss it together with the outside-touchable setting.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));


                    View copyLayout = (View) contentViewGroup.findViewById(R.id.copy);
                    TextView rsendLayout = (TextView) contentViewGroup.findViewById(R.id.reSend);
                    if (beans.get(position).getAuthor().getUid() != UserManager.getInstance().getUser().getUid()) {
                        rsendLayout.setText("回复");
                    } else {
                        rsendLayout.setText("删除");
                    }

                    rsendLayout.setOnClickListener(v -> {
                        if (beans.get(position).getAuthor().getUid() != UserManager.getInstance().getUser().getUid()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            reviewEditText.setHint("回复" + beans.get(position).getAuthor().getRealName() + ":");
                            reviewEditText.setTag(beans.get(position).getId());
                            reviewEditText.setFocusable(true);
                            reviewEditText.setFocusableInTouchMode(true);
                            reviewEditText.requestFocus();
                            getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            HanlderUtils.getInstance().delayExecute(() -> {
                                showKeyboard();
                            }, 200);
                        } else {

                            // In this dialog the second button is delete, so type 2 triggers
                            // deleteComment and any other answer cancels.
                            MeetingDialog.setNoticeDialog(ReportDetailActivity.this, "删除该评论？", "取消", "删除", R.color.black_item, R.color.acnv_color_unred, type -> {
                                if (type == 2) {
                                    CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
                                    commentAddPostBean.setId(beans.get(position).getId());
                                    commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());

                                    reportActivityPresenter.deleteComment(commentAddPostBean);
                                    enableLoading(true);
                                }
                            });

                        }
                        popupWindow.dismiss();
                    });

                    // Copies the comment text to the clipboard as plain text without a label, then
                    // closes the popup.
                    copyLayout.setOnClickListener(v -> {

                        ClipData myClip;
                        String text = beans.get(position).getDesc();
                        myClip = ClipData.newPlainText(null, text);
                        myClipboard.setPrimaryClip(myClip);
                        popupWindow.dismiss();
                    });

                    // getChildAt uses the index among the views currently laid out, so an item
                    // whose view is not present gets no popup.
                    View view1 = reportR.getChildAt(position);
                    if (view1 == null) {
                        return false;
                    }
                    int[] location = new int[2];
                    view1.getLocationInWindow(location);
                    // The popup is placed 100 dp from the left, level with the top of the pressed
                    // row in window coordinates.
                    int px = DensityUtil.dip2px(getApplicationContext(), 100);
                    System.out.println("px=" + px);
                    popupWindow.showAtLocation(view1,
                            Gravity.LEFT | Gravity.TOP, px, location[1]);

                    return false;
                }
            });
            reviewCount.setText("评论(" + beans.size() + ")");
            // The first load leaves the list at the top. Later loads, after a post or a delete,
            // scroll it to the end.
            if(!first) reportR.scrollToPosition(beans.size());
            first = false;
        } else {
            nodata_tv.setVisibility(View.VISIBLE);
            reportR.setVisibility(View.GONE);
            reviewCount.setText("评论(0)");
        }
    }

    /**
     * True until the first comment load completes. showCommentList clears it on each non-empty
     * load.
     */
    private boolean first = true;

    /**
     * Hides the data block when the result is empty. Otherwise it shows the block only if the
     * field list enabled it, then rebuilds the three-column grid with whatever arrived.
     */
    @Override
    public void showIncome(List<ReportIncomeBean> dataBeans) {
        enableLoading(false);
        if (dataBeans == null || dataBeans.size() == 0) {
            day_data.setVisibility(View.GONE);
        } else {
            if (day_data.getTag() != null && (day_data.getTag() instanceof Boolean)) {
                if ((boolean) day_data.getTag()) {
                    day_data.setVisibility(View.VISIBLE);
                }
            }
        }
        ReportDataAdapter reportDataAdapter = new ReportDataAdapter(this);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 3);
        day_data_rcy.setLayoutManager(gridLayoutManager3);
        day_data_rcy.setAdapter(reportDataAdapter);
        reportDataAdapter.setList(dataBeans);
        reportDataAdapter.notifyDataSetChanged();


    }

    @Override
    public void showReportList(List<ReportPreBean> reportPreBeans) {

    }

    @Override
    public void showFieldList(List<ReportFieldBean> fieldList) {

    }

    @Override
    public void showGetDraftResult(ReportDraftResultBean draftResultBean) {

    }

    @Override
    public void showDefaultReceivers(List<ReportDefaultReceiver> receivers) {

    }


    /**
     * After a deletion, reloads the full comment list with the same parameters as initData.
     */
    @Override
    public void showDeleteResult() {
        enableLoading(false);
        ToastUtil.showShort(this,"删除成功");
        CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
        commentAddPostBean.setPage(1);
        commentAddPostBean.setSize(10000);
        commentAddPostBean.setBizType(2);
        commentAddPostBean.setBizId(reportId);
        commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());

        reportActivityPresenter.getCommentList(commentAddPostBean);

        enableLoading(true);
    }

    @Override
    public void showDeleteCommentResult() {

    }

    /**
     * After a comment is posted, leaves reply mode and reloads the comment list so that the new
     * entry appears.
     */
    @Override
    public void showReviewSubmitResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "提交评论成功");
        CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
        commentAddPostBean.setPage(1);
        commentAddPostBean.setSize(10000);
        commentAddPostBean.setBizType(2);
        commentAddPostBean.setBizId(reportId);
        commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());
        reviewEditText.setHint("请输入评论内容...");
        reviewEditText.setTag(null);
        reportActivityPresenter.getCommentList(commentAddPostBean);
        enableLoading(true);
    }

    /**
     * Bottom sheet for deleting one's own comment. The cancel text only dismisses, and the delete
     * row sends deleteComment with the given comment id.
     */
    private void showBottomDialog(int id) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_report_delete, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.activity_singlechat_edt_content);
        textView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        RelativeLayout deleteRL = (RelativeLayout) dialog.findViewById(R.id.deleteRL);
        deleteRL.setOnClickListener(v -> {
            CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
            commentAddPostBean.setId(id);
            commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());

            reportActivityPresenter.deleteComment(commentAddPostBean);
            enableLoading(true);
            dialog.dismiss();
        });
    }


    @Override
    public void showUnBindResult() {
    }

    @Override
    public void showSubmitResultConfrim() {


    }

    /**
     * Returns the month-day end of a one-based quarter, for example 3 gives "09-30". Any value
     * other than 1 to 3 is treated as the fourth quarter.
     */
    private String getEndOfSeason(int quarterOfYear) {
        if (quarterOfYear == 1) {
            return "03-31";
        } else if (quarterOfYear == 2) {
            return "06-30";
        } else if (quarterOfYear == 3) {
            return "09-30";
        } else {
            return "12-31";
        }
    }

    /**
     * Returns the month-day start of a one-based quarter, for example 2 gives "04-01". Any value
     * other than 1 to 3 gives "10-01".
     */
    private String getStartOfSeason(int quarterOfYear) {
        if (quarterOfYear == 1) {
            return "01-01";
        } else if (quarterOfYear == 2) {
            return "04-01";
        } else if (quarterOfYear == 3) {
            return "07-01";
        } else {
            return "10-01";
        }
    }

}
