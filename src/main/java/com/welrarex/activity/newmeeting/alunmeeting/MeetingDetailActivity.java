/*
 * Shows one meeting's details, attendee avatars, attached journal, summary, decision tasks and
 * comment thread, and drives one context-sensitive action button at the bottom. initData works out
 * the meeting id, then asks the presenter for the detail and for the full comment list. The
 * presenter answers through the show* callbacks, which fill the views. After any change (a
 * comment, a sign-in, a journal delete, a return from a child screen) those callbacks request
 * fresh data again. meetingDetailBean holds the last detail received and is read by the click
 * handlers, most of which are attached only once that detail has arrived, and the comment input's
 * tag carries the id of the comment being replied to.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.ui.PhoneUtil;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.meeting.SelectMapViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.UpdateSumActivity;
import com.welrarex.activity.report.ReportEditActivity;
import com.welrarex.activity.report.ReportPreViewActivity;
import com.welrarex.adapter.CommentDetailReviewAdapter;
import com.welrarex.adapter.MeetingCreateTaskAdapter;
import com.welrarex.adapter.MeetingDetailHeadImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.GroupBean;
import com.welrarex.model.PPTViewPostBean;
import com.welrarex.model.comment.CommentAddPostBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.hyphenate.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen controller for the presenter's detail-view contract. Each show* callback here first turns
 * the loading indicator off, because each one ends a request that was started after
 * enableLoading(true).
 */
public class MeetingDetailActivity extends BaseActivity implements Constract.DetailView {
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    @BindView(R.id.nodata_tv)
    TextView nodata_tv;

    @BindView(R.id.head_right)
    TextView head_right;

    @BindView(R.id.meetingtime)
    RelativeLayout meetingtime;

    @BindView(R.id.meetingca)
    RelativeLayout meetingca;
    @BindView(R.id.reviewCount)
    TextView reviewCount;

    @BindView(R.id.scl)
    ScrollView scl;

    @BindView(R.id.meeting_themevalue)
    EditText meeting_themevalue;

    @BindView(R.id.gotoWrite)
    TextView gotoWrite;

    @BindView(R.id.subMeeting)
    RelativeLayout subMeeting;

    @BindView(R.id.subMeetingIcon)
    ImageView subMeetingIcon;

    @BindView(R.id.subMeetingText)
    TextView subMeetingText;

    @BindView(R.id.meetingtimevalue)
    TextView meetingtimevalue;

    @BindView(R.id.meetingcavalue)
    TextView meetingcavalue;

    @BindView(R.id.meetingjoinervalue)
    TextView meetingjoinervalue;

    @BindView(R.id.meetingintroductionvalue)
    EditText meetingintroductionvalue;

    @BindView(R.id.meetingisummaryvalue)
    EditText meetingisummaryvalue;

    @BindView(R.id.meetingplacevalue)
    EditText meetingplacevalue;


    /**
     * Avatar slice built from a chooser result (request 11100): at most 11 chosen people plus one
     * empty entry appended after them.
     */
    private List<AllFriendInfoListModel.ListBean> listShowPeople = new ArrayList<>();//全部头像List显示
    /**
     * Everyone returned by the chooser for request 11100; its size drives the selected-count
     * label.
     */
    private List<AllFriendInfoListModel.ListBean> listChoosePeople = new ArrayList<>();//头像List选择的人
    @BindView(R.id.reportR)
    RecyclerView reportR;
    @BindView(R.id.joinerRcy)
    RecyclerView joinerRcy;
    @BindView(R.id.reviewEditText)
    EditText reviewEditText;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.meetingshapevalue)
    TextView meetingshapevalue;
    @BindView(R.id.meetingsummary_rl)
    RelativeLayout meetingsummary_rl;

    @BindView(R.id.addJournal)
    RelativeLayout addJournal;

    @BindView(R.id.meetingjoiner)
    RelativeLayout meetingjoiner;

    @BindView(R.id.addJournalvalue)
    TextView addJournalvalue;

    /**
     * Meeting id taken from the intent extra or the deep-link query. It stays 0 when neither
     * supplies one, and it is sent unchanged in every request.
     */
    private int meetingId = 0;

    private int viewStatus = 0;

    /**
     * Created in initData; every network call below goes through it, so nothing may call it before
     * initData, and onDestroy releases it.
     */
    private Presneter newMeetingPresneter;

    /**
     * Adapter of the avatar grid. initSelectPeopleRcy creates it, and initData must call that
     * before the first refreshDetail, because refreshDetail clears this adapter's list.
     */
    private MeetingDetailHeadImageAdapter headImageAdapter;

    /**
     * Last detail delivered by showMeetingDetail and null until then. This is why subMeeting,
     * send, addJournal and the summary row get their listeners only inside that callback: their
     * handlers dereference it.
     */
    private MeetingDetailBean meetingDetailBean;

    private CommentDetailReviewAdapter reportDetailReviewAdapter;

    @BindView(R.id.summaryDetail)
    RelativeLayout summaryDetail;

    @BindView(R.id.meeting_summary_rl)
    RelativeLayout meeting_summary_rl;

    @BindView(R.id.meeting_summarytext)
    TextView meeting_summarytext;

    @BindView(R.id.meeting_decisionRcy)
    RecyclerView meeting_decisionRcy;

    @BindView(R.id.meeting_decision_rl)
    RelativeLayout meeting_decision_rl;

    /**
     * Attendees of the current detail, handed to the participant chooser. refreshDetail swaps in a
     * new empty list, so the append in showMeetingDetail does not repeat people across refreshes.
     */
    private List<MeetingDetailBean.AttendUserListBean> detail_listBeans =new ArrayList<>();
    /**
     * Starts false and showCommentList sets it to false again, so the scroll-to-end in that method
     * runs for every non-empty comment list.
     */
    private boolean first=false;

    /**
     * Puts the detail fields into display-only mode. It strips every compound drawable from the
     * three value labels, detaches the time row's click, and stops focus and key input on the text
     * fields. initData calls it before any data arrives.
     */
    private void enableEdit() {
        meetingtimevalue.setCompoundDrawables(null, null, null, null);
        meetingshapevalue.setCompoundDrawables(null, null, null, null);
        meetingcavalue.setCompoundDrawables(null, null, null, null);
        meetingtime.setOnClickListener(null);
        meetingplacevalue.setFocusable(false);

        meetingintroductionvalue.setFocusable(false);
        meetingintroductionvalue.setFocusableInTouchMode(false);
        meetingintroductionvalue.setKeyListener(null);

        meetingplacevalue.setFocusableInTouchMode(false);
        meetingplacevalue.setKeyListener(null);

        meeting_themevalue.setFocusable(false);

        meetingisummaryvalue.setFocusable(false);

    }

    /**
     * Single click dispatcher for every view that registers this activity as its listener; rows
     * attached in showMeetingDetail can only fire once meetingDetailBean is set.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_right:
                Intent intent = new Intent();
                intent.setClass(this, MeetingJoinerStatusActivity.class);
                intent.putExtra("meetingId", meetingId);
                startActivity(intent);
                break;
            case R.id.addJournal:
                // The label text chooses the path. 添加 is set when the current user still has to
                // supply a journal, so the editor opens. Otherwise the user's own entry is found
                // in the attendee list by uid and its journal sheet is shown. If the user is not
                // an attendee, nothing happens.
                if (addJournalvalue.getText().toString().equals("添加")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, ReportEditActivity.class);
                    intent1.putExtra("fromMeeting", true);
                    intent1.putExtra("meetingId", meetingDetailBean.getMeetingId());
                    // Request code 10070 makes onActivityResult refresh the detail whatever the
                    // result, so the label and the journal state update after the editor closes.
                    startActivityForResult(intent1, 10070);
                } else {
                    List<MeetingDetailBean.AttendUserListBean> attendUserList = meetingDetailBean.getAttendUserList();
                    for (int i = 0; i < attendUserList.size(); i++) {
                        if (attendUserList.get(i).getUid() == UserManager.getInstance().getUser().getUid()) {
                            showBottomReportDialog(attendUserList.get(i).getJournalId());
                            return;
                        }
                    }
                }
                break;
            case R.id.addSummary:
                Intent summaryIntent = new Intent();
                summaryIntent.setClass(this, UpdateSumActivity.class);
                summaryIntent.putExtra("meetingId", meetingId);
                startActivity(summaryIntent);
                break;
            case R.id.meetingjoiner:
                // Upper limit on attendees: with 801 or more already in the list, a toast appears
                // and the chooser does not open.
                if (detail_listBeans.size()>800){
                    ToastUtil.showShort(this, "已经超过了最大选择人数");
                    return;
                }
                if (meetingDetailBean == null) {
                    return;
                }
                Intent intentNew = new Intent();
                intentNew.setClass(this, MeetingDetailChoosedActivity.class);
                intentNew.putExtra("meetingId", meetingId);
                intentNew.putExtra("p", meetingDetailBean.getPresenter());
                // The list travels as a Serializable extra, so its elements must be serializable
                // as well; the chooser's return under 10070 triggers a refresh.
                intentNew.putExtra("listChoosePeople", (Serializable) detail_listBeans);
                startActivityForResult(intentNew, 10070);
                break;

            case R.id.meetingsummary_rl:
                // Only users whose joinState is 1 may edit the summary. The row itself is visible
                // only to the initiator while the status is 2 or 3.
                if (meetingDetailBean.getJoinState()==1) {
                    Intent intentS = new Intent();
                    intentS.setClass(this, MeetingSummaryEditActivity.class);
                    intentS.putExtra("meetingId", meetingId);
                    startActivityForResult(intentS, 10070);
                } else {
                    ToastUtil.showShort(this, "您还未参加会议，请返回列表参加会议");
                }
                break;
            case R.id.subMeeting:
                // The tag is set by showMeetingDetail or the timer: 1 ends the meeting, 2 opens a
                // note, 3 signs in, and 0 falls to default and does nothing. Any action needs
                // joinState 1 and a status other than 3, and a view without a tag is ignored.
                if (meetingDetailBean.getJoinState()==1&&meetingDetailBean.getStatus() != 3) {
                    if (v.getTag()==null){
                        return;
                    }
                    switch ((Integer) v.getTag()){
                        case 1:
                            CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
                            commonMeetingPostBean.setMeetingId(meetingId);
                            commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                            // Status 3 is sent as the ended state; showEndResult then closes this
                            // screen.
                            commonMeetingPostBean.setStatus(3);
                            enableLoading(true);
                            newMeetingPresneter.endMeeting(commonMeetingPostBean);
                            break;
                        case 2:
                            Intent noteIntent = new Intent();
                            noteIntent.setClass(this, MeetingNoteCreateActivity.class);
                            noteIntent.putExtra("meetingId", meetingId);
                            startActivity(noteIntent);
                            break;
                        case 3:
                            // The loading indicator stays up while a location fix is awaited; the
                            // location callback hides it and then shows it again for the sign-in
                            // request.
                            enableLoading(true);
                            locationSign();
                            break;
                        default:
                            break;
                    }
                } else {
                    // An ended meeting (status 3) gives no feedback here; in any other state the
                    // user is told to join from the list first.
                    if (meetingDetailBean.getStatus() != 3) {
                        ToastUtil.showShort(this, "您还未参加会议，请返回列表参加会议");
                    }
                }
                break;
            case R.id.send:
                // Empty input sends nothing. A non-null tag is the parent comment id set by a
                // reply action; a null tag posts a top-level comment. bizType 3 and bizId match
                // the values used when the comment list is requested.
                if (!TextUtils.isEmpty(reviewEditText.getText().toString())) {
                    CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
                    commentAddPostBean.setDesc(reviewEditText.getText().toString());
                    if(reviewEditText.getTag()!=null) {
                        commentAddPostBean.setPid((Integer) reviewEditText.getTag());
                    }
                    commentAddPostBean.setBizType(3);
                    commentAddPostBean.setBizId(meetingId);
                    commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());
                    newMeetingPresneter.addComment(commentAddPostBean);
                    enableLoading(true);
                    hideKeyboard();
                    reviewEditText.setText("");
                }

                break;
            case R.id.gotoWrite:
                // Prepares a top-level comment. The input becomes focusable, the page scrolls to
                // the bottom, and the reply tag and hint are reset. The keyboard is shown 200 ms
                // later, after focus has been requested.
                reviewEditText.setFocusable(true);
                reviewEditText.setFocusableInTouchMode(true);
                scl.fullScroll(ScrollView.FOCUS_DOWN);
                reviewEditText.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                reviewEditText.setHint("请输入评论内容...");
                reviewEditText.setTag(null);
                HanlderUtils.getInstance().delayExecute(() -> showKeyboard(), 200);
                break;
            case R.id.sign:
                MeetingDetailPostBean meetingDetailPostBean = new MeetingDetailPostBean();
                meetingDetailPostBean.setMeetingId(meetingId);
                meetingDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
                enableLoading(true);
                break;
            case R.id.meetinglocation:
                // The map picker needs a typed address to start from; an empty place field only
                // shows a toast.
                if (TextUtils.isEmpty(meetingplacevalue.getText().toString())) {
                    ToastUtil.showShort(this, "请填写详细的地址信息");
                    return;
                }
                Intent intent1 = new Intent();
                intent1.putExtra("location", meetingplacevalue.getText().toString());
                intent1.setClass(this, SelectMapViewActivity.class);
                startActivityForResult(intent1, 10011);
                break;
        }
    }

    /**
     * Takes one fresh location fix with the platform's location client and sends the coordinates
     * as the sign-in. Each tap creates its own client, and the callback stops and destroys that
     * client after the first fix.
     */
    private void locationSign() {
        AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocation -> {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // A fix that arrives after the screen is gone sends no sign-in.
            if (isDestroyed()) {
                return;
            }
            enableLoading(false);
            // An error code only adds a toast; the sign-in request is still built from the
            // coordinates the fix carries.
            if (aMapLocation.getErrorCode() != 0) {
                ToastUtil.showShort(this, aMapLocation.getLocationDetail());
            }
            LogUtil.log("address = " + aMapLocation.getAoiName());
            LogUtil.log("getLatitude = " + aMapLocation.getLatitude());
            LogUtil.log("getLongitude = " + aMapLocation.getLongitude());
            CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
            commonMeetingPostBean.setMeetingId(meetingId);
            commonMeetingPostBean.setSignInLat(aMapLocation.getLatitude());
            commonMeetingPostBean.setSignInLng(aMapLocation.getLongitude());
            commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
            // showSignResult or showErrorMessage ends this request.
            newMeetingPresneter.signIn(commonMeetingPostBean);
            enableLoading(true);
        });

        //设置定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位属性
        mLocationOption.setOnceLocation(true);//设置单次定位
        mLocationOption.setLocationCacheEnable(false);//关闭缓存机制

        // Options must be applied before startLocation so the request is single-shot and skips
        // cached positions.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Handles child-screen returns. Request 10070 is checked before the null-data test, so the
     * detail refreshes even when the child returns no intent; every other code needs data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==10070){
            refreshDetail();
        }
        if (data == null)
            return;
        switch (requestCode) {
            // Refreshes the detail for code 10000; showMeetingDetail turns the indicator off
            // again.
            case 10000:
                refreshDetail();
                enableLoading(true);
                break;
            case 1004:

                // The chosen groups become a comma-separated id string with no trailing comma, for
                // example gids 5, 8 and 9 give "5,8,9". The presenter then fetches their staff.
                List<GroupBean.ListBean> listBeans = (List<GroupBean.ListBean>) data.getSerializableExtra("beanList");
                LogUtil.log("listBeans = " + listBeans.size());
                String allGroupId = "";
                for (int i = 0; i < listBeans.size(); i++) {
                    allGroupId = allGroupId + listBeans.get(i).getGid() + (i == listBeans.size() - 1 ? "" : ",");
                }
                enableLoading(true);
                CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
                commonMeetingPostBean.setGroupIds(allGroupId);
                commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                newMeetingPresneter.getStaffByGroupIds(commonMeetingPostBean);
                break;
            case 11100:
                List<AllFriendInfoListModel.ListBean> listChoose = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("listChoosePeople");

                // removeAll of the list itself empties it before the new selection is copied in.
                listChoosePeople.removeAll(listChoosePeople);

                listChoosePeople.addAll(listChoose);

                listShowPeople.removeAll(listShowPeople);

                listShowPeople.addAll(listChoosePeople);

                // The avatar list is capped at 11 chosen people, and one empty ListBean is then
                // appended. For example, 15 chosen people show 11 avatars plus the empty entry,
                // while the label reads 已选15人.
                if (listShowPeople.size() > 11) {
                    listShowPeople = listShowPeople.subList(0, 11);
                }
                AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();

                listShowPeople.add(listBean);

                headImageAdapter.setList(listShowPeople);
                headImageAdapter.notifyDataSetChanged();

                meetingjoinervalue.setText("已选" + listChoosePeople.size() + "人");

                break;
            case 10020:
                //选择部门
                LogUtil.log(data.getStringExtra("org_ids"));
                // The department ids are passed unchanged to the presenter as orgIds to fetch
                // their staff.
                enableLoading(true);
                CommonMeetingPostBean commonMeetingPostBeanMe = new CommonMeetingPostBean();
                commonMeetingPostBeanMe.setOrgIds(data.getStringExtra("org_ids"));
                commonMeetingPostBeanMe.setToken(UserManager.getInstance().getUser().getToken());
                newMeetingPresneter.getStaffByOrgIds(commonMeetingPostBeanMe);
                break;
        }
    }

    /**
     * Wires the rows that do not depend on the loaded detail; the detail-dependent rows are wired
     * in showMeetingDetail.
     */
    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
        meetingjoiner.setOnClickListener(this);
        meetingca.setOnClickListener(this);
        gotoWrite.setOnClickListener(this);
    }

    /**
     * Fills the screen from a fresh detail and fixes which rows and which action button state
     * apply. It stores the bean first, because the click handlers and the task-click lambda read
     * it.
     */
    @Override
    public void showMeetingDetail(MeetingDetailBean meetingDetailBean) {
        enableLoading(false);
        this.meetingDetailBean = meetingDetailBean;
        meeting_themevalue.setText(meetingDetailBean.getTitle());
        meetingcavalue.setText(meetingDetailBean.getMeetingType());
        meetingintroductionvalue.setText(meetingDetailBean.getTheme());
        meetingtimevalue.setText(meetingDetailBean.getFormatStartTime());
        meetingplacevalue.setText(meetingDetailBean.getAddress());
        // The count uses the full attendee list, while the grid below shows at most 12.
        meetingjoinervalue.setText("已选" + meetingDetailBean.getAttendUserList().size() + "人");
        subMeeting.setOnClickListener(this);
        send.setOnClickListener(this);
        List<MeetingDetailBean.AttendUserListBean> listBeans = meetingDetailBean.getAttendUserList();
        // Appends to the list that refreshDetail has just replaced with an empty one.
        for (int i = 0; i < listBeans.size(); i++) {
            detail_listBeans.add(listBeans.get(i));
        }

        // With 20 attendees, only the first 12 reach the grid.
        if (listBeans.size() > 12) {
            headImageAdapter.setList(listBeans.subList(0, 12));
        } else {
            headImageAdapter.setList(listBeans);
        }
        headImageAdapter.notifyDataSetChanged();
        headImageAdapter.setMeetingId(meetingId);
        headImageAdapter.setPresenter(meetingDetailBean.getPresenter());

        // isNeedDoc 1 shows the journal row. selfIsNeedDoc picks the label, add or view/delete.
        // Both branches attach the same listener, because onClick decides by reading the label
        // text.
        if (meetingDetailBean.getIsNeedDoc() == 1) {
            addJournal.setVisibility(View.VISIBLE);
            if (meetingDetailBean.isSelfIsNeedDoc()) {
                addJournal.setOnClickListener(this);
                addJournalvalue.setText("添加");
                addJournalvalue.setTextColor(getResources().getColor(R.color.acnv_m_color));
            } else {
                addJournal.setOnClickListener(this);
                addJournalvalue.setText("查看/删除");
                addJournalvalue.setTextColor(getResources().getColor(R.color.acnv_m_color));
            }
        } else {
            addJournal.setVisibility(View.GONE);
        }

        // The initiator never sees meeting_summarytext. The summary edit row appears for the
        // initiator only in status 2 or 3, and for everyone else it stays hidden.
        if (meetingDetailBean.getInitiator() == UserManager.getInstance().getUser().getUid()) {
            meeting_summarytext.setVisibility(View.GONE);
            if (meetingDetailBean.getStatus() == 3 || meetingDetailBean.getStatus() == 2) {
                meetingsummary_rl.setVisibility(View.VISIBLE);
                meetingsummary_rl.setOnClickListener(this);
            } else {
                meetingsummary_rl.setVisibility(View.GONE);
            }
        } else {
            meetingsummary_rl.setVisibility(View.GONE);
        }

        // The summary block is shown only when the summary text is non-empty, so an empty or null
        // summary hides it.
        if (!TextUtils.isEmpty(meetingDetailBean.getSummary())) {
            meeting_summary_rl.setVisibility(View.VISIBLE);
            meetingisummaryvalue.setText(meetingDetailBean.getSummary());
        } else {
            meeting_summary_rl.setVisibility(View.GONE);
        }

        // Decision tasks get a new adapter on every refresh. Tapping one opens a web view at
        // HttpUrl.ACTIVECONFIGURL followed by that task's detailUri.
        if (meetingDetailBean.getTaskList() != null && meetingDetailBean.getTaskList().size() > 0) {
            meeting_decision_rl.setVisibility(View.VISIBLE);
            MeetingCreateTaskAdapter meetingCreateTaskAdapter = new MeetingCreateTaskAdapter(this);
            meeting_decisionRcy.setLayoutManager(new LinearLayoutManager(this));
            meeting_decisionRcy.setAdapter(meetingCreateTaskAdapter);
            meeting_decisionRcy.setNestedScrollingEnabled(false);
            meetingCreateTaskAdapter.setList(meetingDetailBean.getTaskList());
            meetingCreateTaskAdapter.setOnItemClickListener((v, position) -> CommonWebViewActivity.startActivity(MeetingDetailActivity.this, "", HttpUrl.ACTIVECONFIGURL + meetingDetailBean.getTaskList()
                    .get(position).getDetailUri()));
            meetingCreateTaskAdapter.notifyDataSetChanged();
        } else {
            meeting_decision_rl.setVisibility(View.GONE);
        }


        // Chooses the action button. Status 1 with countdown 0 shows "not started" with tag 0.
        // With signAheadTime 15 the threshold is 900, so status 1 with countdown 300, or any
        // status 2, enters the sign-in window. Status 1 with countdown 900 or more matches no
        // branch and the button is hidden. Status 3 and status 4 show an inert button with tag 0.
        if (meetingDetailBean.getStatus() == 1 && meetingDetailBean.getCountdown()==0){
            subMeetingText.setText("会议未开始");
            subMeetingIcon.setImageResource(R.drawable.acnv_point1);
            subMeetingText.setTextColor(getResources().getColor(android.R.color.white));
            subMeeting.setBackgroundResource(R.drawable.corners_bg_bottom_new);
            subMeeting.setTag(0);
        }else if ((meetingDetailBean.getStatus() == 1 && meetingDetailBean.getCountdown() <(meetingDetailBean.getSignAheadTime()*60))
                ||meetingDetailBean.getStatus() == 2){
            // In the window, a user already signed in gets end meeting (tag 1) if they are the
            // initiator and take notes (tag 2) otherwise; signInStatus 0 gets sign-in (tag 3).
            if (meetingDetailBean.getSignInStatus() != 0) {
                if (meetingDetailBean.getInitiator() == UserManager.getInstance().getUser().getUid()) {
                    subMeetingText.setText("结束会议");
                    subMeetingIcon.setImageResource(R.drawable.acnv_point1);
                    subMeetingText.setTextColor(getResources().getColor(android.R.color.white));
                    subMeeting.setBackgroundResource(R.drawable.corners_bg_bottom_new);
                    subMeeting.setTag(1);
                }else {
                    subMeetingText.setText("记笔记");
                    subMeetingIcon.setImageResource(R.drawable.acnv_meeting_detail_note);
                    subMeeting.setTag(2);
                    subMeetingText.setTextColor(getResources().getColor(R.color.acnv_m_color));
                    subMeeting.setBackgroundResource(R.drawable.acnv_meetingbutton_border);
                }
            } else {
                subMeeting.setTag(3);
                subMeetingIcon.setImageResource(R.drawable.acnv_location_sign);
                subMeetingText.setTextColor(getResources().getColor(android.R.color.white));
                subMeeting.setBackgroundResource(R.drawable.corners_bg_bottom_new);
                subMeetingText.setText("签到");
            }
        }else if (meetingDetailBean.getStatus() == 3){
            subMeetingText.setText("会议已结束");
            subMeetingIcon.setImageResource(R.drawable.acnv_point1);
            subMeetingText.setTextColor(getResources().getColor(android.R.color.white));
            subMeeting.setBackgroundResource(R.drawable.corners_bg_bottom_new);
            subMeeting.setTag(0);
        }else if (meetingDetailBean.getStatus() == 4){
            subMeetingText.setText("会议已取消");
            subMeetingIcon.setImageResource(R.drawable.acnv_point1);
            subMeetingText.setTextColor(getResources().getColor(android.R.color.white));
            subMeeting.setBackgroundResource(R.drawable.corners_bg_bottom_new);
            subMeeting.setTag(0);
        }else {
            subMeeting.setVisibility(View.GONE);
        }
    }

    /**
     * The indicator goes off and straight back on because refreshDetail follows, and its
     * showMeetingDetail turns the indicator off.
     */
    @Override
    public void showBindResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "添加日志成功");
        enableLoading(true);
        refreshDetail();
    }

    /**
     * After a comment is posted, the whole thread is fetched again as page 1 with size 10000,
     * meaning every comment in one page.
     */
    @Override
    public void showCommentResult() {
        enableLoading(false);
        reviewEditText.setText("");
        hideKeyboard();
        CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
        commentAddPostBean.setPage(1);
        commentAddPostBean.setSize(10000);
        commentAddPostBean.setBizType(3);
        commentAddPostBean.setBizId(meetingId);
        commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());
        newMeetingPresneter.getCommentList(commentAddPostBean);
        enableLoading(true);
    }

    /**
     * Starts a detail reload. It first empties detail_listBeans and the grid's list, so the
     * incoming detail does not stack on old attendees. It does not touch the loading indicator;
     * callers do that.
     */
    private void refreshDetail(){
        detail_listBeans =new ArrayList<>();
        headImageAdapter.getList().clear();
        CommonMeetingPostBean commonMeetingPostBeanDetail = new CommonMeetingPostBean();
        commonMeetingPostBeanDetail.setToken(UserManager.getInstance().getUser().getToken());
        commonMeetingPostBeanDetail.setMeetingId(meetingId);
        newMeetingPresneter.getMeetingDetail(commonMeetingPostBeanDetail);
    }

    /**
     * Same pattern as showBindResult: confirm, keep the indicator up, and reload the detail so the
     * button moves past sign-in.
     */
    @Override
    public void showSignResult() {
        enableLoading(false);
        ToastUtil.showShort(this, " 签到成功");
        enableLoading(true);
        refreshDetail();
    }

    /**
     * Bottom sheet for one of the user's own comments. Its delete row sends deleteComment for
     * commonId, and showDeleteResult then reloads the list; the other text view only closes the
     * sheet.
     */
    private void showBottomDialog(int commonId) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.dialog_report_delete, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle); // 添加动画
        //将宽高设置给窗体
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();//显示对话框
        TextView singlechat_edt_content = (TextView) dialog.findViewById(R.id.activity_singlechat_edt_content);
        singlechat_edt_content.setOnClickListener(v -> dialog.dismiss());

        RelativeLayout deleteRL = (RelativeLayout) dialog.findViewById(R.id.deleteRL);
        deleteRL.setOnClickListener(v -> {
            CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
            commentAddPostBean.setId(commonId);
            commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());
            newMeetingPresneter.deleteComment(commentAddPostBean);
            enableLoading(true);
            dialog.dismiss();
        });
    }

    /**
     * Bottom sheet for the current user's journal. Id 0 means there is no journal, so no sheet
     * appears.
     */
    private void showBottomReportDialog(int journalId) {
        if (journalId==0){
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.dialog_reportdetail_journal, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle); // 添加动画
        //将宽高设置给窗体
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();//显示对话框

        RelativeLayout titleRl = (RelativeLayout) dialog.findViewById(R.id.titleRl);
        // Opens the journal preview in editable mode with both the journal id and the meeting id.
        titleRl.setOnClickListener(v -> {
            Intent intent2 = new Intent();
            intent2.putExtra("id", journalId);
            intent2.putExtra("meetingId", meetingId);
            intent2.putExtra("couldEdit", true);
            intent2.setClass(this, ReportPreViewActivity.class);
            startActivity(intent2);
            dialog.dismiss();
        });

        TextView singlechat_edt_content = (TextView) dialog.findViewById(R.id.activity_singlechat_edt_content);
        singlechat_edt_content.setOnClickListener(v -> dialog.dismiss());

        RelativeLayout deleteRL = (RelativeLayout) dialog.findViewById(R.id.deleteRL);
        // Deletion goes through delPPT with the journal id as pptId and bizType 1;
        // showDelPPTResult then refreshes the detail.
        deleteRL.setOnClickListener(v -> {
            PPTViewPostBean ppTViewPostBean = new PPTViewPostBean();
            ppTViewPostBean.setPptId(journalId);
            ppTViewPostBean.setBizId(meetingId);
            ppTViewPostBean.setBizType(1);
            ppTViewPostBean.setToken(UserManager.getInstance().getUser().getToken());
            newMeetingPresneter.delPPT(ppTViewPostBean);
            enableLoading(true);
            dialog.dismiss();
        });
    }

    /**
     * Shows the thread, rebuilding the layout manager and adapter on every delivery. A null or
     * empty list shows the no-data text and a count of 0.
     */
    @Override
    public void showCommentList(List<CommentListBean> beanList) {

        enableLoading(false);
        if (beanList != null && beanList.size() > 0) {
            nodata_tv.setVisibility(View.GONE);
            reportR.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            reportR.setHasFixedSize(true);
            reportR.setLayoutManager(linearLayoutManager);
            reportR.setNestedScrollingEnabled(false);
            reportDetailReviewAdapter = new CommentDetailReviewAdapter(this);
            reportR.setAdapter(reportDetailReviewAdapter);
            reportDetailReviewAdapter.setList(beanList);
            reportDetailReviewAdapter.notifyDataSetChanged();

            reportDetailReviewAdapter.setOnItemClickListener((v, position) -> {
                // A tap on someone else's comment sets up a reply: the author's name goes into the
                // hint and the comment id into the input's tag for send to use as pid. A tap on
                // the user's own comment opens the delete sheet.
                if (beanList.get(position).getAuthor().getUid()!=UserManager.getInstance().getUser().getUid()) {
                    scl.fullScroll(ScrollView.FOCUS_DOWN);
                    reviewEditText.setHint("回复" + beanList.get(position).getAuthor().getRealName() + ":");
                    reviewEditText.setTag(beanList.get(position).getId());
                    reviewEditText.setFocusable(true);
                    reviewEditText.setFocusableInTouchMode(true);
                    reviewEditText.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    HanlderUtils.getInstance().delayExecute(() -> showKeyboard(), 200);
                }else{
                    showBottomDialog(beanList.get(position).getId());
                }
            });

            // A long press shows a small popup with copy plus reply or delete. The choice depends
            // on whether the current user wrote the comment, checked by the same uid comparison as
            // a tap.
            reportDetailReviewAdapter.setOnItemLongClickListener((view, position) -> {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 获取弹窗显示View
                View contentView = getLayoutInflater().inflate(R.layout.acnv_pop_content_delete_layout, null);

                // The popup is 110 by 41 dp.
                PopupWindow popupWindow = new PopupWindow(
                        contentView,
                        PhoneUtil.dp2px(this, 110),
                        PhoneUtil.dp2px(this, 41));
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // A non-null background drawable lets setOutsideTouchable dismiss the popup on
                // older platform releases.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

                View mCopyTv = contentView.findViewById(R.id.copy);
                TextView reSendView = contentView.findViewById(R.id.reSend);
                if (beanList.get(position).getAuthor().getUid()!=UserManager.getInstance().getUser().getUid()){
                    reSendView.setText("回复");
                }else {
                    reSendView.setText("删除");
                }
                reSendView.setOnClickListener(v -> {

                    if (beanList.get(position).getAuthor().getUid()!=UserManager.getInstance().getUser().getUid()) {
                        scl.fullScroll(ScrollView.FOCUS_DOWN);
                        reviewEditText.setHint("回复" + beanList.get(position).getAuthor().getRealName() + ":");
                        reviewEditText.setTag(beanList.get(position).getId());
                        reviewEditText.setFocusable(true);
                        reviewEditText.setFocusableInTouchMode(true);
                        reviewEditText.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        HanlderUtils.getInstance().delayExecute(() -> showKeyboard(), 200);
                    } else {
                        // Deleting asks for confirmation first; only a dialog result of 2 sends
                        // deleteComment.
                        MeetingDialog.setNoticeDialog(this, "删除该评论？", "取消", "删除", R.color.black_item, R.color.acnv_color_unred, result -> {
                            if (result == 2) {
                                CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
                                commentAddPostBean.setId(beanList.get(position).getId());
                                commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());
                                newMeetingPresneter.deleteComment(commentAddPostBean);
                                enableLoading(true);
                            }
                        });
                    }

                    popupWindow.dismiss();
                });


                mCopyTv.setOnClickListener(v -> {
                    // Copies the comment's desc text to the clipboard as plain text with no label.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, beanList.get(position).getDesc()));
                    popupWindow.dismiss();
                });
                // getChildAt indexes the currently attached children; when nothing sits at that
                // index, no popup is shown.
                View mView = reportR.getChildAt(position);
                if (mView == null) return false;

                int[] location = new int[2];
                mView.getLocationInWindow(location);

                int offY = location[1];
                // The popup is drawn 100 dp from the left, at the row's top edge in window
                // coordinates.
                int offX = DensityUtil.dip2px(getApplicationContext(), 100);
                System.out.println("px="+offX);
                popupWindow.showAtLocation(mView,
                        Gravity.TOP | Gravity.LEFT, offX, offY);

                return false;

            });
            reviewCount.setText("评论(" + beanList.size() + ")");
            if (!first){
                reportR.scrollToPosition(beanList.size());
            }
            first = false;
        } else {
            nodata_tv.setVisibility(View.VISIBLE);
            reportR.setVisibility(View.GONE);
            reviewCount.setText("评论(0)");
        }
    }

    /**
     * An ended meeting closes this screen instead of refreshing it.
     */
    @Override
    public void showEndResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "会议已结束");
        finish();
    }

    @Override
    public void showDelPPTResult() {
        enableLoading(false);
        refreshDetail();
    }

    /**
     * After a deletion the full thread is requested again, with the same parameters as the initial
     * load.
     */
    @Override
    public void showDeleteResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "删除成功");
        CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
        commentAddPostBean.setPage(1);
        commentAddPostBean.setSize(10000);
        commentAddPostBean.setBizType(3);
        commentAddPostBean.setBizId(meetingId);
        commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());
        newMeetingPresneter.getCommentList(commentAddPostBean);
        enableLoading(true);
    }

    /**
     * Countdown started by either timeCount; onDestroy cancels it so ticks stop writing into views
     * after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        newMeetingPresneter.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
    }
    /**
     * Counts down to the meeting start, ticking every second. Each tick splits the remaining ms
     * into days, hours, minutes and seconds, but the text shows only minutes and seconds. For
     * example, 661000 ms gives 11 min 1 s. When exactly 10 min 0 s remain, onFinish runs early and
     * the timer is cancelled.
     */
    private void timeCount(long time,MeetingDetailBean meetingDetailBean) {
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hour = (millisUntilFinished-day*(1000*60*60*24))/(1000*60*60);
                long min = (millisUntilFinished-day*(1000*60*60*24)-hour*(1000*60*60))/(1000*60);
                long s = (millisUntilFinished-day*(1000*60*60*24)-hour*(1000*60*60)-min*(1000*60))/1000;
                subMeetingText.setText("距离会议开始还有" + (min == 0 ? "" : min + "分钟") + s + "秒");
                // 600000 ms remaining gives min 10 and s 0, which switches the button to its
                // action state instead of repainting the countdown style.
                if (min==10&&s==0){
                    onFinish();
                    cancel();
                }else {
                    subMeetingIcon.setImageResource(R.drawable.acnv_time_count);
                    subMeetingText.setTextColor(getResources().getColor(android.R.color.white));
                    subMeeting.setBackgroundResource(R.drawable.corners_bg_bottom_new);
                }
            }

            @Override
            public void onFinish() {
                // Uses the same choice as the window branch of showMeetingDetail: a signed-in
                // initiator gets end (tag 1), other signed-in users get notes (tag 2), and
                // unsigned users get sign-in (tag 3).
                if (meetingDetailBean.getSignInStatus() != 0) {
                    if (meetingDetailBean.getInitiator() == UserManager.getInstance().getUser().getUid()) {
                        subMeetingText.setText("结束会议");
                        subMeeting.setTag(1);
                        subMeetingText.setTextColor(getResources().getColor(android.R.color.white));
                        subMeeting.setBackgroundResource(R.drawable.corners_bg_bottom_new);
                        subMeetingIcon.setImageResource(R.drawable.acnv_point1);
                    } else {
                        subMeetingText.setText("记笔记");
                        subMeetingIcon.setImageResource(R.drawable.acnv_meeting_detail_note);
                        subMeetingText.setTextColor(getResources().getColor(R.color.acnv_m_color));
                        subMeeting.setBackgroundResource(R.drawable.acnv_meetingbutton_border);
                        subMeeting.setTag(2);
                    }
                } else {
                    subMeetingText.setText("签到");
                    subMeetingText.setTextColor(getResources().getColor(android.R.color.white));
                    subMeeting.setBackgroundResource(R.drawable.corners_bg_bottom_new);
                    subMeetingIcon.setImageResource(R.drawable.acnv_location_sign);
                    subMeeting.setTag(3);
                }
            }

        };
        timer.start();
    }
    /**
     * Display-only countdown. It stops when both minutes and seconds reach 0, and its onFinish
     * leaves the last text and the button tag unchanged.
     */
    private void timeCount(long time) {
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hour = (millisUntilFinished-day*(1000*60*60*24))/(1000*60*60);
                long min = (millisUntilFinished-day*(1000*60*60*24)-hour*(1000*60*60))/(1000*60);
                long s = (millisUntilFinished-day*(1000*60*60*24)-hour*(1000*60*60)-min*(1000*60))/1000;
                subMeetingText.setText("距离会议开始还有" + (min == 0 ? "" : min + "分钟") + s + "秒");
                if (min==0&&s==0){
                    onFinish();
                    cancel();
                }
            }

            @Override
            public void onFinish() {

            }

        };
        timer.start();
    }

    /**
     * 用来显示选择的头像
     */
    private void initSelectPeopleRcy() {
        // Six-column vertical grid for attendee avatars, backed by the head image adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 6);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        joinerRcy.setHasFixedSize(true);
        joinerRcy.setLayoutManager(gridLayoutManager);
        headImageAdapter = new MeetingDetailHeadImageAdapter(this);
        joinerRcy.setAdapter(headImageAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters here: the fields are locked and the presenter is built before any request,
        // and the avatar adapter exists before refreshDetail clears its list.
        showBackBtn();
        enableEdit();
        newMeetingPresneter = new Presneter(this);
        viewStatus = getIntent().getIntExtra("viewStatus", 0);
        meetingId = getIntent().getIntExtra("meetingId", 0);
        // A deep link's Id query parameter overrides the extra. For example, Id=42 gives 42, while
        // a non-numeric value leaves the extra's value in place.
        if (getIntent().getData() != null) {
            String scid = getIntent().getData().getQueryParameter("Id");
            LogUtil.log("scid = " + scid);
            if (!TextUtils.isEmpty(scid)) {
                try {
                    meetingId = Integer.parseInt(scid);
                } catch (NumberFormatException e) {

                }
            }
        }
        initSelectPeopleRcy();
        // One indicator covers both the detail and comment requests.
        enableLoading(true);
        refreshDetail();
        // The initial thread is requested as page 1 with size 10000, with bizType 3 for this
        // meeting.
        CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
        commentAddPostBean.setPage(1);
        commentAddPostBean.setSize(10000);
        commentAddPostBean.setBizType(3);
        commentAddPostBean.setBizId(meetingId);
        commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());
        newMeetingPresneter.getCommentList(commentAddPostBean);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every failed request ends here: the indicator goes off and the message is shown, and no view
     * state changes.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_detail_part1;
    }

    /**
     * The presenter is created directly in initData, so a presenter passed in here is ignored.
     */
    @Override
    public void setPresenter(Constract.DetailPresenter presenter) {

    }
}
