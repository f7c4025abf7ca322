/*
 * Shows the current user's meeting tasks, or a no-data message when the reply is null or empty.
 * The list comes from a single request made in initData, which asks for page 1 of type "MEETING"
 * with size 10000, so one page is expected to hold the whole list. Tapping a row opens that task's
 * detail web page. The ItemClick callbacks given to the adapter open either a meeting's detail
 * screen or a web link. The empty callbacks exist only to satisfy Constract.TaskView.
 */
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
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.MeetingCreateTaskAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.model.meeting.MeetingHomeBean;
import com.welrarex.model.meeting.MeetingRankItemBean;
import com.welrarex.model.meeting.MeetingTaskPostBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

public class MeetingTaskListActivity extends BaseActivity implements View.OnClickListener, Constract.TaskView {


    @BindView(R.id.noteRcy)
    RecyclerView noteRcy;
    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.nodataTextView)
    TextView nodataTextView;
    @BindView(R.id.nodata_rl)
    RelativeLayout nodata_rl;
    private MeetingCreateTaskAdapter meetingCreateTaskAdapter;
    private Presneter presneter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presneter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        presneter = new Presneter(this);
        activity_personhome_tv_nickname.setText("建账销账");
        initRcy();
        // The header's right button is hidden; onClick has no case of its own.
        head_right.setVisibility(View.GONE);
        MeetingTaskPostBean meetingTaskPostBean = new MeetingTaskPostBean();
        meetingTaskPostBean.setToken(UserManager.getInstance().getUser().getToken());
        meetingTaskPostBean.setSourceId(0);
        meetingTaskPostBean.setPage(1);
        meetingTaskPostBean.setType("MEETING");
        meetingTaskPostBean.setSize(10000);
        // The uid is cast to int to fit the request field.
        meetingTaskPostBean.setUid((int) UserManager.getInstance().getUser().getUid());
        presneter.getTaskList(meetingTaskPostBean);
        enableLoading(true);
    }

    /**
     * Handed to MeetingCreateTaskAdapter so a row can open its meeting screen or a web link.
     */
    public interface ItemClickInterface {
        void leftClick(int meetingId);

        void rightClick(String uri);
    }

    class ItemClick implements ItemClickInterface {

        @Override
        public void leftClick(int meetingId) {
            Intent intent = new Intent();
            // Uses the same "meetingId" extra key that MeetingSummaryEditActivity reads.
            intent.putExtra("meetingId", meetingId);
            intent.setClass(MeetingTaskListActivity.this, MeetingDetailActivity.class);
            startActivity(intent);
        }

        @Override
        public void rightClick(String uri) {
            // The relative uri is joined to HttpUrl.ACTIVECONFIGURL, the same base the summary
            // screen uses.
            CommonWebViewActivity.startActivity(MeetingTaskListActivity.this,"", HttpUrl.ACTIVECONFIGURL + uri);
        }
    }

    private void initRcy() {
        // The adapter is created once here; taskList later replaces its data rather than the
        // adapter itself.
        meetingCreateTaskAdapter = new MeetingCreateTaskAdapter(this, new ItemClick());
        noteRcy.setLayoutManager(new LinearLayoutManager(this));
        noteRcy.setAdapter(meetingCreateTaskAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();

    }

    @Override
    public void setPresenter(Constract.TaskPresenter taskPresenter) {
    }

    /**
     * Part of Constract.TaskView; this screen takes no action on it.
     */
    @Override
    public void showResult() {

    }

    @Override
    public void showTaskBindResult() {

    }

    @Override
    public void taskList(final List<MeetingDetailBean.TaskListBean> result) {
        enableLoading(false);
        // Null and empty replies both go to the no-data branch, which also hides the list.
        if (result != null && result.size() > 0) {
            meetingCreateTaskAdapter.setList(result);
            meetingCreateTaskAdapter.showTaskList(true);
            meetingCreateTaskAdapter.notifyDataSetChanged();
            // The listener is set again on every non-empty reply and captures that reply, so
            // positions index the list just passed to setList.
            meetingCreateTaskAdapter.setOnItemClickListener((view, position) ->
                    CommonWebViewActivity.startActivity(MeetingTaskListActivity.this,"", HttpUrl.ACTIVECONFIGURL + result.get(position).getDetailUri()));
            nodata_rl.setVisibility(View.GONE);
            noteRcy.setVisibility(View.VISIBLE);
        } else {
            nodata_rl.setVisibility(View.VISIBLE);
            noteRcy.setVisibility(View.GONE);
            nodataTextView.setText("暂无建账哦～");
        }
    }

    @Override
    public void rankingList(List<MeetingRankItemBean> result) {

    }

    @Override
    public void showErrorMessage(String msg) {
        // Hides the loading indicator started in initData and shows the message as a short toast.
        enableLoading(false);
        ToastUtil.showShort(MeetingTaskListActivity.this, msg);
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_note_main_layout;
    }

    @Override
    public void showEndResult() {

    }

    @Override
    public void showHomeData(MeetingHomeBean result) {

    }
}
