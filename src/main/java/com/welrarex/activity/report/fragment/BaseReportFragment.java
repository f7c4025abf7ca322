/*
 * Drives the shared form for writing a periodic work report: day, week, month, season or year,
 * chosen by which subclass is running. Opening the view wires the click handlers and adapters,
 * then asks the presenter for the field configuration. showFieldList hides sections or marks them
 * required, then requests income data for the period. setRepuestURL fetches any saved draft, and
 * showGetDraftResult either refills the form from it or requests the default receivers. Photo,
 * receiver and group pickers report back through onActivityResult into the adapters, and those
 * adapters hold the form's state. Submitting and saving a draft both read the adapters and text
 * fields back into request beans. Both split the plan photos into new local files and already
 * uploaded URLs.
 */
package com.welrarex.activity.report.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
import com.welrarex.activity.report.ReportMainActivity;
import com.welrarex.activity.report.ShareGroupsActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.AttImageNewAdapter;
import com.welrarex.adapter.AttImageReportDetailAdapter;
import com.welrarex.adapter.GroupsSelectResultAdapter;
import com.welrarex.adapter.HeadImageAdapter;
import com.welrarex.adapter.ReportDataAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.GroupBean;
import com.welrarex.model.ImageUpdateBean;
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
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;

/**
 * 工作报告基础页
 */
public abstract class BaseReportFragment extends NewBaseFragment implements View.OnClickListener, ReportActivityContract.View {
    /**
     * Scrolling this view hides the keyboard through the host activity (see onViewCreated).
     */
    @BindView(R.id.scl)
    ScrollView scrollView;
    /*例行工作*/
    @BindView(R.id.day_finished)
    RelativeLayout day_finished;
    /**
     * Required only when showFieldList stores true in its tag for the "finish_work" key.
     */
    @BindView(R.id.day_finish_editText)
    EditText day_finish_editText;
    /*今日风险点*/
    @BindView(R.id.day_risk)
    RelativeLayout day_risk;
    /**
     * Its tag holds the "risk" field's required flag, which getDefaultValue checks.
     */
    @BindView(R.id.day_risk_editText)
    EditText day_risk_editText;
    /*协调需求*/
    @BindView(R.id.day_coordinate)
    RelativeLayout day_coordinate;
    /**
     * Its tag holds the "need_support" field's required flag.
     */
    @BindView(R.id.day_coordinate_editText)
    EditText day_coordinate_editText;
    /*定位*/
    @BindView(R.id.day_location)
    RelativeLayout day_location;
    /**
     * Filled by refreshLocation or from a draft's address. Its tag holds the "location" required
     * flag, and the text is sent as the report address.
     */
    @BindView(R.id.day_location_editText)
    TextView day_location_editText;
    /*经营数据*/
    @BindView(R.id.day_data)
    RelativeLayout day_data;
    /**
     * Gets a fresh 3-column grid and a new ReportDataAdapter on every showIncome call.
     */
    @BindView(R.id.day_data_rcy)
    RecyclerView day_data_rcy;
    /**
     * Replaced on each income result, so no earlier data survives a reload.
     */
    private ReportDataAdapter reportDataAdapter;

    /*照片*/
    @BindView(R.id.day_images_insert_icon)
    ImageView day_images_insert_icon;
    /**
     * Work photos. Every entry is built from a local file path returned by the picker, and submit
     * turns each one into a File.
     */
    @BindView(R.id.day_images_rcy)
    RecyclerView day_images_rcy;
    /**
     * Work photo list. onClick caps it at 25 by passing the remaining room to selectPic.
     */
    AttImageNewAdapter attImageAdapter;
    /**
     * Plan photos, which may mix local picks with server URLs restored from a draft.
     */
    @BindView(R.id.day_next_images_rcy)
    RecyclerView day_next_images_rcy;
    @BindView(R.id.day_images_next_insert_icon)
    ImageView day_images_next_insert_icon;
    /**
     * Plan photo list. onClick caps it at 30. Entries hold either a file path or a URL, and submit
     * sorts them by which one is set.
     */
    AttImageReportDetailAdapter next_attImageAdapter;
    /**
     * Paths from the most recent picker result, held only until onActivityResult wraps them into
     * ImageUpdateBean entries.
     */
    ArrayList<String> mListStr;

    /*定位*/
    @BindView(R.id.day_location_insert_icon)
    ImageView day_location_insert_icon;
    /*接收列表*/
    @BindView(R.id.day_select_people_rcy)
    RecyclerView day_select_people_rcy;
    /**
     * Opens the receiver picker, request code 1003.
     */
    @BindView(R.id.day_select_people_insert_icon)
    ImageView day_select_people_insert_icon;
    /**
     * Receivers. Code that reads the uids casts every entry to AllFriendInfoListModel.ListBean, so
     * anything put in its list must be that type.
     */
    HeadImageAdapter headImageAdapter;
    /*分享群聊*/
    @BindView(R.id.day_share_rcy)
    RecyclerView day_share_rcy;
    /**
     * Opens the group picker, request code 1004.
     */
    @BindView(R.id.day_share_insert_icon)
    ImageView day_share_insert_icon;
    /**
     * Selected share groups, read back as GroupBean.ListBean. showGetDraftResult may replace it
     * with a new instance that has deletion turned off.
     */
    GroupsSelectResultAdapter groupsSelectResultAdapter;
    /*提交*/
    @BindView(R.id.other_sub)
    TextView other_sub;

    /*自省*/
    @BindView(R.id.day_introspection_editText)
    EditText day_introspection_editText;
    /*经验总结*/
    @BindView(R.id.day_conclusion_editText)
    EditText day_conclusion_editText;
    /*链接*/
    @BindView(R.id.day_link_editText)
    EditText day_link_editText;
    /*下期计划*/
    @BindView(R.id.day_next_editText)
    EditText day_next_editText;
    /*协调需求*/
    @BindView(R.id.day_next_coordinate_editText)
    EditText day_next_coordinate_editText;
    /**
     * Shown only while an address is present; tapping it clears the address.
     */
    @BindView(R.id.location_delete)
    ImageView location_delete;
    /**
     * Besides its text, this view carries three string tags. tag_first and tag_second are the
     * period start and end. tag_third is the report type as a numeric string. All three must be
     * set before any request bean is built.
     */
    @BindView(R.id.date_day)
    TextView date_day;

    /**
     * Working list, overwritten by draft loading and by each picker result.
     */
    private List<ImageUpdateBean> list;
    private ReportActivityPresenter reportActivityPresenter;
    /**
     * Kept so onDestroy can unregister the same subscription.
     */
    private Observable<Event> register;

    /**
     * Scratch string of comma-joined receiver uids. It is cleared after each use because the
     * builders append to whatever it already holds.
     */
    String member_uids="";
    /*选中的群组uid*/
    String groupUids = "";

    /**
     * Sets up the view and starts the field-configuration request. Its result, showFieldList, then
     * chains the income request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any "RX_COMMUNICATE_REFRESH" event triggers the subclass's refreshData. onDestroy
        // removes the subscription.
        register = RxBus.get().register("RX_COMMUNICATE_REFRESH", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                refreshData();
            }
        });

        // Must run before any click or result can arrive, because every handler below reads these
        // adapters.
        initImages();
        day_images_insert_icon.setOnClickListener(this);
        location_delete.setOnClickListener(this);
        day_images_next_insert_icon.setOnClickListener(this);
        day_location_insert_icon.setOnClickListener(this);
        day_select_people_insert_icon.setOnClickListener(this);
        day_share_insert_icon.setOnClickListener(this);
        other_sub.setOnClickListener(this);
        // The presenter is created lazily here and also in setRepuestURL, so whichever runs first
        // creates it.
        if (reportActivityPresenter == null) {
            reportActivityPresenter = new ReportActivityPresenter(this);
        }
        enableLoading(true);
        getFieldList();
        // Hides the keyboard on every scroll step. The cast requires the host to be a
        // ReportMainActivity.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ((ReportMainActivity) getActivity()).hideKeyboard();
            }
        });
    }

    /**
     * Sends only the user token. The answer comes back through showFieldList.
     */
    void getFieldList() {
        ReportListPostBean postBean = new ReportListPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        reportActivityPresenter.getFieldList(postBean);
        enableLoading(true);
    }

    /**
     * Builds an income request for the current period and type. Its answer arrives in showIncome.
     */
    void getData() {
        ReportListPostBean postBean = new ReportListPostBean();
        postBean.setType(getType());
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        // Dots and slashes in the stored dates become hyphens, so "x.y/z" is sent as "x-y-z". A
        // missing tag would throw a NullPointerException here.
        postBean.setStartTime(((String) date_day.getTag(R.id.tag_first)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        postBean.setEndTime(((String) date_day.getTag(R.id.tag_second)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        reportActivityPresenter.getIncome(postBean);
        enableLoading(true);
    }

    /**
     * Base-class hook, used here to request the saved draft for this report category. The answer
     * arrives in showGetDraftResult.
     */
    @Override
    protected void setRepuestURL() {
        super.setRepuestURL();
        if (reportActivityPresenter == null) {
            reportActivityPresenter = new ReportActivityPresenter(this);
        }
        ReportDraftPostBean postBean = new ReportDraftPostBean();
        postBean.setCategory(getType());
        // Fixed device type value sent with every draft request.
        postBean.setDeviceType(1);
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        reportActivityPresenter.getDraft(postBean);
    }

    /**
     * Runs after a draft is saved. It closes the host screen; requireNonNull throws if the
     * fragment is already detached.
     */
    @Override
    public void showSaveDraftResult() {
        ToastUtil.showShort(getActivity(), "已保存编辑");
        enableLoading(false);
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Applies a saved draft only when isDraft is 1 and the content is neither null nor the literal
     * text "null". Every other case falls through to requesting the default receivers.
     */
    @Override
    public void showGetDraftResult(ReportDraftResultBean resultBean) {
        enableLoading(false);
        if (resultBean != null && resultBean.getIsDraft() == 1) {
            if (resultBean.getContent() != null&&!resultBean.getContent().equals("null")) {
                String str = resultBean.getContent();
                LogUtil.log("content =" + str);
                // The draft content is a JSON string. Each text field below is refilled from the
                // field of the same meaning.
                ReportDraftDetailBean draftDetailBean = GsonUtils.fromJson(str.trim(), ReportDraftDetailBean.class);
                day_finish_editText.setText(draftDetailBean.getFinishWork());
                day_conclusion_editText.setText(draftDetailBean.getSummary());
                day_introspection_editText.setText(draftDetailBean.getSelfReflect());
                day_coordinate_editText.setText(draftDetailBean.getNeedSupport());
                day_risk_editText.setText(draftDetailBean.getRisk());
                day_link_editText.setText(draftDetailBean.getUrl());
                day_next_editText.setText(draftDetailBean.getPlan());
                day_next_coordinate_editText.setText(draftDetailBean.getPlanSupport());
                day_location_editText.setText(draftDetailBean.getAddress());
                // Keeps the delete icon in step with the address, matching refreshLocation and the
                // delete click.
                if (!TextUtils.isEmpty(draftDetailBean.getAddress())) {
                    location_delete.setVisibility(View.VISIBLE);
                }
                // planPic is a comma-separated list of uploaded URLs, built the same way submit
                // builds imgs. Stored "u1,u2," splits into two entries, because Java's split drops
                // the trailing empty piece. Text with no comma becomes a single entry.
                String planPic = draftDetailBean.getPlanPic();
                if (!TextUtils.isEmpty(planPic)) {
                    List<ImageUpdateBean> ss = new ArrayList<>();
                    if (!planPic.contains(",")) {
                        ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                        imageUpdateBean.setUrl(planPic);
                        ss.add(imageUpdateBean);
                    } else {
                        for (int i = 0; i < planPic.split(",").length; i++) {
                            ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                            imageUpdateBean.setUrl(planPic.split(",")[i]);
                            ss.add(imageUpdateBean);
                        }
                    }
                    // Mirrors the restored plan photos into the shared working list.
                    list = new ArrayList<>();
                    list.addAll(ss);
                    // Plan photos from a draft stay editable, the same as ones picked later in
                    // onActivityResult.
                    next_attImageAdapter.setEdit(true);
                    next_attImageAdapter.setList(ss);
                    next_attImageAdapter.notifyDataSetChanged();
                    // The preview reads the plan adapter's list at click time, not a copy, so it
                    // always matches the plan photos currently shown.
                    next_attImageAdapter.setOnItemClickListener((view, position) -> {
                        ArrayList<String> filePaths = new ArrayList<>();
                        List<ImageUpdateBean> planList = next_attImageAdapter.getList();
                        for (int i = 0; i < planList.size(); i++) {
                            // Restored items carry a URL, and photos picked later carry only a
                            // file path, so the preview uses whichever is set.
                            filePaths.add(TextUtils.isEmpty(planList.get(i).getUrl()) ? planList.get(i).getFilePath() : planList.get(i).getUrl());
                        }
                        // The same path list is passed twice, with the tapped position as the
                        // starting image.
                        GoodsBigImageActivity.startActivity(getActivity(), filePaths, filePaths, position);
                    });
                }
                // Restored receivers can be removed, so delete mode is turned on.
                if (draftDetailBean.getReceiverList() != null) {
                    headImageAdapter.showDelete(true);
                    headImageAdapter.setList(draftDetailBean.getReceiverList());
                    headImageAdapter.notifyDataSetChanged();
                }

                // Replaces the adapter made in initImages with one that has deletion off, and
                // rebuilds its items from each group's name and gid.
                if (draftDetailBean.getReceiveGroup() != null) {
                    day_share_rcy.setHasFixedSize(true);
                    day_share_rcy.setNestedScrollingEnabled(false);
                    groupsSelectResultAdapter = new GroupsSelectResultAdapter(getActivity());
                    groupsSelectResultAdapter.showDelete(false);
                    day_share_rcy.setAdapter(groupsSelectResultAdapter);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = null;
                    // Uses one span per group below five and caps at five. Three groups get
                    // spanCount 3; seven groups get 5.
                    if (draftDetailBean.getReceiveGroup().size() < 5) {
                        staggeredGridLayoutManager = new StaggeredGridLayoutManager(draftDetailBean.getReceiveGroup().size(), StaggeredGridLayoutManager.HORIZONTAL);
                    } else {
                        staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
                    }
                    day_share_rcy.setLayoutManager(staggeredGridLayoutManager);
                    List<GroupBean.ListBean> addSWG = new ArrayList<>();
                    for (int i = 0; i < draftDetailBean.getReceiveGroup().size(); i++) {
                        GroupBean.ListBean listBean = new GroupBean.ListBean();
                        listBean.setTitle(draftDetailBean.getReceiveGroup().get(i).getName());
                        listBean.setGid(draftDetailBean.getReceiveGroup().get(i).getGid());
                        addSWG.add(listBean);
                    }
                    groupsSelectResultAdapter.setList(addSWG);
                    groupsSelectResultAdapter.notifyDataSetChanged();
                }
            }else {
                // The content is empty or "null", so the receivers come from the server's defaults
                // through showDefaultReceivers.
                ReportListPostBean postBean1 = new ReportListPostBean();
                postBean1.setToken(UserManager.getInstance().getUser().getToken());
                reportActivityPresenter.getReceivers(postBean1);
                enableLoading(true);
            }
        }else {
            // No draft exists, so the default receivers are loaded instead.
            ReportListPostBean postBean1 = new ReportListPostBean();
            postBean1.setToken(UserManager.getInstance().getUser().getToken());
            reportActivityPresenter.getReceivers(postBean1);
            enableLoading(true);
        }
    }

    /**
     * Joins the current receivers' uids with commas and no trailing comma: uids 7 and 9 give
     * "7,9". It passes them as the preselection and opens the picker with code 1003.
     */
    private void showChooseMeetingMemberList() {
        member_uids="";
        for (int i = 0; i < headImageAdapter.getList().size(); i++) {
            AllFriendInfoListModel.ListBean listBean = (AllFriendInfoListModel.ListBean) headImageAdapter.getList().get(i);
            member_uids = member_uids + (listBean.getUserinfo().getUid() + (i == headImageAdapter.getList().size() - 1 ? "" : ","));
        }

        Intent intent = new Intent(getActivity(), ChoosePeopleActivity.class);
        intent.putExtra("title", "日志接收人");
        intent.putExtra("fromFind", false);
        intent.putExtra("selectedUids", TextUtils.isEmpty(member_uids) ? "" : member_uids);
        // Reset right away so setReportBean, which appends to this field, starts from an empty
        // string.
        member_uids = "";
        intent.putExtra("list", true);
        intent.putExtra("code", 1003);
        startActivityForResult(intent, 1003);
    }

    /**
     * Same pattern as the receiver picker, but using group gids and request code 1004.
     */
    private void showChooseGroups() {
        groupUids = "";
        for (int i = 0; i < groupsSelectResultAdapter.getList().size(); i++) {
            GroupBean.ListBean bean = (GroupBean.ListBean) groupsSelectResultAdapter.getList().get(i);
            groupUids = groupUids + (bean.getGid() + (i == groupsSelectResultAdapter.getList().size() - 1 ? "" : ","));
        }

        Intent intent = new Intent(getActivity(), ShareGroupsActivity.class);
        intent.putExtra("title", "选择群聊");
        intent.putExtra("fromFind", false);
        intent.putExtra("selectedUids", TextUtils.isEmpty(groupUids) ? "" : groupUids);
        // Cleared for the same reason as member_uids: setReportBean appends to it.
        groupUids = "";
        intent.putExtra("list", true);
        intent.putExtra("code", 1004);
        startActivityForResult(intent, 1004);
    }

    /*报告类型：1日 2周 3月 4季 5年*/
    private int getType() {
        // Used for the draft category, the income request type, matching the field configuration
        // and the submit dialog label. Any other subclass gets 0, which matches no label.
        if (this instanceof ReportDayFragment) {
            return 1;
        } else if (this instanceof ReportWeekFragment) {
            return 2;
        } else if (this instanceof ReportMonthFragment) {
            return 3;
        } else if (this instanceof ReportSeasonFragment) {
            return 4;
        } else if (this instanceof ReportYearFragment) {
            return 5;
        }
        return 0;
    }

    /**
     * Called whenever the "RX_COMMUNICATE_REFRESH" event arrives.
     */
    public abstract void refreshData();

    /**
     * Gives three lists a 6-column vertical grid and the group list a horizontal staggered layout
     * with 5 spans. It also creates the adapters that every other method reads.
     */
    public void initImages() {

        GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 6);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        day_images_rcy.setHasFixedSize(true);
        day_images_rcy.setLayoutManager(manager);
        attImageAdapter = new AttImageNewAdapter(getActivity(), this);
        day_images_rcy.setAdapter(attImageAdapter);

        GridLayoutManager manager1 = new GridLayoutManager(LSApplication.getInstance(), 6);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        day_next_images_rcy.setHasFixedSize(true);
        day_next_images_rcy.setLayoutManager(manager1);
        // Plan photo adapter, created with its third argument set to true.
        next_attImageAdapter = new AttImageReportDetailAdapter(getActivity(), getActivity(), true);
        day_next_images_rcy.setAdapter(next_attImageAdapter);

        GridLayoutManager manager2 = new GridLayoutManager(LSApplication.getInstance(), 6);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        day_select_people_rcy.setHasFixedSize(true);
        day_select_people_rcy.setLayoutManager(manager2);
        headImageAdapter = new HeadImageAdapter(getActivity(), this, true);
        day_select_people_rcy.setAdapter(headImageAdapter);

        /*分享群聊排版*/
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
        day_share_rcy.setHasFixedSize(true);
        day_share_rcy.setLayoutManager(staggeredGridLayoutManager);
        groupsSelectResultAdapter = new GroupsSelectResultAdapter(getActivity(), this, true);
        day_share_rcy.setAdapter(groupsSelectResultAdapter);


    }

    /**
     * Takes one location fix with caching off. Each call makes a new client, which the callback
     * stops and destroys after its first result.
     */
    public void refreshLocation() {
        AMapLocationClient aMapLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // The loading shown by onClick ends here. On failure a toast shows the error detail, and
        // the address text is still taken from the result.
        aMapLocationClient.setLocationListener(aMapLocation -> {
            enableLoading(false);
            if (aMapLocation.getErrorCode() != 0) {
                ToastUtil.showShort(getActivity(), aMapLocation.getLocationDetail());
            }
            day_location_editText.setText(aMapLocation.getAddress());
            location_delete.setVisibility(View.VISIBLE);
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();

        });
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setLocationCacheEnable(false);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();

    }


    /**
     * Routes each tap. The photo pickers get the remaining room: with 20 work photos, selectPic
     * receives 5, and with 25 it receives 0, which only shows a toast.
     */
    @Override
    public void onClick(View view) {
        // The base class also sees every click before it is routed here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.day_images_insert_icon:
                selectPic(25 - attImageAdapter.getList().size());
                break;
            case R.id.day_images_next_insert_icon:
                selectNextPic(30 - next_attImageAdapter.getList().size());
                break;
            case R.id.day_select_people_insert_icon:
                showChooseMeetingMemberList();
                break;
            case R.id.day_share_insert_icon:
                showChooseGroups();
                break;
            case R.id.day_location_insert_icon:
                enableLoading(true);
                refreshLocation();
                break;
            case R.id.location_delete:
                day_location_editText.setText("");
                location_delete.setVisibility(View.GONE);
                break;
            case R.id.other_sub:
                // Submit first runs validation, which then asks for confirmation.
                getDefaultValue();
                break;
            default:
                break;

        }
    }

    /**
     * Offers to save a draft only when there is at least one receiver or some text in the summary,
     * finished-work, risk, coordination or location fields. Otherwise, or if the dialog answers
     * anything but 2, it just closes the screen.
     */
    public void setDraftBean() {
        if (headImageAdapter.getList().size() != 0 || !TextUtils.isEmpty(day_conclusion_editText.getText().toString())|| !TextUtils.isEmpty(day_finish_editText.getText().toString())|| !TextUtils.isEmpty(day_risk_editText.getText().toString())
                || !TextUtils.isEmpty(day_coordinate_editText.getText().toString())|| !TextUtils.isEmpty(day_location_editText.getText().toString())) {
            MeetingDialog.setNoticeDialog(getActivity(), "保存编辑内容？", "取消", "确定", R.color.black_item, R.color.acnv_m_color, which -> {
                // Answer 2 is the confirm button of this dialog, which saves the draft.
                if (which == 2) {
                    AttImageNewAdapter adapter = ((AttImageNewAdapter) day_images_rcy.getAdapter());
                    AttImageReportDetailAdapter adapter1 = ((AttImageReportDetailAdapter) day_next_images_rcy.getAdapter());
                    // Empty arrays are the default, so the presenter always receives arrays even
                    // with no photos.
                    File[] files = new File[0];
                    File[] files1 = new File[0];
                    List<ImageUpdateBean> list;
                    String imgs = "";
                    if (adapter.getList() != null && adapter.getList().size() > 0) {
                        list = adapter.getList();
                        files = new File[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            // Work photos come only from the picker, so each entry is treated as a
                            // local file.
                            files[i] = new File(list.get(i).getFilePath());
                        }
                    }
                    if (adapter1.getList() != null && adapter1.getList().size() > 0) {
                        list = adapter1.getList();
                        // Counts local plan files first to size the array. Entries with only a URL
                        // are appended to imgs, each followed by a comma: two URLs give "u1,u2,".
                        int fileCount = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getFilePath() != null) {
                                fileCount++;
                            }
                        }
                        files1 = new File[fileCount];
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getFilePath() != null) {
                                files1[i] = new File(list.get(i).getFilePath());
                            } else if (list.get(i).getUrl() != null) {
                                imgs = imgs + list.get(i).getUrl() + ",";
                            }
                        }
                    }
                    enableLoading(true);
                    // A successful save reaches showSaveDraftResult, which shows a toast and
                    // closes the screen.
                    reportActivityPresenter.saveDraft(setDarftBean(imgs), files, files1);
                } else {
                    Objects.requireNonNull(getActivity()).finish();
                }
            });
        } else {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    /**
     * Validates, then asks for confirmation. A receiver and a summary are always required. The
     * other four sections are required only when their tag is true; a null tag, meaning no
     * configuration arrived, leaves them optional.
     */
    private void getDefaultValue() {
        if (headImageAdapter.getList().size() == 0 || TextUtils.isEmpty(day_conclusion_editText.getText().toString())) {
            ToastUtil.showShort(getActivity(), "请填写完整信息");
            return;
        }
        if (day_finish_editText.getTag() != null && (boolean) day_finish_editText.getTag()) {
            if (TextUtils.isEmpty(day_finish_editText.getText().toString())) {
                ToastUtil.showShort(getActivity(), "请填写完整信息");
                return;
            }
        }
        if (day_risk_editText.getTag() != null && (boolean) day_risk_editText.getTag()) {
            if (TextUtils.isEmpty(day_risk_editText.getText().toString())) {
                ToastUtil.showShort(getActivity(), "请填写完整信息");
                return;
            }
        }
        if (day_coordinate_editText.getTag() != null && (boolean) day_coordinate_editText.getTag()) {
            if (TextUtils.isEmpty(day_coordinate_editText.getText().toString())) {
                ToastUtil.showShort(getActivity(), "请填写完整信息");
                return;
            }
        }
        if (day_location_editText.getTag() != null && (boolean) day_location_editText.getTag()) {
            if (TextUtils.isEmpty(day_location_editText.getText().toString())) {
                ToastUtil.showShort(getActivity(), "请填写完整信息");
                return;
            }
        }
        // Builds the period word for the dialog from getType. A type of 0 leaves it empty.
        String str = "";
        switch (getType()) {
            case 1:
                str = "日";
                break;
            case 2:
                str = "周";
                break;
            case 3:
                str = "月";
                break;
            case 4:
                str = "季";
                break;
            case 5:
                str = "年";
                break;
        }
        // Answer 1 is the "提交" button, which submits with confirm 0. The already-submitted case is
        // handled separately in showSubmitResultConfrim.
        MeetingDialog.setNoticeDialog(getActivity(), "确定提交" + date_day.getText().toString() + "的" + str + "报", "提交", "暂不", R.color.acnv_m_color, R.color.black_item, which -> {
            if (which == 1) {
                AttImageNewAdapter adapter = ((AttImageNewAdapter) day_images_rcy.getAdapter());
                AttImageReportDetailAdapter adapter1 = ((AttImageReportDetailAdapter) day_next_images_rcy.getAdapter());
                // Splits the photos the same way as the draft save, so new files upload and
                // existing plan URLs travel as text.
                File[] files = new File[0];
                File[] files1 = new File[0];
                List<ImageUpdateBean> list;
                String imgs = "";
                if (adapter.getList() != null && adapter.getList().size() > 0) {
                    list = adapter.getList();
                    files = new File[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        files[i] = new File(list.get(i).getFilePath());
                    }
                }
                if (adapter1.getList() != null && adapter1.getList().size() > 0) {
                    list = adapter1.getList();
                    int fileCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFilePath() != null) {
                            fileCount++;
                        }
                    }
                    files1 = new File[fileCount];
                    imgs = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFilePath() != null) {
                            files1[i] = new File(list.get(i).getFilePath());
                        } else if (list.get(i).getUrl() != null) {
                            imgs = imgs + list.get(i).getUrl() + ",";
                        }
                    }
                }
                enableLoading(true);
                /*正常提交，不带确认*/
                reportActivityPresenter.reportSubmit(setReportBean(0, imgs), files, files1);
            }
        });
    }

    /**
     * Resets every text field, the uid scratch strings and all four adapter lists, then refreshes
     * each list.
     */
    private void clearEditText() {
        day_finish_editText.setText("");
        day_coordinate_editText.setText("");
        day_next_editText.setText("");
        day_next_coordinate_editText.setText("");
        day_risk_editText.setText("");
        day_introspection_editText.setText("");
        day_conclusion_editText.setText("");
        day_link_editText.setText("");
        day_location_editText.setText("");
        location_delete.setVisibility(View.GONE);
        groupUids = "";
        member_uids = "";
        attImageAdapter.getList().clear();
        attImageAdapter.notifyDataSetChanged();
        next_attImageAdapter.getList().clear();
        next_attImageAdapter.notifyDataSetChanged();
        groupsSelectResultAdapter.getList().clear();
        groupsSelectResultAdapter.notifyDataSetChanged();
        headImageAdapter.getList().clear();
        headImageAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the submit request from the form's current state. confirm is 0 for a normal submit
     * and 1 for the resubmit in showSubmitResultConfrim.
     */
    private ReportSubmitBean setReportBean(int confirm, String planPic) {
        ReportSubmitBean postBean = new ReportSubmitBean();
        postBean.setConfirm(confirm);
        postBean.setFinishWork(day_finish_editText.getText().toString());
        postBean.setNeedSupport(day_coordinate_editText.getText().toString());
        postBean.setPlan(day_next_editText.getText().toString());
        postBean.setPlanSupport(day_next_coordinate_editText.getText().toString());
        postBean.setRisk(day_risk_editText.getText().toString());
        postBean.setSelfReflect(day_introspection_editText.getText().toString());
        postBean.setSummary(day_conclusion_editText.getText().toString());
        postBean.setUrl(day_link_editText.getText().toString());
        postBean.setAddress(day_location_editText.getText().toString());
        // planPic is left unset when no plan photo is already on the server.
        if (!TextUtils.isEmpty(planPic)) {
            postBean.setPlanPic(planPic);
        }
        // The organisation id comes from the application object, not the form.
        postBean.setOrgId(LSApplication.getInstance().getOrg_id());
        postBean.setStartTime(((String) date_day.getTag(R.id.tag_first)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        postBean.setEndTime(((String) date_day.getTag(R.id.tag_second)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        postBean.setToken(UserManager.getInstance().getUser().getToken());

        // Appends to groupUids, which must be empty beforehand. The pickers and the end of this
        // method ensure that. Gids 3 and 8 give "3,8".
        for (int i = 0; i < groupsSelectResultAdapter.getList().size(); i++) {
            GroupBean.ListBean bean = (GroupBean.ListBean) groupsSelectResultAdapter.getList().get(i);
            groupUids = groupUids + (bean.getGid() + (i == groupsSelectResultAdapter.getList().size() - 1 ? "" : ","));
        }
        postBean.setReceiveGroup(groupUids);
        for (int i = 0; i < headImageAdapter.getList().size(); i++) {
            AllFriendInfoListModel.ListBean listBean = (AllFriendInfoListModel.ListBean) headImageAdapter.getList().get(i);
            member_uids = member_uids + (listBean.getUserinfo().getUid() + (i == headImageAdapter.getList().size() - 1 ? "" : ","));
        }
        postBean.setReceiver(member_uids);
        // The report type sent here comes from the date view's tag, not getType. Text that is not
        // a number throws NumberFormatException.
        String s = (String) date_day.getTag(R.id.tag_third);
        postBean.setType(Integer.parseInt(s));
        // Cleared so a second build, such as a confirmed resubmit, does not repeat the uids.
        groupUids = "";
        member_uids = "";
        return postBean;
    }

    /**
     * Draft counterpart of setReportBean. It stores the receiver objects themselves instead of a
     * uid string, and leaves out groups, confirm and the organisation id.
     */
    private ReportDraftDetailBean setDarftBean(String planPic) {
        ReportDraftDetailBean postBean = new ReportDraftDetailBean();
        postBean.setFinishWork(day_finish_editText.getText().toString());
        postBean.setNeedSupport(day_coordinate_editText.getText().toString());
        postBean.setPlan(day_next_editText.getText().toString());
        postBean.setPlanSupport(day_next_coordinate_editText.getText().toString());
        postBean.setRisk(day_risk_editText.getText().toString());
        postBean.setSelfReflect(day_introspection_editText.getText().toString());
        postBean.setSummary(day_conclusion_editText.getText().toString());
        postBean.setUrl(day_link_editText.getText().toString());
        postBean.setAddress(day_location_editText.getText().toString());

        postBean.setToken(UserManager.getInstance().getUser().getToken());
        if (!TextUtils.isEmpty(planPic)) {
            postBean.setPlanPic(planPic);
        }
        postBean.setStartTime(((String) date_day.getTag(R.id.tag_first)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        postBean.setEndTime(((String) date_day.getTag(R.id.tag_second)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        // The receiver list is attached only when it has entries, so an empty selection is left
        // unset.
        if (headImageAdapter.getList().size() > 0) {
            postBean.setReceiverList(headImageAdapter.getList());
        }
        String s = (String) date_day.getTag(R.id.tag_third);
        postBean.setType(Integer.parseInt(s));
        return postBean;
    }

    /**
     * Opens the image picker for work photos with request code 0; onActivityResult handles the
     * result. The two listeners here only log.
     */
    public void selectPic(int limit) {
        if (limit == 0) {
            ToastUtil.showShort(getActivity(), "已选25张不能再选了");
            return;
        }
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)//有序选择图片 123456...
                .capture(false)//是否使用相机
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(limit)/*最大选择数量*/
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)//只展示单一类型
                .originalEnable(true)/*原图*/
                .maxOriginalSize(10)/*最大原图大小 10MB*/
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .forResult(0);
    }

    /**
     * Same picker as selectPic, but for plan photos, with request code 1 and a 30-photo message.
     */
    public void selectNextPic(int limit) {
        if (limit == 0) {
            ToastUtil.showShort(getActivity(), "已选30张不能再选了");
            return;
        }
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)//有序选择图片 123456...
                .capture(false)//是否使用相机
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(limit)/*最大选择数量*/
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)//只展示单一类型
                .originalEnable(true)/*原图*/
                .maxOriginalSize(10)/*最大原图大小 10MB*/
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .forResult(1);
    }


    /**
     * Receiver list returned by the last picker result.
     */
    private List<AllFriendInfoListModel.ListBean> listModel;
    /**
     * Group list returned by the last picker result.
     */
    private List<GroupBean.ListBean> listBeans;

    /**
     * Handles every picker result. Only a null data intent is ignored; resultCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {


                case 1003:
                    // Replaces the whole receiver list. The picker was given the current uids as
                    // its preselection, so the returned list is the full choice.
                    listModel = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                    LogUtil.log("listModel = " + listModel.toString());
                    headImageAdapter.setList(listModel);
                    headImageAdapter.notifyDataSetChanged();
                    break;
                case 1004:
                    listBeans = (List<GroupBean.ListBean>) data.getSerializableExtra("beanList");
                    LogUtil.log("listBeans = " + listBeans.size());
                    /*排版*/
                    StaggeredGridLayoutManager staggeredGridLayoutManager = null;
                    // Span count follows the group count for one to four groups. Zero or five and
                    // up use 5 spans, so an empty result never makes a zero-span layout.
                    if (listBeans.size() < 5 && listBeans.size() != 0) {
                        staggeredGridLayoutManager = new StaggeredGridLayoutManager(listBeans.size(), StaggeredGridLayoutManager.HORIZONTAL);
                    } else {
                        staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
                    }
                    day_share_rcy.setLayoutManager(staggeredGridLayoutManager);
                    groupsSelectResultAdapter.setList(listBeans);
                    groupsSelectResultAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    if (data != null) {
                        // New paths are placed before the existing photos: with [A, B] already
                        // shown and [C] picked, the list becomes [C, A, B].
                        mListStr = data.getStringArrayListExtra("select_result");
                        LogUtil.log(mListStr.toString());
                        list = new ArrayList<>();
                        for (int i = 0; i < mListStr.size(); i++) {
                            ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                            imageUpdateBean.setFilePath(mListStr.get(i));
                            list.add(imageUpdateBean);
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
                    /*行动计划*/
                    if (data != null) {
                        // Same merge as work photos, with new picks first. Edit mode is turned on
                        // in both branches.
                        mListStr = data.getStringArrayListExtra("select_result");
                        LogUtil.log(mListStr.toString());
                        list = new ArrayList<>();
                        for (int i = 0; i < mListStr.size(); i++) {
                            ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                            imageUpdateBean.setFilePath(mListStr.get(i));
                            list.add(imageUpdateBean);
                        }
                        if (next_attImageAdapter.getList().size() >= 1) {
                            list.addAll(next_attImageAdapter.getList());
                            next_attImageAdapter.setEdit(true);
                            next_attImageAdapter.setList(list);
                            next_attImageAdapter.notifyDataSetChanged();

                        } else {
                            next_attImageAdapter.setEdit(true);
                            next_attImageAdapter.setList(list);
                            next_attImageAdapter.notifyDataSetChanged();
                        }

                    }
                    break;
            }
        }
    }

    /**
     * Drops the bus subscription made in onViewCreated, then releases the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RX_COMMUNICATE_REFRESH", register);
        if (reportActivityPresenter != null) {
            reportActivityPresenter.onDestroy();
        }
    }


    /**
     * Does nothing, because this fragment creates its own presenter.
     */
    @Override
    public void setPresenter(ReportActivityContract.Presenter presenter) {

    }

    /**
     * Clears the form and closes the screen without checking the success flag.
     */
    @Override
    public void showReportSubmitResult(boolean success) {
        enableLoading(false);
        ToastUtil.showShort(getActivity(), "提交成功");
        clearEditText();
        getActivity().finish();
    }

    /**
     * This and the following empty callbacks belong to screens that list, review or edit reports.
     */
    @Override
    public void showReportList(ReportListResultBean reportListResultBean) {

    }

    @Override
    public void showReportList(List<ReportPreBean> reportPreBeans) {

    }

    @Override
    public void showReportEditSubResult() {

    }

    @Override
    public void showReportReviewList(ReportDetailReviewBean reportDetailReviewBean) {

    }

    @Override
    public void showReviewSubmitResult() {

    }

    @Override
    public void showReportDetail(ReportDetailBean reportDetailBean) {

    }

    @Override
    public void showEditView(ReportSaveBean reportSaveBean) {

    }

    @Override
    public void showCommentList(List<CommentListBean> listBeans) {

    }

    @Override
    public void showDeleteCommentResult() {

    }

    @Override
    public void showDeleteResult() {

    }

    /**
     * Ends any loading state and shows the server message.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        enableLoading(false);
        ToastUtil.showShort(getActivity(), errorMessage);
    }

    /**
     * Shows the business-data section only when data arrived and its tag is true. Empty or null
     * data always hides it.
     */
    @Override
    public void showIncome(List<ReportIncomeBean> bean) {
        enableLoading(false);
        if (bean != null && bean.size() != 0) {
            if (day_data.getTag() != null && day_data.getTag() instanceof Boolean) {
                if ((boolean) day_data.getTag()) {
                    day_data.setVisibility(View.VISIBLE);
                }
            }
        } else {
            day_data.setVisibility(View.GONE);
        }
        // A fresh adapter and a 3-column grid are set up even when the section is hidden.
        reportDataAdapter = new ReportDataAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        day_data_rcy.setLayoutManager(gridLayoutManager);
        day_data_rcy.setAdapter(reportDataAdapter);
        reportDataAdapter.setList(bean);
        reportDataAdapter.notifyDataSetChanged();
    }

    /**
     * Runs when the chosen period already has a report. Answer 2 resubmits with confirm 1. Answer
     * 1 lets the user change the date through the subclass's own dialog.
     */
    @Override
    public void showSubmitResultConfrim() {
        /*场景：该日期已提交过报告*/
        enableLoading(false);
        MeetingDialog.setNoticeDialog(getActivity(), "该日期已提交，是否继续提交", "更改日期", "提交", R.color.black_item, R.color.acnv_color_unred, which -> {
            if (which == 2) {
                // Builds the same file and URL split as the normal submit.
                AttImageNewAdapter adapter = ((AttImageNewAdapter) day_images_rcy.getAdapter());
                AttImageReportDetailAdapter adapter1 = ((AttImageReportDetailAdapter) day_next_images_rcy.getAdapter());
                File[] files = new File[0];
                File[] files1 = new File[0];
                List<ImageUpdateBean> list;
                String imgs = "";
                if (adapter.getList() != null && adapter.getList().size() > 0) {
                    list = adapter.getList();
                    files = new File[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        files[i] = new File(list.get(i).getFilePath());
                    }
                }
                if (adapter1.getList() != null && adapter1.getList().size() > 0) {
                    list = adapter1.getList();
                    int fileCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFilePath() != null) {
                            fileCount++;
                        }
                    }
                    files1 = new File[fileCount];
                    imgs = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFilePath() != null) {
                            files1[i] = new File(list.get(i).getFilePath());
                        } else if (list.get(i).getUrl() != null) {
                            imgs = imgs + list.get(i).getUrl() + ",";
                        }
                    }
                }
                enableLoading(true);
                reportActivityPresenter.reportSubmit(setReportBean(1, imgs), files, files1);
            } else if (which == 1) {
                if (this instanceof ReportDayFragment) {
                    ((ReportDayFragment) this).showDayDialog();
                } else if (this instanceof ReportWeekFragment) {
                    ((ReportWeekFragment) this).showWeekDialog();
                } else if (this instanceof ReportMonthFragment) {
                    ((ReportMonthFragment) this).showMonthDialog();
                } else if (this instanceof ReportSeasonFragment) {
                    ((ReportSeasonFragment) this).showSeasonDialog();
                } else if (this instanceof ReportYearFragment) {
                    ((ReportYearFragment) this).showYearDialog();
                }
            }
        });
    }

    /**
     * Applies the configuration of the entry whose journalType equals getType. A field with state
     * 0 hides its section. A required value of 1 stores true in the matching tag, which
     * getDefaultValue reads. The business_data tag stores the state instead, which showIncome
     * reads.
     */
    @Override
    public void showFieldList(List<ReportFieldBean> reportFieldBeans) {
        enableLoading(false);
        if (reportFieldBeans != null && reportFieldBeans.size() > 0) {
            for (int i = 0; i < reportFieldBeans.size(); i++) {
                if (getType() == reportFieldBeans.get(i).getJournalType()) {

                    for (int j = 0; j < reportFieldBeans.get(i).getFieldList().size(); j++) {
                        // Keys not listed here are ignored, so their sections keep their layout
                        // defaults.
                        if (reportFieldBeans.get(i).getFieldList().get(j).getKey().equals("business_data")) {
                            day_data.setVisibility(reportFieldBeans.get(i).getFieldList().get(j).getState() == 0 ? View.GONE : View.VISIBLE);
                            day_data.setTag(reportFieldBeans.get(i).getFieldList().get(j).getState() == 0 ? false : true);
                        }
                        if (reportFieldBeans.get(i).getFieldList().get(j).getKey().equals("finish_work")) {
                            day_finished.setVisibility(reportFieldBeans.get(i).getFieldList().get(j).getState() == 0 ? View.GONE : View.VISIBLE);
                            day_finish_editText.setTag(reportFieldBeans.get(i).getFieldList().get(j).getRequired() == 1 ? true : false);
                        }
                        if (reportFieldBeans.get(i).getFieldList().get(j).getKey().equals("risk")) {
                            day_risk.setVisibility(reportFieldBeans.get(i).getFieldList().get(j).getState() == 0 ? View.GONE : View.VISIBLE);
                            day_risk_editText.setTag(reportFieldBeans.get(i).getFieldList().get(j).getRequired() == 1 ? true : false);
                        }
                        if (reportFieldBeans.get(i).getFieldList().get(j).getKey().equals("need_support")) {
                            day_coordinate.setVisibility(reportFieldBeans.get(i).getFieldList().get(j).getState() == 0 ? View.GONE : View.VISIBLE);
                            day_coordinate_editText.setTag(reportFieldBeans.get(i).getFieldList().get(j).getRequired() == 1 ? true : false);
                        }

                        if (reportFieldBeans.get(i).getFieldList().get(j).getKey().equals("location")) {
                            day_location.setVisibility(reportFieldBeans.get(i).getFieldList().get(j).getState() == 0 ? View.GONE : View.VISIBLE);
                            day_location_editText.setTag(reportFieldBeans.get(i).getFieldList().get(j).getRequired() == 1 ? true : false);
                        }
                    }
                }

            }
        }
        // Requests income whether or not the configuration matched, so showIncome always runs
        // after this.
        ReportListPostBean bean = new ReportListPostBean();
        bean.setType(getType());
        bean.setToken(UserManager.getInstance().getUser().getToken());
        bean.setStartTime(((String) date_day.getTag(R.id.tag_first)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        bean.setEndTime(((String) date_day.getTag(R.id.tag_second)).replaceAll("\\.", "-").replaceAll("\\/", "-").trim());
        reportActivityPresenter.getIncome(bean);
    }

    /**
     * Turns each default receiver into the bean type the receiver adapter expects, copying the
     * real name as the nickname, the avatar and the uid. A null list leaves the current receivers
     * as they are.
     */
    @Override
    public void showDefaultReceivers(List<ReportDefaultReceiver> reportDefaultReceiver) {
        enableLoading(false);
        if (reportDefaultReceiver != null) {
            List<AllFriendInfoListModel.ListBean> aList = new ArrayList<>();
            for (int j = 0; j < reportDefaultReceiver.size(); j++) {
                AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
                UserInfo userInfo = new UserInfo();
                userInfo.setNickname(reportDefaultReceiver.get(j).getRealName());
                userInfo.setHeadimg(reportDefaultReceiver.get(j).getAvatar());
                userInfo.setUid(reportDefaultReceiver.get(j).getUid());
                listBean.setUserinfo(userInfo);
                aList.add(listBean);
            }
            headImageAdapter.setList(aList);
            headImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty contract callback.
     */
    @Override
    public void showUnBindResult() {

    }
}
