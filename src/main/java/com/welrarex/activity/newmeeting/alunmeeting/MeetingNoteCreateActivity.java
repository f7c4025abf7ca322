/*
 * Loads and edits the signed-in user's note for one meeting. initData reads meetingId from the
 * intent (0 if absent), hides reportReviewRl, shows the head_right save action and asks the
 * Presneter for the note detail. showNoteDetail then fills the editor, keeps the returned noteId
 * and hides the save action when the note belongs to another user. Tapping head_right sends the
 * trimmed text, noteId and meetingId through saveNote, and showSaveResult shows a toast and closes
 * the screen.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingNoteDetailBean;
import com.welrarex.model.meeting.MeetingNoteListBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

public class MeetingNoteCreateActivity extends BaseActivity implements Constract.NoteView {

    @BindView(R.id.send)
    TextView send;

    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.note_edit)
    EditText note_edit;
    @BindView(R.id.reportReviewRl)
    RelativeLayout reportReviewRl;

    private Presneter presneter;
    /**
     * Starts at 0, which is also what the detail request sends, and takes the noteId from
     * showNoteDetail. saveNote sends whatever value the field holds, so saving before the detail
     * arrives sends 0.
     */
    private int noteId = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        reportReviewRl.setVisibility(View.GONE);
        head_right.setVisibility(View.VISIBLE);
        presneter = new Presneter(this);
        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
        commonMeetingPostBean.setMeetingId(getIntent().getIntExtra("meetingId", 0));
        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
        commonMeetingPostBean.setNoteId(noteId);
        presneter.getNoteDetail(commonMeetingPostBean);
        enableLoading(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The text is trimmed before sending, so "  agenda " is saved as "agenda".
            case R.id.head_right:
                CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
                commonMeetingPostBean.setContent(note_edit.getText().toString().trim());
                commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                commonMeetingPostBean.setNoteId(noteId);
                commonMeetingPostBean.setMeetingId(getIntent().getIntExtra("meetingId", 0));
                presneter.saveNote(commonMeetingPostBean);
                enableLoading(true);
                break;
        }

    }

    @Override
    public void showNotCommentList(MeetingNoteListBean meetingNoteListBean) {
        enableLoading(false);
    }

    @Override
    public void addNoteCommentResult() {

    }

    @Override
    public void showNoteList(MeetingNoteListBean meetingNoteListBean) {

    }

    @Override
    public void showNoteDetail(MeetingNoteDetailBean friendNoteDetailBean) {
        enableLoading(false);
        if (friendNoteDetailBean != null) {
            // Comparing the note's uid with the signed-in user's uid hides the save action for
            // another user's note; the text is still loaded into the editor.
            if (friendNoteDetailBean.getUid() != UserManager.getInstance().getUser().getUid()) {
                head_right.setVisibility(View.GONE);
            }
            noteId = friendNoteDetailBean.getNoteId();
            note_edit.setText(friendNoteDetailBean.getContent());
            // Setting the selection to the content length puts the cursor after the loaded text,
            // for example at index 5 for a five-character note.
            note_edit.setSelection(friendNoteDetailBean.getContent().length());
        }

    }

    @Override
    public void showShareResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "分享成功");
    }

    /**
     * finish() runs right after the toast, so a successful save returns to the previous screen.
     */
    @Override
    public void showSaveResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "笔记保存成功");
        finish();
    }

    @Override
    public void showDeleteResult() {

    }

    @Override
    public void showNoteComment(List<CommentListBean> list) {

    }

    @Override
    public void showNoteCommentDeleteResult() {

    }

    @Override
    public void showCommentList(List<CommentListBean> list) {

    }

    /**
     * A failure only clears the spinner and shows a toast; the screen stays open with its text, so
     * the save can be tried again.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showCommentResult() {

    }

    @Override
    public void setPresenter(Constract.NotePresenter presenter) {

    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_note_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presneter.onDestroy();
    }
}
