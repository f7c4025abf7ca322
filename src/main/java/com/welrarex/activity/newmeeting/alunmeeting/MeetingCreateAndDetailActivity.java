/*
 * Builds a screen for composing a new meeting, or for reopening an existing one from a list so it
 * can be sent again. It collects title, category, start time, map location, address, duration,
 * presenter and attendees, then submits them through the Presneter. initData reads the
 * "viewStatus" and "meetingId" extras, locks fields for the non-zero statuses and asks for meeting
 * categories. showMeetingCategory stores them and calls refreshDetail, which either requests the
 * stored meeting (filled in by showMeetingDetail) or makes the current user the presenter.
 * Attendees from several pickers are merged by uid into listChoosePeople, and listShowPeople
 * mirrors its first 11 entries for the avatar grid.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.machine.view.TimePicker.TimePickerView;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.meeting.SelectMapViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.AllMemberActivity;
import com.welrarex.activity.newmeeting.NewMeetingShareActivity;
import com.welrarex.activity.newmeeting.NewMeetingWriteShareActivity;
import com.welrarex.activity.newmeeting.UpdateSumActivity;
import com.welrarex.activity.report.ShareGroupsActivity;
import com.welrarex.adapter.AddMeetingAdjAdapter;
import com.welrarex.adapter.MeetingDialogCaAdapter;
import com.welrarex.adapter.MeetingHeadImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindEvaPostBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.MeetingAjdBean;
import com.welrarex.model.MeetingStaffItemBean;
import com.welrarex.model.MeetingSumPostBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.SubmitMeetingPostBean;
import com.welrarex.utils.DateUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.PopwindowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.MaxHeightRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the Constract.View for its Presneter, which calls back into the show* methods with
 * categories, meeting detail, staff lists, errors and the create result. Categories must arrive
 * before detail or submission, because both index meetingStatusBeans.
 */
public class MeetingCreateAndDetailActivity extends BaseActivity implements Constract.View {

    @BindView(R.id.scl)
    ScrollView scl;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.head_right)
    ImageView head_right;
    @BindView(R.id.meetinglocationvalue)
    TextView meetinglocationvalue;
    @BindView(R.id.location_text)
    TextView location_text;
    @BindView(R.id.meetinglocation)
    RelativeLayout meetinglocation;
    @BindView(R.id.meetingjoinervalue)
    TextView meetingjoinervalue;
    @BindView(R.id.meetingjoiner)
    RelativeLayout meetingjoiner;
    @BindView(R.id.joinerRcy)
    RecyclerView joinerRcy;
    @BindView(R.id.meetingpresentervalue)
    TextView meetingpresentervalue;
    @BindView(R.id.meetingpresenter)
    RelativeLayout meetingpresenter;
    @BindView(R.id.meetingcavalue)
    TextView meetingcavalue;
    @BindView(R.id.meetingca)
    RelativeLayout meetingca;
    @BindView(R.id.meetingplacevalue)
    EditText meetingplacevalue;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.meetingshapevalue)
    TextView meetingshapevalue;
    @BindView(R.id.meetingshape)
    RelativeLayout meetingshape;
    @BindView(R.id.meetingtimevalue)
    TextView meetingtimevalue;
    @BindView(R.id.meetingtime)
    RelativeLayout meetingtime;
    @BindView(R.id.meetingdurvalue)
    EditText meetingdurvalue;
    @BindView(R.id.sign_timedurvalue)
    EditText sign_timedurvalue;
    @BindView(R.id.meetingintroductionvalue)
    EditText meetingintroductionvalue;
    @BindView(R.id.meetinglog_checkbox)
    CheckBox meetinglog_checkbox;
    @BindView(R.id.sign_out_checkbox)
    CheckBox sign_out_checkbox;

    @BindView(R.id.sign_layout)
    RelativeLayout sign_layout;
    @BindView(R.id.meeting_themevalue)
    EditText meeting_themevalue;
    @BindView(R.id.subMeeting)
    TextView submitMeeting;

    /**
     * Time picker created on the first showDayDialog call and reused by every later call, so the
     * range set at creation stays fixed for the life of the screen.
     */
    private TimePickerView pvTime;
    /**
     * Last start time picked, formatted as "yyyy-MM-dd HH:mm:ss"; the same text is written into
     * meetingtimevalue, and submission reads it from there.
     */
    private String date;

    /**
     * Index into meetingStatusBeans, set either by a tap in the category dialog or by matching the
     * sub code in showMeetingDetail. Submission reads the sub code at this index, so the default 0
     * means the first category when nothing was chosen.
     */
    private int meetingCategory = 0;
    /**
     * Used as the preselected uid list for the member picker only when no attendee has been chosen
     * yet.
     */
    private String uids = "";
    /**
     * Attachment list shared by both AddMeetingAdjAdapter instances built in setPPTData.
     */
    List<MeetingAjdBean> meetingAjdBeans = new ArrayList<>();

    /**
     * Attachment adapter whose list is read when the pptSubmit view is clicked.
     */
    private AddMeetingAdjAdapter addMeetingAdjAdapter;
    private AddMeetingAdjAdapter addMeetingAdjAdapter_video;

    private String location;
    /**
     * Coordinates stay 0.0 until the map picker returns or a stored meeting loads. Submission
     * refuses while either one equals 0, so a location must be chosen first.
     */
    private Double lat = 0.0d;
    private Double lng = 0.0d;

    /**
     * Comma-joined attendee uids. The code rebuilds it from listChoosePeople before opening the
     * member picker and again before submitting, so it never lags behind the chosen list at those
     * points.
     */
    private String member_uids = "";//成员的uid
    /**
     * Comma-joined presenter uids. It defaults to the current user for new meetings, is replaced
     * by the presenter picker and by showMeetingDetail, and must be non-empty to submit.
     */
    private String presenter_uids = "";//主持人的uid
    /**
     * Categories from the Presneter. The field is null until showMeetingCategory runs, and the
     * category dialog shows an empty sheet while it is null.
     */
    private List<AttLeaveStatusBean> meetingStatusBeans;
    private Presneter newMeetingPresneter;

    /**
     * Preview for the avatar grid: at most 11 chosen people followed by one blank ListBean that
     * the adapter uses as the add tile.
     */
    private List<AllFriendInfoListModel.ListBean> listShowPeople = new ArrayList();
    /**
     * Full attendee list. Merges from pickers drop uids already present, and its size is what the
     * "已选N人" label reports.
     */
    private List<AllFriendInfoListModel.ListBean> listChoosePeople = new ArrayList();
    private MeetingHeadImageAdapter headImageAdapter;

    /**
     * When this is null the presenter picker falls back to an empty preselection.
     */
    private MeetingDetailResultBean meetingDetailResultBean;
    /**
     * Passed to AllMemberActivity when the presenter row is tapped in a non-zero view status.
     */
    private List<MeetingDetailResultBean.AttendUserListBean> presenterUser;
    private List<MeetingDetailResultBean.AttendUserListBean> attendUserListBeans;
    /**
     * Taken from the "meetingId" extra and replaced by the id in a loaded detail. It is sent on
     * submit unless the "re" extra is true, in which case 0 is sent.
     */
    private int meetingId = 0;
    /**
     * Taken from the "viewStatus" extra. 0 leaves the form editable, while the values handled in
     * hideView lock it; it also decides what the presenter row opens.
     */
    private int viewStatus = 0;

    /**
     * Left empty because initData builds the Presneter directly.
     */
    @Override
    public void setPresenter(Constract.Presenter presenter) {
    }

    @Override
    protected int initLayout() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.acnv_meeting_createanddetail;
    }

    private void setDefaultData() {
    }

    /**
     * 处理页面显示问题 （新增、发起）
     *
     * @param viewStatus
     */
    private void hideView(int viewStatus) {
        // Statuses 1, 2, 3, 11, 12 and 31 all call enableEdit, which makes the time, location,
        // address, introduction and duration fields read-only. Only status 0 attaches the time
        // row's click listener, because addListener never registers meetingtime. Any other value
        // does nothing, so the time row then has no listener.
        switch (viewStatus) {
            case 1:
                enableEdit();
                break;
            case 2:
                enableEdit();
                break;
            case 3:
                enableEdit();
                break;
            case 11:
                enableEdit();
                break;
            case 12:
                enableEdit();
                break;
            case 31:
                enableEdit();
                break;
            case 0:
                meetinglocation.setVisibility(View.VISIBLE);
                meetingtime.setOnClickListener(this);
                break;
        }
    }

    /**
     * Opens the group chooser under request code 1004. onActivityResult turns the chosen gids into
     * a staff lookup by group.
     */
    private void showChooseGroups() {
        Intent intent = new Intent(this, ShareGroupsActivity.class);
        intent.putExtra("title", "选择群聊");
        intent.putExtra("fromFind", true);
        intent.putExtra("list", true);
        intent.putExtra("code", 1004);
        startActivityForResult(intent, 1004);
    }

    /**
     * Bottom sheet for the meeting form. Every row, including the bottom area, only dismisses the
     * sheet and leaves meetingshapevalue as it was; submission always sends form 0.
     */
    private void showBottomShapeDialog() {
        Dialog mBottomDialog = new Dialog(MeetingCreateAndDetailActivity.this, R.style.DialogTheme);
        View dialogView = View.inflate(MeetingCreateAndDetailActivity.this, R.layout.dialog_meeting_shape_bottom_dialog, null);
        mBottomDialog.setContentView(dialogView);
        Window dialogWindow = mBottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomDialog.show();

        RelativeLayout allPeople = mBottomDialog.findViewById(R.id.allPeople);
        allPeople.setOnClickListener(view -> mBottomDialog.dismiss());

        RelativeLayout framework = mBottomDialog.findViewById(R.id.framework);
        framework.setOnClickListener(view -> mBottomDialog.dismiss());

        RelativeLayout group = mBottomDialog.findViewById(R.id.group);
        group.setOnClickListener(view -> mBottomDialog.dismiss());

        RelativeLayout bottom_view = mBottomDialog.findViewById(R.id.bottom_view);
        bottom_view.setOnClickListener(view -> mBottomDialog.dismiss());
    }

    /**
     * Bottom sheet listing the category names. It is shown before the null check, so without
     * loaded categories the user sees an empty sheet.
     */
    private void showBottomCaDialog() {
        Dialog mBottomDialog = new Dialog(MeetingCreateAndDetailActivity.this, R.style.DialogTheme);
        View dialogView = View.inflate(MeetingCreateAndDetailActivity.this, R.layout.dialog_meeting_ca_bottom_dialog, null);
        mBottomDialog.setContentView(dialogView);
        Window dialogWindow = mBottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomDialog.show();
        RelativeLayout bottom_view = mBottomDialog.findViewById(R.id.bottom_view);
        bottom_view.setOnClickListener(view -> mBottomDialog.dismiss());

        // Names are added in the same order as meetingStatusBeans, so the clicked adapter position
        // can be used directly as the meetingCategory index.
        List<String> leaveTypes = new ArrayList<>();
        if (null == meetingStatusBeans) return;
        for (int i = 0; i < meetingStatusBeans.size(); i++) {
            leaveTypes.add(meetingStatusBeans.get(i).getName());
        }
        MaxHeightRecyclerView caRcy = mBottomDialog.findViewById(R.id.caRcy);
        MeetingDialogCaAdapter meetingDialogCaAdapter = new MeetingDialogCaAdapter(this);
        caRcy.setAdapter(meetingDialogCaAdapter);
        caRcy.setLayoutManager(new LinearLayoutManager(this));
        meetingDialogCaAdapter.setList(leaveTypes);
        meetingDialogCaAdapter.notifyDataSetChanged();
        meetingDialogCaAdapter.setOnItemClickListener((view, position) -> {
            meetingcavalue.setText(meetingStatusBeans.get(position).getName());
            meetingCategory = position;
            mBottomDialog.dismiss();
        });
    }

    /**
     * Both adapters wrap the same meetingAjdBeans list, so a change made through one shows up in
     * the other.
     */
    private void setPPTData() {
        addMeetingAdjAdapter = new AddMeetingAdjAdapter(this, meetingAjdBeans);
        addMeetingAdjAdapter_video = new AddMeetingAdjAdapter(this, meetingAjdBeans);
    }

    private void showChooseList() {
        // Opens the system picker for any openable file type under request code 10000.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 10000);

    }

    /**
     * Called only once the categories have loaded. With the "fromList" extra it asks for the
     * stored meeting by meetingId; otherwise it makes the current user both the presenter uid and
     * the displayed presenter name.
     */
    private void refreshDetail() {
        if (getIntent().getBooleanExtra("fromList", false)) {
            CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
            commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
            commonMeetingPostBean.setMeetingId(meetingId);
            newMeetingPresneter.getCreateMeetingDetail(commonMeetingPostBean);
        } else {
            presenter_uids = String.valueOf(UserManager.getInstance().getUser().getUid());
            meetingpresentervalue.setText(UserManager.getInstance().getUser().getNickname());
        }

    }

    /**
     * Opens ChoosePeopleActivity with the current attendees preselected, returning under 1003.
     */
    private void showChooseMeetingMemberList() {
        Intent intent = new Intent(this, ChoosePeopleActivity.class);
        intent.putExtra("title", "选择成员");
        intent.putExtra("fromFind", false);
        member_uids = "";
        // Joins uids with commas and no trailing comma: people with uids 5 and 8 give "5,8", and
        // an empty list gives "".
        for (int i = 0; i < (listChoosePeople == null ? 0 : listChoosePeople.size()); i++) {
            member_uids += listChoosePeople.get(i).getUserinfo().getUid() + (i == listChoosePeople.size() - 1 ? "" : ",");
        }
        String member_uid = "";
        if (!TextUtils.isEmpty(member_uids)) {
            member_uid = member_uids;
        } else {
            member_uid = uids;
        }
        intent.putExtra("selectedUids", member_uid);
        intent.putExtra("list", true);
        intent.putExtra("code", 1003);
        startActivityForResult(intent, 1003);
    }

    /**
     * Opens ChoosePeopleActivity for the presenter under request code 1002, preselecting
     * presenter_uids when set and otherwise the presenter of meetingDetailResultBean. The local
     * uids hides the field of the same name.
     */
    private void showChooseMeetingPresentList() {
        Intent intent = new Intent(this, ChoosePeopleActivity.class);
        intent.putExtra("title", "选择成员");
        intent.putExtra("fromFind", false);
        String uids = "";
        if (!TextUtils.isEmpty(presenter_uids)) {
            uids = presenter_uids;
        } else {
            uids = meetingDetailResultBean == null ? "" : meetingDetailResultBean.getPresenter();
        }
        intent.putExtra("selectedUids", uids);
        intent.putExtra("list", true);
        startActivityForResult(intent, 1002);
    }

    /**
     * Bottom sheet offering three attendee sources: the member picker (1003), the organization
     * chooser (10020) and the group chooser (1004). Each row dismisses the sheet before it starts
     * the next screen.
     */
    private void showBottomDialog() {
        Dialog mBottomDialog = new Dialog(MeetingCreateAndDetailActivity.this, R.style.DialogTheme);
        View dialogView = View.inflate(MeetingCreateAndDetailActivity.this, R.layout.dialog_choose_people_bottom_dialog, null);
        mBottomDialog.setContentView(dialogView);
        Window dialogWindow = mBottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomDialog.show();

        RelativeLayout allPeople = mBottomDialog.findViewById(R.id.allPeople);
        allPeople.setOnClickListener(view -> {
            mBottomDialog.dismiss();
            showChooseMeetingMemberList();
        });

        RelativeLayout framework = mBottomDialog.findViewById(R.id.framework);
        framework.setOnClickListener(view -> {
            mBottomDialog.dismiss();
            chooseOrg();
        });

        RelativeLayout group = mBottomDialog.findViewById(R.id.group);
        group.setOnClickListener(view -> {
            mBottomDialog.dismiss();
            showChooseGroups();
        });

        RelativeLayout bottom_view = mBottomDialog.findViewById(R.id.bottom_view);
        bottom_view.setOnClickListener(view -> mBottomDialog.dismiss());
    }

    /**
     * Opens OrgActivity in meeting mode under request code 10020; the returned "org_ids" string is
     * forwarded to the Presneter as is.
     */
    private void chooseOrg() {
        Intent intent = new Intent(this, OrgActivity.class);
        intent.putExtra("title", "选择组织");
        intent.putExtra("fromMeeting", true);
        intent.putExtra("createGroup", true);
        intent.putExtra("showRightBtn", false);
        startActivityForResult(intent, 10020);
    }


    //监听onActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when it carries an Intent; resultCode is not checked, so a
        // returned Intent is used whatever its result code.
        if (null != data) {
            switch (requestCode) {
                // Sends the chosen organization ids with the user token to fetch their staff, and
                // shows loading until a Presneter callback ends it.
                case 10020:
                    LogUtil.log(data.getStringExtra("org_ids"));
                    enableLoading(true);
                    CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
                    commonMeetingPostBean.setOrgIds(data.getStringExtra("org_ids"));
                    commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                    newMeetingPresneter.getStaffByOrgIds(commonMeetingPostBean);
                    break;
                case 10011:
                    // Map picker result: coordinates default to 0 when missing, which would fail
                    // the submit check.
                    lat = data.getDoubleExtra("lat", 0);
                    lng = data.getDoubleExtra("lng", 0);
                    location = data.getStringExtra("location");
                    meetinglocationvalue.setText(location);
                    break;
                case 1003:
                    // Merges newly picked people into listChoosePeople without duplicating uids.
                    List<AllFriendInfoListModel.ListBean> listBean = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                    member_uids = "";
                    if (null != listChoosePeople && listChoosePeople.size() > 0) {
                        for (int i = 0; i < listChoosePeople.size(); i++) {
                            // Removes each returned person whose uid is already chosen. j -= 1
                            // makes the loop check the element that shifted into slot j: with [7]
                            // chosen and [7, 9] returned, 7 is removed and 9 is then checked at
                            // index 0.
                            for (int j = 0; j < listBean.size(); j++) {
                                if (listChoosePeople.get(i).getUserinfo().getUid() == listBean.get(j).getUserinfo().getUid()) {
                                    listBean.remove(j);
                                    j -= 1;
                                }
                            }
                        }
                    }
                    listChoosePeople.addAll(listBean);
                    // Rebuilds the preview: it is cleared, refilled from the full list, cut to 11
                    // and given the blank add tile. With 15 chosen the grid shows 12 items and the
                    // label reads "已选15人".
                    listShowPeople.removeAll(listShowPeople);
                    listShowPeople.addAll(listChoosePeople);
                    if (listShowPeople.size() > 11) {
                        listShowPeople = listShowPeople.subList(0, 11);
                    }
                    AllFriendInfoListModel.ListBean add = new AllFriendInfoListModel.ListBean();
                    listShowPeople.add(add);
                    headImageAdapter.setList(listShowPeople);
                    headImageAdapter.notifyDataSetChanged();
                    meetingjoinervalue.setText("已选" + listChoosePeople.size() + "人");
                    break;
                case 11100://用于选择成员列表进行改变后的数据
                    // MeetingChoosedActivity returns the whole edited list, which replaces
                    // listChoosePeople instead of being merged into it.
                    List<AllFriendInfoListModel.ListBean> tempList = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("listChoosePeople");
                    listChoosePeople.removeAll(listChoosePeople);
                    listChoosePeople.addAll(tempList);
                    listShowPeople.removeAll(listShowPeople);
                    listShowPeople.addAll(listChoosePeople);
                    if (listShowPeople.size() > 11) {
                        listShowPeople = listShowPeople.subList(0, 11);
                    }
                    AllFriendInfoListModel.ListBean add2 = new AllFriendInfoListModel.ListBean();
                    listShowPeople.add(add2);
                    headImageAdapter.setList(listShowPeople);
                    headImageAdapter.notifyDataSetChanged();
                    meetingjoinervalue.setText("已选" + listChoosePeople.size() + "人");
                    break;
                case 1002:
                    List<AllFriendInfoListModel.ListBean> beanList = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                    List<FindEvaPostBean.StaffListBean> staffListBeans = new ArrayList<>();
                    for (int i = 0; i < beanList.size(); i++) {
                        FindEvaPostBean.StaffListBean staffListBean = new FindEvaPostBean.StaffListBean();
                        staffListBean.setOrgId(beanList.get(i).getUserinfo().getOrgId());
                        staffListBean.setUid(beanList.get(i).getUserinfo().getUid());
                        staffListBeans.add(staffListBean);
                    }
                    String names = "";
                    presenter_uids = "";//清空之前的数据
                    // Builds the displayed presenter names and the comma-joined presenter_uids in
                    // the same order. Picking users 3 and 4 gives "3,4", and an empty selection
                    // gives "".
                    for (int i = 0; i < beanList.size(); i++) {
                        names += beanList.get(i).getUserinfo().getNickname() + (i == beanList.size() - 1 ? "" : ",");
                        presenter_uids += beanList.get(i).getUserinfo().getUid() + (i == beanList.size() - 1 ? "" : ",");
                    }
                    meetingpresentervalue.setText(names);
                    break;
                case 1004:
                    // Joins the chosen gids with commas, then asks for the staff of those groups;
                    // the reply arrives in showGetStaffByGroupIds.
                    List<GroupBean.ListBean> listBeans = (List<GroupBean.ListBean>) data.getSerializableExtra("beanList");
                    LogUtil.log("listBeans = " + listBeans.size());
                    String groupIds = "";
                    for (int i = 0; i < listBeans.size(); i++) {
                        groupIds += listBeans.get(i).getGid() + (i == listBeans.size() - 1 ? "" : ",");
                    }
                    enableLoading(true);
                    CommonMeetingPostBean commonMeetingPostBean1 = new CommonMeetingPostBean();
                    commonMeetingPostBean1.setGroupIds(groupIds);
                    commonMeetingPostBean1.setToken(UserManager.getInstance().getUser().getToken());
                    newMeetingPresneter.getStaffByGroupIds(commonMeetingPostBean1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the Presneter release its own resources when the screen goes away.
        newMeetingPresneter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters here. The grid adapter must exist before any staff or detail callback uses
        // it, and the Presneter must exist before the category request. viewStatus is read before
        // hideView so the right fields are locked.
        showBackBtn();
        initSelectPeopleRcy();
        setPPTData();
        newMeetingPresneter = new Presneter(this);
        viewStatus = getIntent().getIntExtra("viewStatus", 0);
        meetingId = getIntent().getIntExtra("meetingId", 0);
        hideView(viewStatus);
        enableLoading(true);
        newMeetingPresneter.getMeetingCategory();
        // Default title built from the user name; showMeetingDetail overwrites it when a stored
        // meeting loads.
        meeting_themevalue.setText(LSApplication.getInstance().getUserName() + "发起的会议");
    }

    @Override
    protected void addListener() {
        // The time row is left out on purpose here; hideView attaches it only for status 0, so a
        // locked screen cannot open the picker.
        super.addListener();
        sign.setOnClickListener(this);
        refresh.setOnClickListener(this);
        head_right.setOnClickListener(this);
        meetinglocation.setOnClickListener(this);
        meetingjoiner.setOnClickListener(this);
        meetingpresenter.setOnClickListener(this);
        meetingca.setOnClickListener(this);
        submitMeeting.setOnClickListener(this);
        meetingshape.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.meetingshape:
                showBottomShapeDialog();
                break;
            case R.id.subMeeting:
                // Shows the summary of title, form, category, time and address in a confirmation
                // dialog, and submits only when the callback reports 2, the choice whose label is
                // "发起会议".
                MeetingDialog.setMeetingSubmitNoticeDialog(MeetingCreateAndDetailActivity.this,
                        new String[]{
                                "会议标题:   " + meeting_themevalue.getText().toString().trim(),
                                "会议形式:   " + meetingshapevalue.getText().toString().trim(),
                                "会议类型:   " + meetingcavalue.getText().toString().trim(),
                                "开始时间:   " + meetingtimevalue.getText().toString().trim(),
                                "参会地点:   " + meetingplacevalue.getText().toString().trim()
                        }, "继续编辑", "发起会议", R.color.black_item, R.color.acnv_m_color, which -> {
                            if (2 == which) {
                                MobclickAgent.onEvent(MeetingCreateAndDetailActivity.this, "ls_click_publish_meeting");
                                String startTime = meetingtimevalue.getText().toString();
                                String address = meetingplacevalue.getText().toString();
                                String introduction = meetingintroductionvalue.getText().toString();
                                member_uids = "";
                                for (int i = 0; i < (listChoosePeople == null ? 0 : listChoosePeople.size()); i++) {
                                    member_uids += listChoosePeople.get(i).getUserinfo().getUid() + (i == listChoosePeople.size() - 1 ? "" : ",");
                                }
                                // Every listed value must be present, and both coordinates
                                // non-zero, before a request is built. The category text is
                                // required so that meetingStatusBeans has been loaded and read at
                                // meetingCategory.
                                if (!TextUtils.isEmpty(presenter_uids) && !TextUtils.isEmpty(member_uids) && !TextUtils.isEmpty(meetingcavalue.getText().toString()) && !TextUtils.isEmpty(introduction) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(introduction) && lat != 0 && lng != 0 && !TextUtils.isEmpty(meetingdurvalue.getText().toString())) {
                                    SubmitMeetingPostBean submitMeetingPostBean = new SubmitMeetingPostBean();
                                    submitMeetingPostBean.setAddress(address);
                                    submitMeetingPostBean.setDateTime(startTime);
                                    // The "re" extra sends id 0 so the stored meeting is sent
                                    // again as a new one instead of updating it.
                                    submitMeetingPostBean.setMeetingId(getIntent().getBooleanExtra("re", false) ? 0 : meetingId);
                                    // Integer.parseInt throws on non-numeric text. The duration
                                    // field is only known to be non-empty at this point, and the
                                    // unit is fixed by setDurationType(1).
                                    submitMeetingPostBean.setDuration(Integer.parseInt(meetingdurvalue.getText().toString()));
                                    submitMeetingPostBean.setDurationType(1);
                                    submitMeetingPostBean.setPresenter(presenter_uids);
                                    submitMeetingPostBean.setLat(lat);
                                    submitMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                                    submitMeetingPostBean.setLng(lng);
                                    // The introduction text is sent as the theme, and the title
                                    // comes from meeting_themevalue.
                                    submitMeetingPostBean.setTheme(introduction);
                                    submitMeetingPostBean.setAttendeeUids(member_uids);
                                    submitMeetingPostBean.setLocation(meetinglocationvalue.getText().toString());
                                    submitMeetingPostBean.setForm(0);
                                    submitMeetingPostBean.setTitle(meeting_themevalue.getText().toString().trim());
                                    submitMeetingPostBean.setType(meetingStatusBeans.get(meetingCategory).getSub_code());
                                    submitMeetingPostBean.setNeedDoc(meetinglog_checkbox.isChecked() ? 1 : 0);
                                    // The sign-in lead time is optional: text that does not parse,
                                    // including an empty field, is logged and the value is simply
                                    // left unset.
                                    try {
                                        submitMeetingPostBean.setSignAheadTime(Integer.valueOf(sign_timedurvalue.getText().toString()));
                                    } catch (NumberFormatException e1) {
                                        e1.printStackTrace();
                                    }
                                    submitMeetingPostBean.setSignOffline(sign_out_checkbox.isChecked() ? 1 : 0);
                                    enableLoading(true);
                                    newMeetingPresneter.creatMeeting(submitMeetingPostBean);
                                } else {
                                    ToastUtil.showShort(MeetingCreateAndDetailActivity.this, "请填写完整的会议信息");
                                }
                            }
                        });
                break;
            case R.id.meetingca:
                showBottomCaDialog();
                break;
            case R.id.pptSubmit:
                // Builds an attachment summary of type 2 from the first adapter's list, and stops
                // early when that list is empty.
                if (addMeetingAdjAdapter.getList().size() == 0) {
                    break;
                }
                MeetingSumPostBean meetingSumPostBean = new MeetingSumPostBean();
                meetingSumPostBean.setType(2);
                meetingSumPostBean.setMeetingId(meetingId);
                meetingSumPostBean.setToken(UserManager.getInstance().getUser().getToken());
                List<MeetingSumPostBean.AttachListBean> attachListBeans1 = new ArrayList<>();
                for (int i = 0; i < addMeetingAdjAdapter.getList().size(); i++) {
                    MeetingAjdBean meetingAjdBean = (MeetingAjdBean) addMeetingAdjAdapter.getList().get(i);
                    MeetingSumPostBean.AttachListBean attachListBean = new MeetingSumPostBean.AttachListBean();
                    attachListBean.setName(meetingAjdBean.getTitle());
                    attachListBean.setUrl(meetingAjdBean.getUrl());
                    attachListBean.setPath(meetingAjdBean.getPath());
                    attachListBeans1.add(attachListBean);
                }
                meetingSumPostBean.setAttachList(attachListBeans1);
                enableLoading(true);
                break;
            case R.id.sign://点击签到按钮
                MeetingDetailPostBean meetingDetailPostBean = new MeetingDetailPostBean();
                meetingDetailPostBean.setMeetingId(meetingId);
                meetingDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
                enableLoading(true);
                break;
            case R.id.meetingpresenter://选择主持人
                // In the editable status this opens the presenter picker; in any other status it
                // opens a read-only presenter list.
                if (viewStatus == 0) {
                    showChooseMeetingPresentList();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(MeetingCreateAndDetailActivity.this, AllMemberActivity.class);
                    intent.putExtra("title", "主持人");
                    intent.putExtra("attendUserListBeans", (Serializable) presenterUser);
                    startActivity(intent);
                }
                break;
            case R.id.meetingjoiner:
                // Above 800 chosen attendees the editor is not opened and only a toast is shown.
                if (listChoosePeople.size() > 800) {
                    ToastUtil.showShort(this, "已经超过了最大选择人数");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(MeetingCreateAndDetailActivity.this, MeetingChoosedActivity.class);
                intent.putExtra("listChoosePeople", (Serializable) listChoosePeople);
                // MeetingChoosedActivity edits the full list and returns it under 11100.
                startActivityForResult(intent, 11100);
                break;
            case R.id.meetinglocation:
                intent = new Intent();
                intent.setClass(MeetingCreateAndDetailActivity.this, SelectMapViewActivity.class);
                // The map picker returns lat, lng and a location label under 10011.
                startActivityForResult(intent, 10011);
                break;
            case R.id.head_right://会议纪要分享按钮
                showPopMenu(MeetingCreateAndDetailActivity.this, v);
                break;
            case R.id.choosePPT:
                showChooseList();
                break;
            case R.id.meetingtime:
                showDayDialog();
                break;
            case R.id.addSummary://添加会议纪要
                intent = new Intent();
                intent.setClass(MeetingCreateAndDetailActivity.this, UpdateSumActivity.class);
                intent.putExtra("meetingId", meetingId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void showDayDialog() {
        // Hides the keyboard first so it does not cover the picker.
        hideKeyboard();
        if (pvTime != null) {
            pvTime.show();
        } else {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(new Date());

            Calendar endDate = Calendar.getInstance();
            // The window runs from now to 365 days ahead. The long suffixes keep 365*24*60*60*1000
            // = 31,536,000,000 ms from overflowing int, whose maximum is 2,147,483,647.
            endDate.setTime(new Date(System.currentTimeMillis() + 365l * 24l * 60l * 60l * 1000l));

            pvTime = new TimePickerView.Builder(this, (date, v) -> {
                // Writes the chosen time both to the date field and to the time row, where
                // submission reads it.
                this.date = DateUtils.date2Str(date, "yyyy-MM-dd HH:mm:ss");
                meetingtimevalue.setText(this.date);
            }).setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(20)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                    .setCancelColor(Color.BLACK)//取消按钮文字颜色
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .isCenterLabel(false)
                    .build();
            // Opens on the current moment, which the range allows as its earliest value.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        }
    }

    /**
     * Full-screen popup: tapping the background dismisses it, rl02 opens the share screen and pop2
     * opens the summary writer. Both of those pass meetingId and then dismiss.
     */
    private void showPopMenu(Activity activity, View root_layout) {
        View contentView = View.inflate(activity, R.layout.pop_meeting_menu_result_select, null);
        PopupWindow pw = PopwindowUtils.popWinCustom(contentView, activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, root_layout);

        View mainbg = contentView.findViewById(R.id.mainbg);
        mainbg.setOnClickListener(view -> {
            pw.dismiss();
        });
        View rl02 = contentView.findViewById(R.id.rl02);
        rl02.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingId);
            intent.setClass(MeetingCreateAndDetailActivity.this, NewMeetingShareActivity.class);
            startActivity(intent);
            pw.dismiss();
        });
        View pop2 = contentView.findViewById(R.id.pop2);
        pop2.setOnClickListener(view -> {
            //制作会议纪要
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingId);
            intent.setClass(MeetingCreateAndDetailActivity.this, NewMeetingWriteShareActivity.class);
            startActivity(intent);
            pw.dismiss();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMeetingCategory(List<AttLeaveStatusBean> meetingStatusBeans) {
        // Stores the categories before refreshDetail so that showMeetingDetail and the category
        // dialog can read them.
        enableLoading(false);
        this.meetingStatusBeans = meetingStatusBeans;
        refreshDetail();
    }

    @Override
    public void showMeetingDetail(MeetingDetailBean meetingDetailResultBean) {
        enableLoading(false);
        meeting_themevalue.setText(meetingDetailResultBean.getTitle());
        meetingcavalue.setText(meetingDetailResultBean.getMeetingType());
        meetingintroductionvalue.setText(meetingDetailResultBean.getTheme());
        // With the "clearTime" extra the stored start time is not shown and a notice asks the user
        // to check everything, so a new time must be picked before submitting.
        if (!getIntent().getBooleanExtra("clearTime", false)) {
            meetingtimevalue.setText(meetingDetailResultBean.getFormatStartTime());
        } else {
            MeetingDialog.setNoticeDialogWithOutCancel("会议内容都可以进行编辑\n请仔细确认会议条件再发起会议", "确定", MeetingCreateAndDetailActivity.this);
        }
        meetingdurvalue.setText("" + meetingDetailResultBean.getDuration());
        meetingplacevalue.setText(meetingDetailResultBean.getAddress());
        meetinglocationvalue.setText(meetingDetailResultBean.getLocation());
        meetingpresentervalue.setText(meetingDetailResultBean.getPresenterName());
        meetingjoinervalue.setText("已选" + meetingDetailResultBean.getAttendUserList().size() + "人");
        meetinglog_checkbox.setChecked(meetingDetailResultBean.getIsNeedDoc() == 1 ? true : false);
        sign_out_checkbox.setChecked(meetingDetailResultBean.getSignOffline() == 1 ? true : false);

        // Copies the stored ids and coordinates into fields so the submit check and request reuse
        // them without re-entry.
        meetingId = meetingDetailResultBean.getMeetingId();
        presenter_uids = meetingDetailResultBean.getPresenter();
        lat = meetingDetailResultBean.getLat();
        lng = meetingDetailResultBean.getLng();
        member_uids = meetingDetailResultBean.getAttendeeUids();

        // Maps the stored type to a category index by sub code. If several match, the last one
        // wins; if none match, meetingCategory keeps its earlier value.
        for (int i = 0; i < meetingStatusBeans.size(); i++) {
            if (meetingStatusBeans.get(i).getSub_code().equals(meetingDetailResultBean.getType())) {
                meetingCategory = i;
            }
        }

        List<MeetingDetailBean.AttendUserListBean> attendUserListBeans = meetingDetailResultBean.getAttendUserList();
        // Stored attendees are appended to listChoosePeople, which is not cleared first, and the
        // preview is then rebuilt with the same 11-item cap and add tile.
        for (int i = 0; i < attendUserListBeans.size(); i++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
            UserInfo userInfo = new UserInfo();
            userInfo.setNickname(attendUserListBeans.get(i).getRealName());
            userInfo.setUid(attendUserListBeans.get(i).getUid());
            userInfo.setHeadimg(attendUserListBeans.get(i).getAvatar());
            listBean.setUserinfo(userInfo);
            listChoosePeople.add(listBean);
        }

        listShowPeople.removeAll(listShowPeople);
        listShowPeople.addAll(listChoosePeople);
        if (listShowPeople.size() > 11) {
            listShowPeople = listShowPeople.subList(0, 11);
        }
        AllFriendInfoListModel.ListBean add = new AllFriendInfoListModel.ListBean();
        listShowPeople.add(add);
        headImageAdapter.setList(listShowPeople);
        // Gives the adapter the presenter uid string so it can mark the presenter among the
        // avatars.
        headImageAdapter.setPresenter(meetingDetailResultBean.getPresenter());
        headImageAdapter.notifyDataSetChanged();
    }

    /**
     * Makes the form read-only rather than editable: it removes row drawables and click listeners,
     * and strips focus and key listeners from the address, introduction and duration fields.
     */
    private void enableEdit() {
        meetingtimevalue.setCompoundDrawables(null, null, null, null);
        meetinglocationvalue.setCompoundDrawables(null, null, null, null);
        meetingtime.setOnClickListener(null);
        meetinglocation.setOnClickListener(null);
        meetingplacevalue.setFocusable(false);
        meetingintroductionvalue.setFocusable(false);
        meetingintroductionvalue.setFocusableInTouchMode(false);
        meetingintroductionvalue.setKeyListener(null);
        meetingplacevalue.setFocusableInTouchMode(false);
        meetingplacevalue.setKeyListener(null);
        meetingdurvalue.setFocusable(false);
        meetingdurvalue.setFocusableInTouchMode(false);
        meetingdurvalue.setKeyListener(null);
    }

    @Override
    public void showCreateResult() {
        // A successful create closes the screen after the toast.
        enableLoading(false);
        ToastUtil.showShort(MeetingCreateAndDetailActivity.this, "创建会议成功");
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        // Stops the loading state for any failed request and shows the server message.
        enableLoading(false);
        ToastUtil.showShort(MeetingCreateAndDetailActivity.this, message);
    }


    @Override
    public void showGetStaffByGroupIds(List<MeetingStaffItemBean> meetingStaffItemBeans) {
        enableLoading(false);
        // An empty or null reply changes nothing.
        if (null == meetingStaffItemBeans || meetingStaffItemBeans.size() == 0) {
            return;
        }
        // Above 800 the whole batch is rejected. The check counts only the incoming staff, not
        // those already chosen.
        if (meetingStaffItemBeans.size() > 800) {
            ToastUtil.showShort(this, "已经超过了最大选择人数");
            return;
        }
        List<AllFriendInfoListModel.ListBean> listBeans = new ArrayList<>();
        // Converts staff items into picker-style ListBean entries so they merge with the existing
        // list, then drops uids already chosen with the same index-rewind loop used for 1003.
        for (int i = 0; i < meetingStaffItemBeans.size(); i++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
            UserInfo userInfo = new UserInfo();
            userInfo.setHeadimg(meetingStaffItemBeans.get(i).getAvatar());
            userInfo.setUid(meetingStaffItemBeans.get(i).getUid());
            userInfo.setNickname(meetingStaffItemBeans.get(i).getRealName());
            listBean.setUserinfo(userInfo);
            listBeans.add(listBean);
        }
        if (null != listChoosePeople && listChoosePeople.size() > 0) {
            for (int i = 0; i < listChoosePeople.size(); i++) {
                for (int j = 0; j < listBeans.size(); j++) {
                    if (listChoosePeople.get(i).getUserinfo().getUid() == listBeans.get(j).getUserinfo().getUid()) {
                        listBeans.remove(j);
                        j -= 1;
                    }
                }
            }
        }
        listChoosePeople.addAll(listBeans);
        listShowPeople.removeAll(listShowPeople);
        listShowPeople.addAll(listChoosePeople);
        if (listShowPeople.size() > 11) {
            listShowPeople = listShowPeople.subList(0, 11);
        }
        AllFriendInfoListModel.ListBean add = new AllFriendInfoListModel.ListBean();
        listShowPeople.add(add);
        headImageAdapter.setList(listShowPeople);
        headImageAdapter.notifyDataSetChanged();
        meetingjoinervalue.setText("已选" + listChoosePeople.size() + "人");
    }

    private void initSelectPeopleRcy() {
        // Six avatars per row. The list starts as a single blank ListBean so the grid shows only
        // the add tile.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 6);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        joinerRcy.setHasFixedSize(true);
        joinerRcy.setLayoutManager(gridLayoutManager);
        headImageAdapter = new MeetingHeadImageAdapter(this, new AddPeople());
        joinerRcy.setAdapter(headImageAdapter);
        List<AllFriendInfoListModel.ListBean> listBeans = new ArrayList<>();
        listBeans.add(new AllFriendInfoListModel.ListBean());
        headImageAdapter.setList(listBeans);
        headImageAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the adapter's add tile, which opens the source sheet, and its remove action.
     */
    class AddPeople implements OnItemAddPeopleCallBack {

        @Override
        public void addPeople() {
            showBottomDialog();
        }

        @Override
        public void removePeople(int pos) {
            // The same pos is removed from both lists, which works because the preview's first 11
            // items mirror listChoosePeople in order.
            listChoosePeople.remove(pos);
            listShowPeople.remove(pos);
            // If 11 or more remain, the person now at index 10 is inserted just before the add
            // tile to refill the preview. With 12 chosen, removing one leaves 11, and index 10
            // joins the 10 left to make 11 plus the tile.
            if (listChoosePeople.size() >= 11) {//需要刷新下一个数据
                LogUtil.log(listChoosePeople.get(10).getUserinfo().getHeadimg());
                listShowPeople.add(listShowPeople.size() - 1, listChoosePeople.get(10));
            }
            headImageAdapter.setList(listShowPeople);
            headImageAdapter.notifyDataSetChanged();
            meetingjoinervalue.setText("已选" + listChoosePeople.size() + "人");
        }
    }

    /**
     * Callbacks the avatar adapter calls for its add tile and for removing the person at a grid
     * position.
     */
    public interface OnItemAddPeopleCallBack {
        void addPeople();

        void removePeople(int pos);
    }
}
