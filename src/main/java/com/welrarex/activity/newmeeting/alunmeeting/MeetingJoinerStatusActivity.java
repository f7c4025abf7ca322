/*
 * Shows the attendance counts and the per-attendee list for one meeting. initData builds a request
 * from the current user's token and the "meetingId" extra, then asks Presneter for the sign list
 * and shows the loader. The presenter answers through showSignList or showErrorMessage, and both
 * hide the loader again. The presenter is created in initData and released in onDestroy.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.MeetingSignAdapter;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingSignBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

/**
 * Attendee sign-in status of one meeting (extra "meetingId"): the due, signed, late and absent
 * counts over the list of attendees with their state.
 */
public class MeetingJoinerStatusActivity extends BaseActivity implements Constract.SignView {

    /**
     * Header title, set in initData.
     */
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.dueCount)
    TextView dueCount;
    @BindView(R.id.actualCount)
    TextView actualCount;
    @BindView(R.id.lateCount)
    TextView lateCount;
    @BindView(R.id.absentCount)
    TextView absentCount;
    @BindView(R.id.signRcy)
    RecyclerView signRcy;

    private Presneter presneter;
    private MeetingSignAdapter meetingSignAdapter;

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_joinerstatus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData.
        presneter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        activity_personhome_tv_nickname.setText("参会人员");
        presneter = new Presneter(this);
        meetingSignAdapter = new MeetingSignAdapter(this);
        // The adapter starts empty; rows arrive only through showSignList.
        signRcy.setLayoutManager(new LinearLayoutManager(this));
        signRcy.setAdapter(meetingSignAdapter);
        CommonMeetingPostBean postBean = new CommonMeetingPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        // Without the extra, meetingId 0 is sent.
        postBean.setMeetingId(getIntent().getIntExtra("meetingId", 0));
        presneter.getSignList(postBean);
        enableLoading(true);
    }

    @Override
    public void showSignList(MeetingSignBean meetingSignBean) {
        enableLoading(false);
        // A null result leaves the counts and rows as they were; the loader is already hidden.
        if (meetingSignBean == null) {
            return;
        }
        // Each label wraps its number, e.g. a due count of 12 reads 应到12人.
        dueCount.setText("应到" + meetingSignBean.getDue() + "人");
        actualCount.setText("实到" + meetingSignBean.getActual() + "人");
        lateCount.setText("迟到" + meetingSignBean.getLate() + "人");
        absentCount.setText("缺席" + meetingSignBean.getAbsent() + "人");
        // A null attendee list keeps the previous rows while the counts still update.
        if (meetingSignBean.getAttendStaff() != null) {
            meetingSignAdapter.setList(meetingSignBean.getAttendStaff());
            meetingSignAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    /**
     * The presenter is built directly in initData, so this hook has nothing to do.
     */
    @Override
    public void setPresenter(Constract.SignPresenter presenter) {

    }
}
