/*
 * Shows the meeting home screen: the signed-in user's avatar, name and duty, a short ranking list,
 * today/week/history counts, today's schedule and the first task, and routes taps to the other
 * meeting screens. initData creates the Presneter and requests the ranking with a limit of 3, and
 * onResume requests the home data each time the screen comes to the foreground. The presenter
 * answers through the Constract.TaskView callbacks below: rankingList fills the ranking adapter,
 * and showHomeData fills the schedule and task adapters built in initAdapter. The result callbacks
 * showResult, showEndResult and showTaskBindResult each request the home data again, so the screen
 * is reloaded after each such result.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.ReportHistoryActivity;
import com.welrarex.adapter.MeetingCreateTaskAdapter;
import com.welrarex.adapter.MeetingRankAdapter;
import com.welrarex.adapter.MeetingScheduleAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.model.meeting.MeetingHomeBean;
import com.welrarex.model.meeting.MeetingRankItemBean;
import com.welrarex.model.meeting.ScheduleItemBean;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

/**
 * Serves as the Constract.TaskView that the Presneter reports to; the presenter is constructed
 * with this instance in initData.
 */
public class MeetingMainActivity extends BaseActivity implements Constract.TaskView {


    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.sign)
    ImageView sign;

    @BindView(R.id.more_ranking)
    TextView more_ranking;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.duty)
    TextView duty;
    @BindView(R.id.more_task)
    TextView more_task;

    @BindView(R.id.ranking_meetingList_rcy)
    RecyclerView ranking_meetingList_rcy;

    @BindView(R.id.day_count)
    TextView day_count;
    @BindView(R.id.week_count)
    TextView week_count;
    @BindView(R.id.history_count)
    TextView history_count;

    @BindView(R.id.today_meetingList_rcy)
    RecyclerView today_meetingList_rcy;

    @BindView(R.id.task_meetingList_rcy)
    RecyclerView task_meetingList_rcy;

    @BindView(R.id.today_no_data_lr)
    LinearLayout today_no_data_lr;

    @BindView(R.id.task_no_data_lr)
    LinearLayout task_no_data_lr;


    /**
     * Created once in initAdapter and refilled by the view callbacks; the schedule and task
     * adapters get their button handlers at construction and their item-click listeners each time
     * data arrives.
     */
    private MeetingRankAdapter meetingRankAdapter;
    private MeetingScheduleAdapter moduleChildItemAdapter;
    private MeetingCreateTaskAdapter meetingCreateTaskAdapter;

    /**
     * Meeting whose button opened the journal picker (case 6); it is kept in a field because the
     * chosen journal only arrives later in onActivityResult, which pairs the two for
     * taskBindJournal.
     */
    private int currentSelectMeetingId;
    /**
     * Created in initData; onResume, onDestroy, the click handlers and the callbacks all use it,
     * so they depend on initData having run first.
     */
    private Presneter presneter;


    @Override
    protected void addListener() {
        super.addListener();
        // Both "more" links go to this activity's onClick.
        more_task.setOnClickListener(this);
        more_ranking.setOnClickListener(this);
    }

    /**
     * Lets the base class see the click first, then handles only the two ids registered in
     * addListener; any other id is ignored here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.more_task:
                startActivity(new Intent(MeetingMainActivity.this, MeetingTaskListActivity.class));
                break;
            case R.id.more_ranking:
                startActivity(new Intent(MeetingMainActivity.this, MeetingRankingListActivity.class));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presneter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // Header values are read from the application singleton rather than requested, so they
        // appear before any network reply.
        GlideUtils.loadRoundHeadImage(this, LSApplication.getInstance().getHeadUrl(), headimg);
        duty.setText(LSApplication.getInstance().getDuty());
        name.setText(LSApplication.getInstance().getUserName());
        presneter = new Presneter(this);
        CommonMeetingPostBean postBean = new CommonMeetingPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        // Only three ranking entries are requested for this preview; the full list is reached
        // through more_ranking.
        postBean.setLimit(3);
        presneter.getRankingList(postBean);
        enableLoading(true);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Home data is fetched here rather than in initData so it is reloaded whenever the screen
        // returns, for example after a meeting was created or edited in another activity.
        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getHomeData(commonMeetingPostBean);
        enableLoading(true);
    }

    private void initAdapter() {
        // Only the ranking list declares that content changes do not alter its size, which lets
        // RecyclerView skip re-measuring it on updates.
        ranking_meetingList_rcy.setHasFixedSize(true);
        ranking_meetingList_rcy.setLayoutManager(new LinearLayoutManager(this));
        meetingRankAdapter = new MeetingRankAdapter(this);
        ranking_meetingList_rcy.setAdapter(meetingRankAdapter);

        today_meetingList_rcy.setLayoutManager(new LinearLayoutManager(this));
        // HomeButtonClickSchedule receives each schedule row's button taps as a meeting id plus an
        // action type.
        moduleChildItemAdapter = new MeetingScheduleAdapter(this, new HomeButtonClickSchedule());
        today_meetingList_rcy.setAdapter(moduleChildItemAdapter);

        meetingCreateTaskAdapter = new MeetingCreateTaskAdapter(this, new ItemClick());
        task_meetingList_rcy.setLayoutManager(new LinearLayoutManager(this));
        task_meetingList_rcy.setAdapter(meetingCreateTaskAdapter);

        // Nested scrolling is switched off on all three lists so none of them scrolls on its own
        // inside its parent.
        today_meetingList_rcy.setNestedScrollingEnabled(false);
        task_meetingList_rcy.setNestedScrollingEnabled(false);
        ranking_meetingList_rcy.setNestedScrollingEnabled(false);
    }


    @Override
    protected int initLayout() {
        return R.layout.acnv_meetingmain_layout;
    }

    /**
     * Takes a View, the signature an XML onClick handler needs; it opens the create screen with no
     * extras, unlike the edit paths in HomeButtonClickSchedule, which pass meetingId.
     */
    public void meeting_createClick(View view) {
        startActivity(new Intent(MeetingMainActivity.this, MeetingCreateAndDetailActivity.class));
    }

    public void meeting_schedule(View view) {
        startActivity(new Intent(MeetingMainActivity.this, MeetingScheduleActivity.class));
    }

    public void meeting_history(View view) {
        startActivity(new Intent(MeetingMainActivity.this, MeetingHistoryActivity.class));
    }

    public void meeting_note(View view) {
        startActivity(new Intent(MeetingMainActivity.this, MeetingNoteListActivity.class));
    }

    @Override
    public void rankingList(List<MeetingRankItemBean> list) {
        enableLoading(false);
        // A null or empty reply leaves the previous ranking rows in place rather than clearing
        // them.
        if (list != null && list.size() > 0) {
            meetingRankAdapter.setList(list);
            meetingRankAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showHomeData(MeetingHomeBean meetingHomeBean) {
        enableLoading(false);
        if (meetingHomeBean != null) {
            // Each count is prefixed with an empty string so TextView.setText gets a CharSequence;
            // passing the int directly would be read as a string resource id.
            day_count.setText("" + meetingHomeBean.getStatistics().getTodayNum());
            week_count.setText("" + meetingHomeBean.getStatistics().getWeekNum());
            history_count.setText("" + meetingHomeBean.getStatistics().getHisNum());
            // Each section switches between its list and its no-data layout, so after every
            // non-null reply exactly one of the two is visible.
            if (meetingHomeBean.getScheduleList() != null && meetingHomeBean.getScheduleList().size() > 0) {
                moduleChildItemAdapter.setList(meetingHomeBean.getScheduleList());
                moduleChildItemAdapter.notifyDataSetChanged();
                // The row listener is attached again on every reload and reads the adapter's
                // current list when tapped, so a position maps to the row that is shown.
                addItemClick(moduleChildItemAdapter);
                today_no_data_lr.setVisibility(View.GONE);
                today_meetingList_rcy.setVisibility(View.VISIBLE);
            } else {
                today_no_data_lr.setVisibility(View.VISIBLE);
                today_meetingList_rcy.setVisibility(View.GONE);
            }
            if (meetingHomeBean.getTaskList() != null && meetingHomeBean.getTaskList().size() > 0) {
                // Only the first task is passed on; a reply with five tasks still shows one row,
                // and the rest are reached through more_task. showTaskList(true) is set before
                // notifyDataSetChanged so the redraw already uses it.
                meetingCreateTaskAdapter.setList(meetingHomeBean.getTaskList().subList(0, 1));
                meetingCreateTaskAdapter.showTaskList(true);
                meetingCreateTaskAdapter.notifyDataSetChanged();
                addTaskItemClick(meetingCreateTaskAdapter);
                task_no_data_lr.setVisibility(View.GONE);
                task_meetingList_rcy.setVisibility(View.VISIBLE);
            } else {
                task_no_data_lr.setVisibility(View.VISIBLE);
                task_meetingList_rcy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * showResult, showEndResult and showTaskBindResult share one body: hide the spinner, then
     * request the home data again with only the token and show the spinner until showHomeData
     * answers.
     */
    @Override
    public void showResult() {
        enableLoading(false);
        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getHomeData(commonMeetingPostBean);
        enableLoading(true);
    }

    @Override
    public void showEndResult() {
        enableLoading(false);
        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getHomeData(commonMeetingPostBean);
        enableLoading(true);
    }

    @Override
    public void taskList(List<MeetingDetailBean.TaskListBean> list) {

    }

    @Override
    public void showTaskBindResult() {
        enableLoading(false);
        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getHomeData(commonMeetingPostBean);
        enableLoading(true);
    }


    /**
     * Turns a schedule row button into an action according to its type code. Codes outside 1 to 10
     * match no case and do nothing.
     */
    public class HomeButtonClickSchedule implements MeetingScheduleActivity.ButtonCLick {

        @Override
        public void clickItemButton(int meetingID, int type) {
            Intent intent;
            CommonMeetingPostBean postBean;
            switch (type) {
                // Sends status 4 for this meeting to homeEndScheduleMeeting; the spinner is
                // switched on before the call.
                case 1://结束会议
                    postBean = new CommonMeetingPostBean();
                    postBean.setMeetingId(meetingID);
                    postBean.setStatus(4);
                    postBean.setToken(UserManager.getInstance().getUser().getToken());
                    enableLoading(true);
                    presneter.homeEndScheduleMeeting(postBean);
                    break;
                // Opens the create/detail screen on the existing meeting with the clearTime and re
                // flags set; the plain open in case 5 leaves both out.
                case 2://修改时间
                    intent = new Intent();
                    intent.setClass(MeetingMainActivity.this, MeetingCreateAndDetailActivity.class);
                    intent.putExtra("meetingId", meetingID);
                    intent.putExtra("fromList", true);
                    intent.putExtra("clearTime", true);
                    intent.putExtra("re", true);
                    startActivity(intent);
                    break;
                // Codes 3 and 4 share this path. Nothing is sent until the dialog returns a
                // reason, which then goes out with isJoin 2 and the meeting id.
                case 3://拒绝会议
                case 4:
                    MeetingDialog.setRefuseDialog(MeetingMainActivity.this, string -> {
                        enableLoading(true);
                        CommonMeetingPostBean refusePostBean = new CommonMeetingPostBean();
                        refusePostBean.setToken(UserManager.getInstance().getUser().getToken());
                        refusePostBean.setMeetingId(meetingID);
                        refusePostBean.setIsJoin(2);
                        refusePostBean.setRefuseCause(string);
                        presneter.homeRefuseOrJoinMeeting(refusePostBean);
                    });
                    break;
                case 5:
                    intent = new Intent();
                    intent.setClass(MeetingMainActivity.this, MeetingCreateAndDetailActivity.class);
                    intent.putExtra("meetingId", meetingID);
                    intent.putExtra("fromList", true);
                    startActivity(intent);
                    break;
                // Opens ReportHistoryActivity for a result with request code 10000, the code
                // onActivityResult checks. The meeting id is stored first because onActivityResult
                // reads only jId from the result.
                case 6:
                    intent = new Intent();
                    currentSelectMeetingId = meetingID;
                    intent.setClass(MeetingMainActivity.this, ReportHistoryActivity.class);
                    intent.putExtra("fromMeeting", true);
                    startActivityForResult(intent, 10000);
                    break;
                case 7:
                    intent = new Intent();
                    intent.setClass(MeetingMainActivity.this, MeetingNoteCreateActivity.class);
                    intent.putExtra("meetingId", meetingID);
                    startActivity(intent);
                    break;
                case 8:
                    intent = new Intent();
                    intent.setClass(MeetingMainActivity.this, MeetingSummaryEditActivity.class);
                    intent.putExtra("meetingId", meetingID);
                    startActivity(intent);
                    break;
                // Codes 9 and 10 send isJoin 1 at once, with no dialog, in contrast to the refusal
                // path.
                case 9://接受会议
                case 10:
                    enableLoading(true);
                    postBean = new CommonMeetingPostBean();
                    postBean.setToken(UserManager.getInstance().getUser().getToken());
                    postBean.setMeetingId(meetingID);
                    postBean.setIsJoin(1);
                    presneter.homeRefuseOrJoinMeeting(postBean);
                    break;
            }
        }
    }

    /**
     * Despite its parameter name, this receives the schedule adapter. The tapped element is cast
     * to ScheduleItemBean.ListBean, and its meetingId opens MeetingDetailActivity.
     */
    private void addItemClick(MeetingScheduleAdapter meetingCreateTaskAdapter) {
        meetingCreateTaskAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("meetingId", ((ScheduleItemBean.ListBean) meetingCreateTaskAdapter.getList().get(position)).getMeetingId());
            intent.setClass(MeetingMainActivity.this, MeetingDetailActivity.class);
            startActivity(intent);
        });

    }

    /**
     * A whole-row tap opens a web view with an empty title on ACTIVECONFIGURL joined with the
     * task's detail path; ItemClick.rightClick builds the same kind of address.
     */
    private void addTaskItemClick(MeetingCreateTaskAdapter meetingCreateTaskAdapter) {
        meetingCreateTaskAdapter.setOnItemClickListener((view, position) -> {
            MeetingDetailBean.TaskListBean taskListBean = (MeetingDetailBean.TaskListBean) meetingCreateTaskAdapter.getList().get(position);
            CommonWebViewActivity.startActivity(MeetingMainActivity.this, "", HttpUrl.ACTIVECONFIGURL + taskListBean.getDetailUri());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10000 with a result intent is handled, and a missing jId extra becomes 0
        // and is still sent. For example, jId 12 with currentSelectMeetingId 34 sends journalId
        // 12, meetingId 34 and the token to taskBindJournal.
        if (data != null && requestCode == 10000) {
            LogUtil.log(data.getIntExtra("jId", 0) + "= jId");
            CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
            commonMeetingPostBean.setJournalId(data.getIntExtra("jId", 0));
            commonMeetingPostBean.setMeetingId(currentSelectMeetingId);
            commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
            presneter.taskBindJournal(commonMeetingPostBean);
            enableLoading(true);
        }


    }

    /**
     * Any presenter failure clears the spinner and shows the message as a short toast; the data
     * already on screen is left as it was.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void setPresenter(Constract.TaskPresenter presenter) {

    }

    /**
     * Handles the two actions on a task row: the left one opens the meeting detail by id, and the
     * right one opens the given path under ACTIVECONFIGURL in a web view with an empty title.
     */
    class ItemClick implements MeetingTaskListActivity.ItemClickInterface {

        @Override
        public void leftClick(int meetingID) {
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingID);
            intent.setClass(MeetingMainActivity.this, MeetingDetailActivity.class);
            startActivity(intent);
        }

        @Override
        public void rightClick(String uri) {
            CommonWebViewActivity.startActivity(MeetingMainActivity.this, "", HttpUrl.ACTIVECONFIGURL + uri);
        }
    }
}
