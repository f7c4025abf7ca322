/*
 * Shows the complete meeting ranking as a vertical list. initData wires the adapter, sends a
 * request carrying the signed-in user's token and turns loading on. The presenter answers through
 * rankingList or showErrorMessage, and both turn loading off. An empty answer swaps the list for
 * the no-data panel. onDestroy releases the presenter built in initData.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.MeetingRankAdapter;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.model.meeting.MeetingHomeBean;
import com.welrarex.model.meeting.MeetingRankItemBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

/**
 * The whole meeting ranking (排行榜), of which the meeting home shows the first three. Sent without a
 * limit, so the server answers every entry.
 */
public class MeetingRankingListActivity extends BaseActivity implements Constract.TaskView {

    /**
     * Shown only while the last answer had entries; nodata_rl takes its place otherwise.
     */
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

    /**
     * Built in initData with this activity as its view, so its answers arrive at rankingList and
     * showErrorMessage.
     */
    private Presneter presneter;
    private MeetingRankAdapter meetingRankAdapter;

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_note_main_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presneter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        activity_personhome_tv_nickname.setText("排行榜");
        head_right.setVisibility(View.GONE);
        presneter = new Presneter(this);
        meetingRankAdapter = new MeetingRankAdapter(this);
        noteRcy.setLayoutManager(new LinearLayoutManager(this));
        noteRcy.setAdapter(meetingRankAdapter);
        // getUser() must return a user here, or reading its token throws.
        CommonMeetingPostBean postBean = new CommonMeetingPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getRankingList(postBean);
        enableLoading(true);
    }

    @Override
    public void rankingList(List<MeetingRankItemBean> list) {
        enableLoading(false);
        // A null list and an empty one both take the no-data branch, which shows "暂无排名哦～" in place
        // of the list.
        if (list != null && list.size() > 0) {
            // Hands the whole answer to the adapter and redraws all rows.
            meetingRankAdapter.setList(list);
            meetingRankAdapter.notifyDataSetChanged();
            nodata_rl.setVisibility(View.GONE);
            noteRcy.setVisibility(View.VISIBLE);
        } else {
            nodata_rl.setVisibility(View.VISIBLE);
            noteRcy.setVisibility(View.GONE);
            nodataTextView.setText("暂无排名哦～");
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    /**
     * This callback and those below do nothing here: the presenter comes from initData, and the
     * screen sends only the ranking request.
     */
    @Override
    public void setPresenter(Constract.TaskPresenter presenter) {

    }

    @Override
    public void showHomeData(MeetingHomeBean meetingHomeBean) {

    }

    @Override
    public void showResult() {

    }

    @Override
    public void taskList(List<MeetingDetailBean.TaskListBean> taskListBeans) {

    }

    @Override
    public void showEndResult() {

    }

    @Override
    public void showTaskBindResult() {

    }
}
