package com.welrarex.activity.newmeeting.alunmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.ReportHistoryActivity;
import com.welrarex.adapter.MeetingScheduleAdapter;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.ScheduleItemBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

/**
 * Meeting schedule (会议日程): the user's meetings of today, tomorrow, this week or this month, one
 * period per tab. Card buttons act as on the meeting home, and the tab is reloaded after each
 * action and whenever the screen comes back.
 */
public class MeetingScheduleActivity extends BaseActivity implements Constract.ScheduleView {

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.tab_one)
    TextView tab_one;
    @BindView(R.id.tab_two)
    TextView tab_two;
    @BindView(R.id.tab_three)
    TextView tab_three;
    @BindView(R.id.tab_four)
    TextView tab_four;
    @BindView(R.id.scheduleRcy)
    RecyclerView scheduleRcy;
    @BindView(R.id.nodata_rl)
    RelativeLayout nodata_rl;
    @BindView(R.id.nodataTextView)
    TextView nodataTextView;

    protected Presneter presneter;
    private MeetingScheduleAdapter meetingScheduleAdapter;
    /**
     * Selected tab, 0 to 3. The request sends it as type 1 to 4.
     */
    protected int currentTab;
    /**
     * Meeting whose report is being picked (type 6), read back in onActivityResult.
     */
    private int currentSelectMeetingId;

    /**
     * Action buttons of a schedule card. Types 1 to 10 are the codes MeetingScheduleAdapter sends.
     */
    public interface ButtonCLick {
        void clickItemButton(int meetingId, int type);
    }

    /**
     * Receives the reason typed in the refuse dialog.
     */
    public interface RefuseDialogInterface {
        void refuseReason(String reason);
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_schedule;
    }

    protected String getScreenTitle() {
        return "会议日程";
    }

    protected String[] getTabTitles() {
        return new String[]{"今日", "明日", "本周", "本月"};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presneter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        activity_personhome_tv_nickname.setText(getScreenTitle());
        presneter = new Presneter(this);
        String[] titles = getTabTitles();
        TextView[] tabs = {tab_one, tab_two, tab_three, tab_four};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(titles[i]);
        }
        scheduleRcy.setLayoutManager(new LinearLayoutManager(this));
        meetingScheduleAdapter = new MeetingScheduleAdapter(this, new ScheduleButtonClick());
        scheduleRcy.setAdapter(meetingScheduleAdapter);
        meetingScheduleAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("meetingId", ((ScheduleItemBean.ListBean) meetingScheduleAdapter.getList().get(position)).getMeetingId());
            intent.setClass(this, MeetingDetailActivity.class);
            startActivity(intent);
        });
        selectTab(0);
    }

    @Override
    protected void addListener() {
        super.addListener();
        tab_one.setOnClickListener(this);
        tab_two.setOnClickListener(this);
        tab_three.setOnClickListener(this);
        tab_four.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tab_one:
                selectTab(0);
                loadList();
                break;
            case R.id.tab_two:
                selectTab(1);
                loadList();
                break;
            case R.id.tab_three:
                selectTab(2);
                loadList();
                break;
            case R.id.tab_four:
                selectTab(3);
                loadList();
                break;
            default:
                break;
        }
    }

    private void selectTab(int tab) {
        currentTab = tab;
        tab_one.setSelected(tab == 0);
        tab_two.setSelected(tab == 1);
        tab_three.setSelected(tab == 2);
        tab_four.setSelected(tab == 3);
    }

    /**
     * Reloads the selected tab each time the screen comes to the front, for example after the
     * create, note or summary screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadList();
    }

    protected CommonMeetingPostBean listPostBean() {
        CommonMeetingPostBean postBean = new CommonMeetingPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        postBean.setType(currentTab + 1);
        return postBean;
    }

    protected void loadList() {
        CommonMeetingPostBean postBean = listPostBean();
        switch (currentTab) {
            case 0:
                presneter.getScheduleTodayList(postBean);
                break;
            case 1:
                presneter.getScheduleTomorrowList(postBean);
                break;
            case 2:
                presneter.getScheduleWeekList(postBean);
                break;
            default:
                presneter.getScheduleMonthList(postBean);
                break;
        }
        enableLoading(true);
    }

    /**
     * Shows one period's meetings, or the empty view when there are none.
     */
    private void showList(ScheduleItemBean scheduleItemBean) {
        enableLoading(false);
        if (scheduleItemBean != null && scheduleItemBean.getList() != null && scheduleItemBean.getList().size() > 0) {
            meetingScheduleAdapter.setList(scheduleItemBean.getList());
            meetingScheduleAdapter.notifyDataSetChanged();
            nodata_rl.setVisibility(View.GONE);
            scheduleRcy.setVisibility(View.VISIBLE);
        } else {
            nodata_rl.setVisibility(View.VISIBLE);
            scheduleRcy.setVisibility(View.GONE);
            nodataTextView.setText("暂无会议哦～");
        }
    }

    @Override
    public void showScheduleTodayList(ScheduleItemBean scheduleItemBean) {
        showList(scheduleItemBean);
    }

    @Override
    public void showScheduleTomorrowList(ScheduleItemBean scheduleItemBean) {
        showList(scheduleItemBean);
    }

    @Override
    public void showScheduleWeekList(ScheduleItemBean scheduleItemBean) {
        showList(scheduleItemBean);
    }

    @Override
    public void showScheduleMonthList(ScheduleItemBean scheduleItemBean) {
        showList(scheduleItemBean);
    }

    @Override
    public void showResult() {
        enableLoading(false);
        loadList();
    }

    @Override
    public void showEndResult() {
        enableLoading(false);
        loadList();
    }

    @Override
    public void showBindResult() {
        enableLoading(false);
        loadList();
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void setPresenter(Constract.SchedulePresenter presenter) {

    }

    /**
     * Card actions, the same codes as on the meeting home: 1 cancel (status 4), 2 open again with
     * a new time, 3/4 quit or refuse with a reason, 5 edit, 6 attach a report, 7 take notes, 8 edit
     * the summary, 9/10 attend.
     */
    class ScheduleButtonClick implements ButtonCLick {

        @Override
        public void clickItemButton(int meetingID, int type) {
            Intent intent;
            CommonMeetingPostBean postBean;
            switch (type) {
                case 1:
                    postBean = new CommonMeetingPostBean();
                    postBean.setMeetingId(meetingID);
                    postBean.setStatus(4);
                    postBean.setToken(UserManager.getInstance().getUser().getToken());
                    enableLoading(true);
                    presneter.endScheduleMeeting(postBean);
                    break;
                case 2:
                    intent = new Intent();
                    intent.setClass(MeetingScheduleActivity.this, MeetingCreateAndDetailActivity.class);
                    intent.putExtra("meetingId", meetingID);
                    intent.putExtra("fromList", true);
                    intent.putExtra("clearTime", true);
                    intent.putExtra("re", true);
                    startActivity(intent);
                    break;
                case 3:
                case 4:
                    MeetingDialog.setRefuseDialog(MeetingScheduleActivity.this, reason -> {
                        enableLoading(true);
                        CommonMeetingPostBean refusePostBean = new CommonMeetingPostBean();
                        refusePostBean.setToken(UserManager.getInstance().getUser().getToken());
                        refusePostBean.setMeetingId(meetingID);
                        refusePostBean.setIsJoin(2);
                        refusePostBean.setRefuseCause(reason);
                        presneter.refuseOrJoinMeeting(refusePostBean);
                    });
                    break;
                case 5:
                    intent = new Intent();
                    intent.setClass(MeetingScheduleActivity.this, MeetingCreateAndDetailActivity.class);
                    intent.putExtra("meetingId", meetingID);
                    intent.putExtra("fromList", true);
                    startActivity(intent);
                    break;
                case 6:
                    currentSelectMeetingId = meetingID;
                    intent = new Intent();
                    intent.setClass(MeetingScheduleActivity.this, ReportHistoryActivity.class);
                    intent.putExtra("fromMeeting", true);
                    startActivityForResult(intent, 10000);
                    break;
                case 7:
                    intent = new Intent();
                    intent.setClass(MeetingScheduleActivity.this, MeetingNoteCreateActivity.class);
                    intent.putExtra("meetingId", meetingID);
                    startActivity(intent);
                    break;
                case 8:
                    intent = new Intent();
                    intent.setClass(MeetingScheduleActivity.this, MeetingSummaryEditActivity.class);
                    intent.putExtra("meetingId", meetingID);
                    startActivity(intent);
                    break;
                case 9:
                case 10:
                    enableLoading(true);
                    postBean = new CommonMeetingPostBean();
                    postBean.setToken(UserManager.getInstance().getUser().getToken());
                    postBean.setMeetingId(meetingID);
                    postBean.setIsJoin(1);
                    presneter.refuseOrJoinMeeting(postBean);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The report picker hands back the chosen journal id, which is bound to the meeting.
        if (data != null && requestCode == 10000) {
            LogUtil.log(data.getIntExtra("jId", 0) + "= jId");
            CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
            commonMeetingPostBean.setJournalId(data.getIntExtra("jId", 0));
            commonMeetingPostBean.setMeetingId(currentSelectMeetingId);
            commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
            presneter.scheduleBindJournal(commonMeetingPostBean);
            enableLoading(true);
        }
    }
}
