/*
 * Lets the user write a text share for one meeting and send it. Tapping the header's right-hand
 * view checks that the text is not empty, builds the request with the meeting id from the
 * "meetingId" intent extra and calls meeingShare. On success the activity shows a toast and
 * closes; on error it hides the indicator and shows the message.
 */
package com.welrarex.activity.newmeeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

public class NewMeetingWriteShareActivity extends BaseActivity implements NewMeetingConstract.View {



    @BindView(R.id.edit_share)
    EditText edit_share;
    @BindView(R.id.head_right)
    TextView head_right;


    private NewMeetingPresneter newMeetingPresneter;

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_write_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        newMeetingPresneter=new NewMeetingPresneter(this);
        // The send action is bound here rather than through a binding annotation.
        head_right.setOnClickListener(view -> {
            // Only a zero-length text is rejected; text made only of spaces counts as non-empty
            // and is sent.
            if(TextUtils.isEmpty(edit_share.getText().toString())){
                ToastUtil.showShort(this,"请输入分享内容");
                return;
            }
            enableLoading(true);
            MeetingDetailPostBean  meetingDetailPostBean=new MeetingDetailPostBean();
            meetingDetailPostBean.setShare(edit_share.getText().toString());
            meetingDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
            // Meeting id 0 is sent when the extra is absent.
            meetingDetailPostBean.setMeetingId(getIntent().getIntExtra("meetingId",0));
            newMeetingPresneter.meeingShare(meetingDetailPostBean);
        });
    }

    @Override
    public void showMeetingList(MeetingListResultBean meetingListResultBean) {

    }

    @Override
    public void showMeetingDetail(MeetingDetailResultBean meetingDetailResultBean) {

    }

    /**
     * Reached only after meeingShare succeeds; finish closes the screen, so a second send needs a
     * new launch.
     */
    @Override
    public void showSubmitResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "分享成功");
        finish();
    }

    @Override
    public void showMeetingShareList(DocCommentListResultBean docCommentListResultBean) {

    }

    @Override
    public void shareResult() {

    }

    @Override
    public void submitPPTResult() {

    }

    @Override
    public void signResult() {

    }

    @Override
    public void setPresenter(NewMeetingConstract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this,message);
    }
}
