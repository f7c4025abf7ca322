/*
 * Shows every attendee of a meeting in a grid, reading the list, an optional presenter value and
 * the meeting id from the launching intent. initData hides the state and notice views, sets the
 * title and the total count, then hands the list to initSelectPeopleRcy, which builds the adapter.
 * A returning result with request code 10070 closes this screen and passes that code back to its
 * caller.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.MeetingDetailHeadImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.meeting.MeetingDetailBean;

import java.util.List;

public class MeetingDetailChoosedActivity extends BaseActivity {
    /**
     * These fields are package-visible so MeetingDetailChoosedActivity_ViewBinding can assign them
     * by id.
     */
    @BindView(R.id.choosedRcy)
    RecyclerView choosedRcy;
    @BindView(R.id.stateRl)
    LinearLayout stateRl;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.noticeView)
    RelativeLayout noticeView;
    private MeetingDetailHeadImageAdapter headImageAdapter;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    /**
     * Shows attendees in a six-column vertical grid. The meeting id falls back to 0 when the extra
     * is absent. setPresenter is called only when presenterUids is non-empty.
     */
    private void initSelectPeopleRcy(List<MeetingDetailBean.AttendUserListBean> users, String presenterUids) {
        // Six columns per row: for example, 14 attendees give rows of 6, 6 and 2.
        GridLayoutManager gl = new GridLayoutManager(LSApplication.getInstance(), 6);
        gl.setOrientation(GridLayoutManager.VERTICAL);
        choosedRcy.setHasFixedSize(true);
        choosedRcy.setLayoutManager(gl);
        headImageAdapter = new MeetingDetailHeadImageAdapter(this);
        headImageAdapter.setMeetingId(getIntent().getIntExtra("meetingId", 0));
        choosedRcy.setAdapter(headImageAdapter);
        // The presenter is set before the list and the refresh, so rows bound by
        // notifyDataSetChanged already see it.
        if (!TextUtils.isEmpty(presenterUids)) {
            headImageAdapter.setPresenter(presenterUids);
        }
        headImageAdapter.setList(users);
        headImageAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        stateRl.setVisibility(View.GONE);
        noticeView.setVisibility(View.GONE);
        activity_personhome_tv_nickname.setText("所有参会人员");
        String presenterUids = getIntent().getStringExtra("p");
        // The extra must be present: a missing list leaves users null, and the size call below
        // throws.
        List<MeetingDetailBean.AttendUserListBean> users = (List<MeetingDetailBean.AttendUserListBean>) getIntent().getSerializableExtra("listChoosePeople");
        // With 12 attendees the count reads 共12人.
        total.setText("共" + users.size() + "人");
        initSelectPeopleRcy(users, presenterUids);
    }


    /**
     * Callbacks keyed by an item's position in the attendee list.
     */
    public interface OnItemAddPeopleCallBack {
        void removePeople(int position);

        void chooseLog(int position);

        void chooseAbsenceReason(int position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result the returning screen gave, this one reports 10070 as its own result code
        // and closes, so its caller sees the same code.
        if (requestCode == 10070) {
            setResult(requestCode);
            finish();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_choosed_activity;
    }
}
