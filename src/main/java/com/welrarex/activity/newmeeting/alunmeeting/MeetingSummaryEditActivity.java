/*
 * Lets the user edit a meeting's summary text and remove tasks attached to that meeting, then
 * save. Every request carries the "meetingId" intent extra (0 if absent) and the current user's
 * token, goes to presneter, and turns the loading indicator on. The Constract.SummaryView
 * callbacks below turn it off again. The summary is requested again on each onResume and after
 * each task deletion, and each showSummary stores the reply and rebuilds the task list. A
 * successful save shows a toast and closes the screen.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.MeetingCreateTaskAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingSummaryBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

public class MeetingSummaryEditActivity extends BaseActivity implements Constract.SummaryView {

    @BindView(R.id.gotoCreate)
    TextView gotoCreate;
    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.meetingisummaryvalue)
    EditText meetingisummaryvalue;
    @BindView(R.id.meeting_decisionRcy)
    RecyclerView meeting_decisionRcy;
    /**
     * Created in initData and released in onDestroy; setPresenter is left empty, so this field is
     * the only presenter the screen uses.
     */
    Presneter presneter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presneter.onDestroy();
        setResult(10070);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // Setting the result this early means the caller gets 10070 however the screen ends,
        // including via the back button.
        setResult(10070);
        presneter = new Presneter(this);
        head_right.setOnClickListener(this);
        gotoCreate.setOnClickListener(this);
    }

    /**
     * Null until the first showSummary arrives; the gotoCreate branch checks it, so a tap before
     * loading does nothing.
     */
    private MeetingSummaryBean meetingSummaryBean;

    /**
     * Passed to MeetingCreateTaskAdapter so a row's delete action calls back into this activity.
     */
    public interface DeleteItem {
        void delete(int pos);
    }

    class Delete implements DeleteItem {
        @Override
        public void delete(final int pos) {
            // Asks for confirmation first. Only choice 2 from sureClick sends the close request
            // with state 127 and the received value as the task id, and closeTaskResult then
            // reloads the summary.
            MeetingDialog.setNoticeDialog(MeetingSummaryEditActivity.this, "是否删除此建账？", "暂不", "删除", R.color.black_item, R.color.acnv_m_color, new MeetingDialog.NoticeInterface() {
                @Override
                public void sureClick(int chosiceBtn) {
                    if (chosiceBtn == 2) {
                        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
                        commonMeetingPostBean.setState(127);
                        commonMeetingPostBean.setTaskId(pos);
                        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                        presneter.closeTask(commonMeetingPostBean);
                        enableLoading(true);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the summary and tasks are requested again after
        // the user comes back from the web page opened by gotoCreate.
        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
        commonMeetingPostBean.setMeetingId(getIntent().getIntExtra("meetingId", 0));
        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getSummary(commonMeetingPostBean);
        enableLoading(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gotoCreate:
                if (meetingSummaryBean == null) break;
                // The add-task page is the base URL plus the path carried by the loaded summary.
                CommonWebViewActivity.startActivity(this, "", HttpUrl.ACTIVECONFIGURL + meetingSummaryBean.getAddTaskUri());
                break;
            case R.id.head_right:
                CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
                commonMeetingPostBean.setMeetingId(getIntent().getIntExtra("meetingId", 0));
                commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                // The text is trimmed before saving, so leading and trailing spaces are dropped.
                commonMeetingPostBean.setSummary(meetingisummaryvalue.getText().toString().trim());
                presneter.saveSummary(commonMeetingPostBean);
                enableLoading(true);
                break;
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(MeetingSummaryEditActivity.this, msg);
    }

    @Override
    public void showSummary(MeetingSummaryBean result) {
        this.meetingSummaryBean = result;
        enableLoading(false);
        meetingisummaryvalue.setText(meetingSummaryBean.getSummary());
        // Puts the cursor after the last character, e.g. at index 12 for a 12-character summary.
        meetingisummaryvalue.setSelection(meetingSummaryBean.getSummary().length());
        // A fresh adapter with delete buttons replaces the previous one on each load.
        MeetingCreateTaskAdapter adapter = new MeetingCreateTaskAdapter(MeetingSummaryEditActivity.this, new Delete());
        adapter.showDelete(true);
        meeting_decisionRcy.setLayoutManager(new LinearLayoutManager(MeetingSummaryEditActivity.this));
        meeting_decisionRcy.setAdapter(adapter);
        adapter.setList(meetingSummaryBean.getTaskList());
        adapter.notifyDataSetChanged();
        // The handler reads the task list of this same result, the list the adapter was given, so
        // the position maps straight to a task.
        adapter.setOnItemClickListener((view, position) -> CommonWebViewActivity.startActivity(MeetingSummaryEditActivity.this, "",
                HttpUrl.ACTIVECONFIGURL + result.getTaskList().get(position).getDetailUri()));
    }

    @Override
    public void closeTaskResult() {
        enableLoading(false);
        // Deletion triggers a full reload instead of removing the row locally.
        ToastUtil.showShort(MeetingSummaryEditActivity.this, "删除成功");
        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
        commonMeetingPostBean.setMeetingId(getIntent().getIntExtra("meetingId", 0));
        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getSummary(commonMeetingPostBean);
        enableLoading(true);
    }

    @Override
    public void showSaveResult() {
        enableLoading(false);
        ToastUtil.showShort(MeetingSummaryEditActivity.this, "保存成功");
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_summary_edit_activity;
    }

    /**
     * Left empty because the presenter is built directly in initData.
     */
    @Override
    public void setPresenter(Constract.SummaryPresenter summaryPresenter) {
    }
}
