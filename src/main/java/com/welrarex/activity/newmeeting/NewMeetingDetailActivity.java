/*
 * Shows one meeting as a form that can be created, edited, signed into, given documents or given a
 * summary, depending on an integer view status passed in the intent. On start it reads the status
 * and meeting id, locks or unlocks fields, and asks the presenter for the meeting detail, which
 * comes back through showMeetingDetail and fills the fields and the two attachment lists. Pickers
 * for people, map location, date/time and files return through onActivityResult and update shared
 * fields such as the uid strings, lat/lng and the document list. Submit, sign-in and document
 * upload build post beans from that state, send them to the presenter, and finish the screen when
 * the matching result callback arrives.
 */
package com.welrarex.activity.newmeeting;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.meeting.SelectMapViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.AddMeetingAdjAdapter;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.FindEvaPostBean;
import com.welrarex.model.MeetingAjdBean;
import com.welrarex.model.MeetingSumPostBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.model.meeting.SubmitMeetingPostBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.PopwindowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.AcnvAlertDialog;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view side of the meeting contract. The presenter created in initData calls back into
 * the show/result methods below, each of which first turns off the loading state that the click
 * handlers turn on.
 */
public class NewMeetingDetailActivity extends BaseActivity implements NewMeetingConstract.View {

    @BindView(R.id.meetingtime)
    RelativeLayout meetingtime;
    @BindView(R.id.meetingplacevalue)
    EditText meetingplacevalue;
    @BindView(R.id.meetingintroductionvalue)
    EditText meetingintroductionvalue;
    @BindView(R.id.meetingdurvalue)
    EditText meetingdurvalue;
    @BindView(R.id.head_right)
    ImageView head_right;
    @BindView(R.id.summaryvalue)
    TextView summaryvalue;
    @BindView(R.id.pptRcy)
    RecyclerView pptRcy;
    @BindView(R.id.videoRcy)
    RecyclerView videoRcy;
    @BindView(R.id.choosePPT)
    TextView choosePPT;
    @BindView(R.id.videoText)
    TextView videoText;
    @BindView(R.id.summaryRl)
    RelativeLayout summaryRl;
    @BindView(R.id.summaryTextRl)
    RelativeLayout summaryTextRl;
    @BindView(R.id.addSummary)
    TextView addSummary;
    @BindView(R.id.addSummaryRl)
    RelativeLayout addSummaryRl;
    @BindView(R.id.meetingpresentervalue)
    TextView meetingpresentervalue;
    @BindView(R.id.meetingjoinervalue)
    TextView meetingjoinervalue;
    @BindView(R.id.meetingtimevalue)
    TextView meetingtimevalue;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.location_text)
    TextView location_text;
    @BindView(R.id.meetinglocationvalue)
    TextView meetinglocationvalue;
    @BindView(R.id.submitMeeting)
    TextView submitMeeting;
    @BindView(R.id.submitMeetingRl)
    RelativeLayout submitMeetingRl;
    @BindView(R.id.scl)
    ScrollView scl;
    @BindView(R.id.pptSubmit)
    TextView pptSubmit;
    @BindView(R.id.updatePPT)
    RelativeLayout updatePPT;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.sign_layout)
    RelativeLayout sign_layout;
    @BindView(R.id.meetinglocation)
    RelativeLayout meetinglocation;
    @BindView(R.id.meetingjoiner)
    RelativeLayout meetingjoiner;
    @BindView(R.id.meetingpresenter)
    RelativeLayout meetingpresenter;

    /**
     * Created in initData with this activity. Every network request on this screen goes through
     * it.
     */
    private NewMeetingPresneter newMeetingPresneter;
    /**
     * Lists document entries (ca 2). Created in setPPTData, so it is non-null once initData has
     * run.
     */
    private AddMeetingAdjAdapter addMeetingAdjAdapter;
    /**
     * Lists video entries (ca 3) from the detail's meeting attachments. These are shown read-only.
     */
    private AddMeetingAdjAdapter addMeetingAdjAdapter_video;
    /**
     * Stays null until showMeetingDetail runs, and stays null when the screen is opened with
     * fromOther, because no detail is fetched then.
     */
    private MeetingDetailResultBean meetingDetailResultBean;
    private List<MeetingDetailResultBean.AttendUserListBean> attendUserListBeans;
    private List<MeetingDetailResultBean.AttendUserListBean> presenterUser;
    private String date;
    private String location;
    /**
     * Comma-joined attendee uids from the fetched detail. Submit and the member picker fall back
     * to it while member_uids is empty.
     */
    private String uids = "";
    /**
     * Backing list for the document adapter. It is replaced by the adapter's list whenever a file
     * is added.
     */
    List<MeetingAjdBean> meetingAjdBeans = new ArrayList<>();
    /**
     * Meeting coordinates, set only by the map picker result (request 10011). Submit refuses to
     * send while either is still 0.0, so a location must have been picked first.
     */
    private Double lat = 0.0;
    private Double lng = 0.0;
    /**
     * Device coordinates from the last one-shot location fix, sent by the sign-in click. They stay
     * 0.0 until a fix arrives.
     */
    private double signlat;
    private double signlng;
    /**
     * Comma-joined uids chosen in the member picker. Once non-empty, it takes priority over uids.
     */
    private String member_uids = "";
    /**
     * Comma-joined presenter uids. Filled from the detail and overwritten by the presenter picker.
     */
    private String presenter_uids = "";
    /**
     * Zero means no existing meeting. In that case the share menu button is hidden.
     */
    private int meetingId = 0;
    /**
     * Chooses the layout mode in hideView and how people counts are shown. Defaults to 0, the
     * editable mode, when the intent carries no value.
     */
    private int viewStatus = 0;
    /**
     * Receives only the delayed message posted after a location fix. what == 2 stops the refresh
     * spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                stopAnim();
            }
        }
    };

    /**
     * Makes the time, location, place, theme and duration fields read-only. It removes their arrow
     * drawables and click listeners and takes away focus and key input from the EditTexts, so no
     * keyboard can open for them.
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

    /**
     * Status 0 is the only mode that shows the submit row and wires the time picker. Statuses 11
     * and 12 add the document upload row, 31 adds the summary row, and 1, 2 and 3 are only
     * read-only. Any other value changes nothing, so the fields stay as the layout inflates them.
     */
    private void hideView(int viewStatus) {
        switch (viewStatus) {
            case 0:
                submitMeetingRl.setVisibility(View.VISIBLE);
                meetinglocation.setVisibility(View.VISIBLE);
                submitMeeting.setOnClickListener(this);
                meetingtime.setOnClickListener(this);
                break;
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
            case 12:
                updatePPT.setVisibility(View.VISIBLE);
                pptSubmit.setOnClickListener(this);
                enableEdit();
                break;
            case 31:
                enableEdit();
                addSummaryRl.setVisibility(View.VISIBLE);
                summaryvalue.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One dispatcher for every view registered with this as listener, in addListener or
        // hideView.
        switch (v.getId()) {
            case R.id.head_right:
                showPopMenu(this, v);
                break;
            case R.id.choosePPT:
                showChooseList();
                break;
            // Passes only the meeting id to the summary editor. This screen does not refresh when
            // it returns.
            case R.id.addSummary:
                Intent intent_add = new Intent();
                intent_add.setClass(this, UpdateSumActivity.class);
                intent_add.putExtra("meetingId", meetingId);
                startActivity(intent_add);
                break;
            // Reads every form field, rejects the submit if any is blank or no map location was
            // chosen, and otherwise sends a submit bean. fromOther selects create instead of
            // update.
            case R.id.submitMeeting:
                MobclickAgent.onEvent(this, "ls_click_publish_meeting");
                String date = meetingtimevalue.getText().toString();
                String loc_address = meetingplacevalue.getText().toString();
                String meetingpresentervalue1 = meetingpresentervalue.getText().toString();
                String meetingjoinervalue1 = meetingjoinervalue.getText().toString();
                String meetingintroductionvalue1 = meetingintroductionvalue.getText().toString();

                // The theme text is checked twice, once directly and once through
                // meetingintroductionvalue1. Either check alone rejects an empty theme.
                if (TextUtils.isEmpty(meetingintroductionvalue.getText().toString())
                        || TextUtils.isEmpty(date)
                        || TextUtils.isEmpty(loc_address)
                        || TextUtils.isEmpty(meetingpresentervalue1)
                        || TextUtils.isEmpty(meetingjoinervalue1)
                        || TextUtils.isEmpty(meetingintroductionvalue1)
                        || lat == 0 || lng == 0
                        || TextUtils.isEmpty(meetingdurvalue.getText().toString())) {
                    ToastUtil.showShort(this, "请填写完整的会议信息");
                    return;
                }

                SubmitMeetingPostBean postBean = new SubmitMeetingPostBean();
                postBean.setAddress(loc_address);
                postBean.setDateTime(meetingtimevalue.getText().toString());
                postBean.setMeetingId(meetingId);
                // The duration text must parse as an int. Its unit is fixed by the type value 1
                // set next.
                postBean.setDuration(Integer.parseInt(meetingdurvalue.getText().toString()));
                postBean.setDurationType(1);
                //presenter
                postBean.setPresenter(TextUtils.isEmpty(presenter_uids) ? meetingDetailResultBean.getPresenter() : presenter_uids);
                postBean.setLat(lat);
                postBean.setToken(UserManager.getInstance().getUser().getToken());
                postBean.setLng(lng);
                postBean.setTheme(meetingintroductionvalue.getText().toString());
                // Attendees come from the picker if one was used, else from the uids built out of
                // the fetched detail.
                postBean.setAttendeeUids(TextUtils.isEmpty(member_uids) ? uids : member_uids);
                enableLoading(true);
                // fromOther is the same flag that skipped the detail fetch in initData, so that
                // path creates a new meeting instead of updating one.
                if (getIntent().getBooleanExtra("fromOther", false)) {
                    newMeetingPresneter.meetingCreate(postBean);
                } else {
                    newMeetingPresneter.submitMeeting(postBean);
                }

                break;
            // Uploads the whole document list as attach entries of type 2. It does nothing when
            // the list is empty.
            case R.id.pptSubmit:

                if (addMeetingAdjAdapter.getList().size() == 0) {
                    return;
                }

                MeetingSumPostBean postBean1 = new MeetingSumPostBean();
                postBean1.setType(2);
                postBean1.setMeetingId(meetingId);
                postBean1.setToken(UserManager.getInstance().getUser().getToken());
                List<MeetingSumPostBean.AttachListBean> attachListBeans = new ArrayList<>();
                // Each entry carries its title as name plus url and path. Entries that came from
                // the server have a url, and files picked on the device have a path.
                for (int i = 0; i < addMeetingAdjAdapter.getList().size(); i++) {

                    MeetingAjdBean meetingAjdBean = (MeetingAjdBean) addMeetingAdjAdapter.getList().get(i);
                    MeetingSumPostBean.AttachListBean attachListBean1 = new MeetingSumPostBean.AttachListBean();
                    attachListBean1.setName(meetingAjdBean.getTitle());
                    attachListBean1.setUrl(meetingAjdBean.getUrl());
                    attachListBean1.setPath(meetingAjdBean.getPath());
                    attachListBeans.add(attachListBean1);
                }
                postBean1.setAttachList(attachListBeans);
                enableLoading(true);
                newMeetingPresneter.submitPPT(postBean1);
                break;
            // Only reachable in status 0, since enableEdit clears this listener in the other
            // modes.
            case R.id.meetingtime:
                showDayDialog();
                break;
            // The map picker is seeded with the typed address text. It refuses to open until some
            // address has been typed, and its result arrives as request 10011.
            case R.id.meetinglocation:

                if (TextUtils.isEmpty(meetingplacevalue.getText().toString())) {
                    ToastUtil.showShort(this, "请填写详细的地址信息");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("location", meetingplacevalue.getText().toString());
                intent.setClass(this, SelectMapViewActivity.class);
                startActivityForResult(intent, 10011);

                break;
            // Starts a new one-shot location fix, which updates signlat/signlng and the shown
            // address.
            case R.id.refresh:
                refreshLocation();
                break;
            // Sends the last fixed device coordinates with the meeting id. The loading state ends
            // in signResult or showErrorMessage.
            case R.id.sign:
                MeetingDetailPostBean meetingDetailPostBean = new MeetingDetailPostBean();
                meetingDetailPostBean.setSignInLat(signlat);
                meetingDetailPostBean.setSignInLng(signlng);
                meetingDetailPostBean.setMeetingId(meetingId);
                meetingDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
                newMeetingPresneter.sign(meetingDetailPostBean);
                enableLoading(true);
                break;

            // In status 0 this opens the multi-select picker. In the other statuses it lists the
            // fetched attendees, passing the list as a Serializable extra.
            case R.id.meetingjoiner:
                if (viewStatus == 0) {
                    showChooseMeetingMemberList();
                } else {
                    Intent intent_all = new Intent();
                    intent_all.setClass(this, AllMemberActivity.class);
                    intent_all.putExtra("attendUserListBeans", (Serializable) attendUserListBeans);
                    startActivity(intent_all);
                }

                break;
            // Same split as the attendee row, but the read-only view lists presenterUser under a
            // presenter title. presenterUser is set only when the detail has presenter users.
            case R.id.meetingpresenter:
                if (viewStatus == 0) {
                    showChooseMeetingPresentList();
                } else {
                    Intent intent_all = new Intent();
                    intent_all.setClass(this, AllMemberActivity.class);
                    intent_all.putExtra("title", "主持人");
                    intent_all.putExtra("attendUserListBeans", (Serializable) presenterUser);
                    startActivity(intent_all);
                }

                break;

        }
    }

    /**
     * Opens the people picker in list mode for presenters, preselecting presenter_uids or, when
     * that is empty, the detail's presenter uids. A missing detail gives no preselection. The
     * picked people come back as request 1002.
     */
    private void showChooseMeetingPresentList() {
        Intent intent = new Intent(NewMeetingDetailActivity.this, ChoosePeopleActivity.class);
        intent.putExtra("title", "选择成员");
        intent.putExtra("fromFind", false);
        String uids = "";
        if (TextUtils.isEmpty(presenter_uids))
            uids = meetingDetailResultBean == null ? "" : meetingDetailResultBean.getPresenter();
        else
            uids = presenter_uids;
        intent.putExtra("selectedUids", uids);
        intent.putExtra("list", true);
        startActivityForResult(intent, 1002);
    }

    /**
     * Opens the same picker for attendees with request and code 1003, preselecting member_uids or
     * the fetched uids.
     */
    private void showChooseMeetingMemberList() {
        Intent intent = new Intent(NewMeetingDetailActivity.this, ChoosePeopleActivity.class);
        intent.putExtra("title", "选择成员");
        intent.putExtra("fromFind", false);
        String uids1 = TextUtils.isEmpty(member_uids) ? uids : member_uids;
        intent.putExtra("selectedUids", uids1);
        intent.putExtra("list", true);
        intent.putExtra("code", 1003);
        startActivityForResult(intent, 1003);
    }

    /**
     * Both adapters start on the same meetingAjdBeans list, each in a one-column grid. This must
     * run before showMeetingDetail or a file pick touches the adapters, which is why initData
     * calls it first.
     */
    private void setPPTData() {
        addMeetingAdjAdapter = new AddMeetingAdjAdapter(this, meetingAjdBeans);
        pptRcy.setLayoutManager(new GridLayoutManager(this, 1));
        pptRcy.setAdapter(addMeetingAdjAdapter);

        addMeetingAdjAdapter_video = new AddMeetingAdjAdapter(this, meetingAjdBeans);
        videoRcy.setLayoutManager(new GridLayoutManager(this, 1));
        videoRcy.setAdapter(addMeetingAdjAdapter_video);
    }

    /**
     * Lets the user pick any openable file through the system content chooser. The choice returns
     * as request 10000.
     */
    private void showChooseList() {
        Intent intent4 = new Intent("android.intent.action.GET_CONTENT");
        intent4.setType("*/*");
        intent4.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent4, 10000);
    }

    /**
     * Shows a full-screen popup anchored on the header button. Tapping its background dismisses
     * it, and each of the two items opens a share screen with this meeting id and then dismisses.
     */
    private void showPopMenu(Activity activity, View view) {

        View views = View.inflate(activity, R.layout.pop_meeting_menu_result_select, null);

        final PopupWindow pw = PopwindowUtils.popWinCustom(views, activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view);

        views.findViewById(R.id.mainbg).setOnClickListener(view1 -> pw.dismiss());

        views.findViewById(R.id.rl02).setOnClickListener(view12 -> {
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingId);
            intent.setClass(NewMeetingDetailActivity.this, NewMeetingShareActivity.class);
            startActivity(intent);
            pw.dismiss();
        });

        views.findViewById(R.id.pop2).setOnClickListener(view13 -> {
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingId);
            intent.setClass(NewMeetingDetailActivity.this, NewMeetingWriteShareActivity.class);
            startActivity(intent);
            pw.dismiss();
        });
    }

    /**
     * Runs only when the result carries data. resultCode is not checked, so any returned intent is
     * applied. The request code picks which field the result updates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            switch (requestCode) {
                // Replaces the meeting coordinates and shown location with what the map picker
                // returned. A missing extra reads as 0, which submit then rejects.
                case 10011:
                    lat = data.getDoubleExtra("lat", 0);
                    lng = data.getDoubleExtra("lng", 0);
                    location = data.getStringExtra("location");
                    meetinglocationvalue.setText(location);
                    break;
                // Joins the picked presenters' nicknames for display and their uids for submit,
                // with no trailing comma. Picking uids 5 and 9 gives presenter_uids "5,9".
                case 1002:

                    List<AllFriendInfoListModel.ListBean> beanList = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                    List<FindEvaPostBean.StaffListBean> list = new ArrayList<>();
                    for (int i = 0; i < beanList.size(); i++) {
                        FindEvaPostBean.StaffListBean bean = new FindEvaPostBean.StaffListBean();
                        bean.setOrgId(beanList.get(i).getUserinfo().getOrgId());
                        bean.setUid(beanList.get(i).getUserinfo().getUid());
                        list.add(bean);
                    }

                    // Reset first because the loop below appends with +=. Without the reset a
                    // second pick would be glued onto the first.
                    presenter_uids = "";
                    String usernames1 = "";
                    for (int i = 0; i < beanList.size(); i++) {

                        usernames1 += beanList.get(i).getUserinfo().getNickname() +
                                (i == beanList.size() - 1 ? "" : ",");

                        presenter_uids += beanList.get(i).getUserinfo().getUid() +
                                (i == beanList.size() - 1 ? "" : ",");
                    }
                    meetingpresentervalue.setText(usernames1);
                    break;
                // Same join as the presenter case, but into member_uids, with the display text
                // depending on viewStatus.
                case 1003:

                    List<AllFriendInfoListModel.ListBean> beanList1 = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                    List<FindEvaPostBean.StaffListBean> list1 = new ArrayList<>();
                    for (int i = 0; i < beanList1.size(); i++) {
                        FindEvaPostBean.StaffListBean bean = new FindEvaPostBean.StaffListBean();
                        bean.setOrgId(beanList1.get(i).getUserinfo().getOrgId());
                        bean.setUid(beanList1.get(i).getUserinfo().getUid());
                        list1.add(bean);
                    }
                    // Reset before appending for the same reason as presenter_uids.
                    member_uids = "";
                    String usernames = "";
                    for (int i = 0; i < beanList1.size(); i++) {

                        usernames += beanList1.get(i).getUserinfo().getNickname() +
                                (i == beanList1.size() - 1 ? "" : ",");

                        member_uids += beanList1.get(i).getUserinfo().getUid() +
                                (i == beanList1.size() - 1 ? "" : ",");
                    }
                    // While editing (viewStatus 0) only a head count is shown, taken from the
                    // comma-joined uids. "5,9,12" splits into 3 parts and shows 共3人. A single uid
                    // has no comma and shows 共1人. An empty pick shows nothing. Other states show
                    // the nicknames.
                    if (viewStatus == 0) {
                        if (member_uids.contains(",")) {
                            meetingjoinervalue.setText("共" + member_uids.split(",").length + "人");
                        } else if (TextUtils.isEmpty(member_uids)) {
                            meetingjoinervalue.setText("");
                        } else {
                            meetingjoinervalue.setText("共1人");
                        }
                    } else {
                        meetingjoinervalue.setText(usernames);
                    }

                    break;
                // Resolves the picked file to a path and asks for a display name, prefilled with
                // the last path segment after the final slash. For a path ending in
                // "/docs/plan.pdf" the default name is "plan.pdf".
                case 10000:
                    Uri uri = data.getData();
                    String path = AResultUtil.getPathFromUri(this, uri);
                    //选择结果
                    new AcnvAlertDialog(NewMeetingDetailActivity.this, "取消", "确认", "修改媒体名称", path.substring(path.lastIndexOf("/") + 1), (flag, bundle) -> {

                        hideKeyboard();
                        ToastUtil.showShort(NewMeetingDetailActivity.this, AResultUtil.getPathFromUri(this, uri));
                        // New local entries are documents (ca 2) with a path but no url. The
                        // upload sends the path, and tapping such an entry opens nothing.
                        MeetingAjdBean meetingAjdBean = new MeetingAjdBean();
                        meetingAjdBean.setCa(2);
                        meetingAjdBean.setPath(path);
                        // A dialog that returns no bundle keeps the file name as the title.
                        if (bundle != null) {
                            meetingAjdBean.setTitle(bundle.getString("name"));
                        } else {
                            meetingAjdBean.setTitle(path.substring(path.lastIndexOf("/") + 1));
                        }
                        if (addMeetingAdjAdapter == null) {
                            meetingAjdBeans.add(meetingAjdBean);
                            addMeetingAdjAdapter.setMeetingAjdBeans(meetingAjdBeans);
                        } else {
                            // Appends to the adapter's own list and points meetingAjdBeans at it,
                            // so later reads of either see the same entries.
                            List<MeetingAjdBean> list2 = addMeetingAdjAdapter.getList();
                            list2.add(meetingAjdBean);
                            meetingAjdBeans = list2;
                            addMeetingAdjAdapter.setMeetingAjdBeans(list2);
                        }

                    }, 6).show();
                    break;
            }

        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        addSummary.setOnClickListener(this);
        sign.setOnClickListener(this);
        refresh.setOnClickListener(this);
        choosePPT.setOnClickListener(this);
        head_right.setOnClickListener(this);
        meetinglocation.setOnClickListener(this);
        meetingjoiner.setOnClickListener(this);
        meetingpresenter.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setPPTData();
        activity_personhome_tv_nickname.setText(getIntent().getStringExtra("title"));
        newMeetingPresneter = new NewMeetingPresneter(this);
        viewStatus = getIntent().getIntExtra("viewStatus", 0);
        meetingId = getIntent().getIntExtra("meetingId", 0);
        // A meeting id of zero, including a missing extra, hides the share menu because there is
        // no saved meeting to share yet.
        if (meetingId == 0) {
            head_right.setVisibility(View.GONE);
        } else {
            head_right.setVisibility(View.VISIBLE);
        }
        hideView(viewStatus);

        // When opened with fromOther, no detail is fetched. The form then starts empty and submit
        // creates a meeting.
        if (!getIntent().getBooleanExtra("fromOther", false)) {
            enableLoading(true);
            MeetingDetailPostBean postBean = new MeetingDetailPostBean();
            postBean.setId(meetingId);
            postBean.setToken(UserManager.getInstance().getUser().getToken());
            newMeetingPresneter.getMeetingDetail(postBean);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_detail;
    }

    private void setDefaultData() {

    }

    /**
     * Opens a date picker on today, using the China locale calendar. The chosen date is stored as
     * year-month-day, and the time picker opens next to complete the value.
     */
    private void showDayDialog() {

        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateDlg = new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {

            // The picker's month is zero-based, so 1 is added. Month and day are not zero-padded,
            // so the third month's fifth day appears as "3-5" after the year.
            date = year1 + "-" + (month1 + 1) + "-" + dayOfMonth;
            showTimeDialog();

        }, year, month, day);
        dateDlg.setMessage("请选择日期");
        dateDlg.show();
    }

    /**
     * Appends a zero-padded 24-hour time and fixed seconds to the date built by showDayDialog,
     * then shows the full value. Hour 9 and minute 5 add " 09:05:00". The picker opens at 00:00.
     */
    private void showTimeDialog() {


        TimePickerDialog dialog = new TimePickerDialog(this, (timePicker, hour, minute) -> {

            if (hour < 10)
                date = date + " " + "0" + hour;
            else
                date = date + " " + hour;

            if (minute < 10)
                date = date + ":" + "0" + minute;
            else
                date = date + ":" + minute;

            // Seconds are always written as 00, so the value ends up in year-month-day hh:mm:ss
            // form.
            date = date + ":" + "00";
            meetingtimevalue.setText(date);

        }, 0, 0, true);
        dialog.show();
    }

    /**
     * Spins the refresh icon one full turn per second about its centre, repeating with no end. It
     * stops only when stopAnim clears it, which the handler does after a location fix.
     */
    private void startAnim() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lirar = new LinearInterpolator();//线性补间器
        rotateAnimation.setInterpolator(lirar);
        rotateAnimation.setDuration(1000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待的时间

        //给组件播放动画
        refresh.setAnimation(rotateAnimation);
        //开始实现
        refresh.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                refresh.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Clearing the animation also resets the icon's rotation.
     */
    private void stopAnim() {
        refresh.clearAnimation();
    }

    /**
     * Starts the spinner and requests a single location fix with caching off, so each call asks
     * for a fresh position.
     */
    private void refreshLocation() {
        startAnim();

        AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
        // On the fix it stores the sign-in coordinates, shows the address, and stops and releases
        // this client. It then posts the handler message so the spinner keeps turning for another
        // 500 ms before stopping.
        mLocationClient.setLocationListener(amapLocation -> {
            LogUtil.log("address = " + amapLocation.getAddress());
            signlat = amapLocation.getLatitude();
            signlng = amapLocation.getLongitude();
            LogUtil.log("getLatitude = " + amapLocation.getLatitude());
            LogUtil.log("getLongitude = " + amapLocation.getLongitude());
            location_text.setText(amapLocation.getAddress());
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            Message message = new Message();
            message.what = 2;
            handler.sendMessageDelayed(message, 500);
        });

        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setLocationCacheEnable(false); //设置是否使用缓存定位
        mLocationClient.setLocationOption(mOption);
        mLocationClient.startLocation();

    }

    @Override
    public void setPresenter(NewMeetingConstract.Presenter presenter) {

    }

    @Override
    public void showMeetingDetail(MeetingDetailResultBean meetingDetailResultBean) {
        enableLoading(false);
        this.meetingDetailResultBean = meetingDetailResultBean;
        meetingtimevalue.setText(meetingDetailResultBean.getFormatStartTime());
        meetingplacevalue.setText(meetingDetailResultBean.getAddress());
        meetingdurvalue.setText(meetingDetailResultBean.getDuration() + "");
        meetingpresentervalue.setText(meetingDetailResultBean.getPresenterName());
        // The sign-in row exists only when the detail says sign-in is enabled, and only then is a
        // location fix started. A non-zero sign-in status relabels the button as an update.
        sign_layout.setVisibility(meetingDetailResultBean.isIsSignIn() ? View.VISIBLE : View.GONE);
        if (meetingDetailResultBean.getSignInStatus() != 0) {
            sign.setText("更新签到");
        } else {
            sign.setText("会议签到");
        }
        if (meetingDetailResultBean.isIsSignIn()) {
            refreshLocation();
        }
        if (meetingDetailResultBean.getAttendUserList() != null && meetingDetailResultBean.getAttendUserList().size() > 0) {
            for (int i = 0; i < meetingDetailResultBean.getAttendUserList().size(); i++) {
                // Builds the attendee uid fallback by appending to uids, comma-joined with no
                // trailing comma. Attendees 5, 9 and 12 give "5,9,12".
                uids += meetingDetailResultBean.getAttendUserList().get(i).getUid() + (i == meetingDetailResultBean.getAttendUserList().size() - 1 ? "" : ",");
            }
        }

        // Makes the detail's presenter the current presenter selection until the picker replaces
        // it.
        presenter_uids = meetingDetailResultBean.getPresenter();
        meetingintroductionvalue.setText(meetingDetailResultBean.getTheme());
        // The summary rows are shown only for a non-empty summary, although the text is set either
        // way.
        if (!TextUtils.isEmpty(meetingDetailResultBean.getSummary())) {
            summaryRl.setVisibility(View.VISIBLE);
            summaryTextRl.setVisibility(View.VISIBLE);

        }
        summaryvalue.setText(meetingDetailResultBean.getSummary());

        // Meeting attachments become read-only video entries (ca 3). Showing them also shows the
        // summary row.
        if (meetingDetailResultBean.getMeetingAttach() != null && meetingDetailResultBean.getMeetingAttach().size() > 0) {
            List<MeetingAjdBean> videoList = new ArrayList<>();
            for (int i = 0; i < meetingDetailResultBean.getMeetingAttach().size(); i++) {
                MeetingAjdBean meetingAjdBean = new MeetingAjdBean();
                meetingAjdBean.setCa(3);
                meetingAjdBean.setUrl(meetingDetailResultBean.getMeetingAttach().get(i).getUrl());
                meetingAjdBean.setTitle(meetingDetailResultBean.getMeetingAttach().get(i).getName());
                videoList.add(meetingAjdBean);
            }

            videoText.setVisibility(View.VISIBLE);
            summaryRl.setVisibility(View.VISIBLE);
            addMeetingAdjAdapter_video.setEditAble(false);
            addMeetingAdjAdapter_video.setList(videoList);
            addMeetingAdjAdapter_video.setMeetingAjdBeans(videoList);
            // A tap opens the attachment's url with a video MIME type. The position indexes the
            // detail's attachment list, which lines up with videoList because it was built in the
            // same order.
            addMeetingAdjAdapter_video.setOnItemClickListener((view, position) -> {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(meetingDetailResultBean.getMeetingAttach().get(position).getUrl());
                it.setDataAndType(uri, "video/*");
                startActivity(it);
            });
        }

        // When the detail has no presenter users, the presenter field shows a prompt instead of
        // the name set above.
        if (meetingDetailResultBean.getPresenterUser() != null && meetingDetailResultBean.getPresenterUser().size() > 0) {
            presenterUser = meetingDetailResultBean.getPresenterUser();
        } else {
            meetingpresentervalue.setText("选择主持人");
        }

        // In edit mode the field shows the head count. Otherwise it shows late and absent totals.
        // Statuses 2, 3, 3 and 1 show 迟到1人 and 缺勤2人.
        if (meetingDetailResultBean.getAttendUserList() != null && meetingDetailResultBean.getAttendUserList().size() > 0) {

            int lateCount = 0;
            int abstainCount = 0;
            for (int i = 0; i < meetingDetailResultBean.getAttendUserList().size(); i++) {
                if (meetingDetailResultBean.getAttendUserList().get(i).getStatus() == 3) {
                    //缺勤
                    abstainCount++;
                } else if (meetingDetailResultBean.getAttendUserList().get(i).getStatus() == 2) {
                    //迟到
                    lateCount++;
                }
            }
            attendUserListBeans = meetingDetailResultBean.getAttendUserList();
            if (viewStatus == 0) {
                meetingjoinervalue.setText("共" + attendUserListBeans.size() + "人");
            } else {
                meetingjoinervalue.setText("迟到" + lateCount + "人" + "  缺勤" + abstainCount + "人");
            }
        } else {
            // With no attendees the field shows a prompt to pick them.
            meetingjoinervalue.setText("选择参会人");
        }

        // Documents from the server become doc entries (ca 2) with a url. The document row is
        // shown whenever documents exist, but the choose and submit buttons stay only in statuses
        // 11 and 12.
        if (meetingDetailResultBean.getDocAttach() != null && meetingDetailResultBean.getDocAttach().size() > 0) {

            List<MeetingAjdBean> beanList = new ArrayList<>();

            if (viewStatus != 11 && viewStatus != 12) {
                choosePPT.setVisibility(View.GONE);
                pptSubmit.setVisibility(View.GONE);
            }
            updatePPT.setVisibility(View.VISIBLE);

            for (int i = 0; i < meetingDetailResultBean.getDocAttach().size(); i++) {

                MeetingAjdBean meetingAjdBean = new MeetingAjdBean();
                meetingAjdBean.setCa(2);
                meetingAjdBean.setUrl(meetingDetailResultBean.getDocAttach().get(i).getUrl());
                meetingAjdBean.setTitle(meetingDetailResultBean.getDocAttach().get(i).getName());
                beanList.add(meetingAjdBean);
            }
            // Entries can be edited in the adapter only in the upload statuses 11 and 12.
            if (viewStatus == 11 || viewStatus == 12) {
                addMeetingAdjAdapter.setEditAble(true);
            } else {
                addMeetingAdjAdapter.setEditAble(false);
            }

            addMeetingAdjAdapter.setList(beanList);
            addMeetingAdjAdapter.setMeetingAjdBeans(beanList);
            addMeetingAdjAdapter.setOnItemClickListener((view, position) -> {
                // The tapped position indexes the adapter's current list. Entries without a url
                // are not opened.
                MeetingAjdBean tapped = (MeetingAjdBean) addMeetingAdjAdapter.getList().get(position);
                if (TextUtils.isEmpty(tapped.getUrl())) {
                    return;
                }
                Uri uri = Uri.parse(tapped.getUrl());
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(uri);
                startActivity(it);
            });
        }
        // Resets the scroll to the top after the content has been filled in.
        scl.scrollTo(0, 0);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        enableLoading(false);
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showSubmitResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "发布成功");
        finish();
    }

    @Override
    public void shareResult() {

    }

    @Override
    public void showMeetingList(MeetingListResultBean bean) {

    }

    @Override
    public void showMeetingShareList(DocCommentListResultBean bean) {

    }

    @Override
    public void signResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "打卡成功");
        finish();
    }

    @Override
    public void submitPPTResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "上传PPT成功");
        finish();
    }
}
