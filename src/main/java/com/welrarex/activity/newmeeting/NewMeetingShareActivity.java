/*
 * Shows every share for one meeting and lets the user like a share. The meeting id comes from the
 * "meetingId" intent extra; on start the activity asks NewMeetingPresneter for the share list and
 * fills a RecyclerView when it arrives. A like goes through shareLike, and its success callback
 * reloads the whole list. The loading indicator is switched on before each request and off when
 * the list or an error comes back.
 */
package com.welrarex.activity.newmeeting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.DocCommentListAdapter;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.model.meeting.MeetingShareLikeBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

public class NewMeetingShareActivity extends BaseActivity implements NewMeetingConstract.View {



    /**
     * Header label that shows the total share count returned by the server.
     */
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    @BindView(R.id.shareListRcy)
    RecyclerView shareListRcy;
    /**
     * Rebuilt on each list load, so every reload replaces the shown list wholesale.
     */
    private DocCommentListAdapter docCommentListAdapter;
    private NewMeetingPresneter newMeetingPresneter;

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_sharelist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        newMeetingPresneter=new NewMeetingPresneter(this);
        enableLoading(true);
        MeetingDetailPostBean meetingDetailPostBean=new MeetingDetailPostBean();
        // Falls back to meeting id 0 when the extra is absent.
        meetingDetailPostBean.setMeetingId(getIntent().getIntExtra("meetingId",0));
        meetingDetailPostBean.setPage(1);
        meetingDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        // Page 1 with size 10000 asks for the list in a single page instead of paging.
        meetingDetailPostBean.setSize(10000);
        newMeetingPresneter.getMeetingShareList(meetingDetailPostBean);
    }

    @Override
    public void showMeetingList(MeetingListResultBean meetingListResultBean) {

    }

    @Override
    public void showMeetingDetail(MeetingDetailResultBean meetingDetailResultBean) {

    }

    @Override
    public void showSubmitResult() {

    }

    @Override
    public void showMeetingShareList(DocCommentListResultBean docCommentListResultBean) {
        // Clears the indicator for both the first load and the reload after a like.
        enableLoading(false);
        docCommentListAdapter=new DocCommentListAdapter(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        shareListRcy.setLayoutManager(layoutManager);
        shareListRcy.setAdapter(docCommentListAdapter);
        docCommentListAdapter.setList(docCommentListResultBean.getList());
        // Uses the server's total, not the size of the returned list.
        activity_personhome_tv_nickname.setText("共"+docCommentListResultBean.getTotal()+"条分享");
    }

    /**
     * After a like succeeds, the list is fetched again with the same query as initData. The
     * indicator set in shareLike stays on until that reload reaches showMeetingShareList or
     * showErrorMessage.
     */
    @Override
    public void shareResult() {
        MeetingDetailPostBean meetingDetailPostBean=new MeetingDetailPostBean();
        meetingDetailPostBean.setMeetingId(getIntent().getIntExtra("meetingId",0));
        meetingDetailPostBean.setPage(1);
        meetingDetailPostBean.setSize(10000);
        meetingDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        newMeetingPresneter.getMeetingShareList(meetingDetailPostBean);
    }

    @Override
    public void submitPPTResult() {

    }

    /**
     * Public entry point for liking the share with the given id; the like status sent is always 1.
     */
    public void shareLike(int id){
        MeetingShareLikeBean meetingShareLikeBean=new MeetingShareLikeBean();
        meetingShareLikeBean.setLikeStatus(1);
        meetingShareLikeBean.setMeetingId(getIntent().getIntExtra("meetingId",0));
        meetingShareLikeBean.setMeetingShareId(id);
        meetingShareLikeBean.setToken(UserManager.getInstance().getUser().getToken());
        enableLoading(true);
        newMeetingPresneter.shareLike(meetingShareLikeBean);
    }

    @Override
    public void signResult() {

    }

    /**
     * Left empty because the activity already holds the presenter it created in initData.
     */
    @Override
    public void setPresenter(NewMeetingConstract.Presenter presenter) {

    }

    /**
     * Clears the indicator before showing the message, so a failed load or like does not leave it
     * spinning.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this,message);
    }
}
