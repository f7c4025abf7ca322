/*
 * Shows one meeting note, lets its owner edit and save it, manages the comments under it, and
 * shares the note with chosen people or groups. initData takes noteId from the intent and asks
 * Presneter for the note. showNoteDetail fills the editor and then loads every comment through
 * refreshComments, which leads on to showCommentList. Each request turns the loading indicator on,
 * and the callbacks that handle the results turn it off again. Adding or deleting a comment
 * reloads the whole list. Edit mode is tracked jointly by couldEdit, the focusability of
 * note_edit, and whether head_right or head_right_img is visible.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.ui.PhoneUtil;

import com.welrarex.R;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.ReportHistoryActivity;
import com.welrarex.activity.report.ShareGroupsActivity;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.adapter.CommentDetailReviewAdapter;
import com.welrarex.model.GroupBean;
import com.welrarex.model.comment.CommentAddPostBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingNoteDetailBean;
import com.welrarex.model.meeting.MeetingNoteListBean;
import com.welrarex.model.meeting.MeetingNoteShareBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class MeetingNoteDetailActivity extends BaseActivity implements Constract.NoteView {
    @BindView(R.id.scl)
    ScrollView scl;
    /**
     * Replaced by a new instance on every showCommentList call, so it only ever holds the latest
     * loaded list.
     */
    private CommentDetailReviewAdapter reportDetailReviewAdapter;
    @BindView(R.id.gotoWrite)
    TextView gotoWrite;
    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.reviewEditText)
    EditText reviewEditText;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.reportR)
    RecyclerView reportR;
    @BindView(R.id.reviewCount)
    TextView reviewCount;
    /**
     * Created in initData and released in onDestroy; every network request on this screen goes
     * through it.
     */
    private Presneter presneter;
    @BindView(R.id.head_right_img)
    ImageView head_right_img;
    /**
     * Flipped when entering edit mode and flipped back in showSaveResult. The R.id.edit case uses
     * it to decide between saving and starting to edit.
     */
    private boolean couldEdit;
    private int selectPosition = 0;
    /**
     * Starts false and is set back to false after each load, so showCommentList scrolls to the
     * last comment every time it fills the list.
     */
    private boolean first;
    /**
     * 0 means no note is known yet; the save action in onClick does nothing in that case. Replaced
     * by the server's id in showNoteDetail.
     */
    private int noteId = 0;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    @BindView(R.id.nodata_img)
    ImageView nodata_img;
    @BindView(R.id.note_edit)
    EditText note_edit;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the platform teardown; initData must have run, because that
        // is where presneter is created.
        presneter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // Defaults to 0 when the extra is absent.
        noteId = getIntent().getIntExtra("noteId", 0);
        // A data URI overrides the extra only when its "Id" parameter parses as an int. For
        // example, ?Id=42 gives 42, while a non-numeric value is swallowed by the catch and leaves
        // the extra's value in place.
        if (getIntent().getData() != null) {
            String sid = getIntent().getData().getQueryParameter("Id");
            LogUtil.log("scid = " + sid);
            if (!TextUtils.isEmpty(sid)) {
                try {
                    noteId = Integer.parseInt(sid);
                } catch (NumberFormatException e) {
                }
            }
        }
        // Starts in view mode: the menu icon is shown and the done text is hidden until edit mode
        // is chosen.
        head_right.setVisibility(View.GONE);
        head_right_img.setVisibility(View.VISIBLE);
        presneter = new Presneter(this);
        CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
        commonMeetingPostBean.setMeetingId(getIntent().getIntExtra("meetingId", 0));
        commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
        commonMeetingPostBean.setNoteId(noteId);
        presneter.getNoteDetail(commonMeetingPostBean);
        // Turned off again by showNoteDetail, or by showErrorMessage if the request fails.
        enableLoading(true);
        couldEdit = false;
    }

    /**
     * Asks for page 1 with size 10000 so that all comments come back in one page. bizType 4 with
     * noteId as bizId identifies this note's thread. showNoteCommentDeleteResult and
     * showCommentResult build the same request inline.
     */
    private void refreshComments() {
        CommentAddPostBean commentAddPostBean1 = new CommentAddPostBean();
        commentAddPostBean1.setPage(1);
        commentAddPostBean1.setSize(10000);
        commentAddPostBean1.setBizType(4);
        commentAddPostBean1.setBizId(noteId);
        commentAddPostBean1.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getNoteCommentList(commentAddPostBean1);
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_note_edit;
    }

    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
        send.setOnClickListener(this);
        gotoWrite.setOnClickListener(this);
        head_right_img.setOnClickListener(this);
    }

    /**
     * Opens a full-width dialog anchored to the bottom. allPeople opens the member picker (result
     * code 1003), framework opens the group picker (1004), and bottom_view only closes the dialog.
     * Each row dismisses the dialog before acting.
     */
    private void showBottomShareDialog() {
        Dialog mCameraDialog = new Dialog(this, R.style.DialogTheme);
        View root = View.inflate(this, R.layout.dialog_meeting_note_share_bottom_dialog, null);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();

        RelativeLayout allPeople = mCameraDialog.findViewById(R.id.allPeople);
        allPeople.setOnClickListener(view -> {
            mCameraDialog.dismiss();
            showChooseMeetingMemberList();
        });
        RelativeLayout framework = mCameraDialog.findViewById(R.id.framework);
        framework.setOnClickListener(view -> {
            mCameraDialog.dismiss();
            showChooseGroups();
        });
        RelativeLayout bottom_view = mCameraDialog.findViewById(R.id.bottom_view);
        bottom_view.setOnClickListener(view -> {
            mCameraDialog.dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // head_right is the done text, which is visible only in edit mode; tapping it saves
            // the trimmed note text.
            case R.id.head_right:
                // No note id has been loaded yet, so there is nothing to save.
                if (noteId == 0) {
                    return;
                }
                CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
                commonMeetingPostBean.setContent(note_edit.getText().toString().trim());
                commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                commonMeetingPostBean.setMeetingId(getIntent().getIntExtra("meetingId", 0));
                commonMeetingPostBean.setNoteId(noteId);
                presneter.saveNote(commonMeetingPostBean);
                // Editing is locked as soon as the save is sent. showSaveResult finishes the
                // switch back to view mode.
                note_edit.setFocusable(false);
                note_edit.setFocusableInTouchMode(false);
                enableLoading(true);
                break;
            case R.id.send:
                // Only an empty box is ignored. Whitespace-only text passes TextUtils.isEmpty and
                // is sent as written.
                if (!TextUtils.isEmpty(reviewEditText.getText().toString())) {
                    CommentAddPostBean commentAddPostBean = new CommentAddPostBean();
                    commentAddPostBean.setDesc(reviewEditText.getText().toString());
                    // The tag holds the parent comment id only while replying. gotoWrite and each
                    // send clear it, so a plain comment goes out with no pid.
                    if (reviewEditText.getTag() != null) {
                        commentAddPostBean.setPid((int) reviewEditText.getTag());
                    }
                    commentAddPostBean.setBizType(4);
                    commentAddPostBean.setBizId(noteId);
                    commentAddPostBean.setToken(UserManager.getInstance().getUser().getToken());
                    presneter.addNoteComment(commentAddPostBean);
                    enableLoading(true);
                    hideKeyboard();
                    // The input, the reply target and the hint are reset right after sending,
                    // without waiting for the result.
                    reviewEditText.setText("");
                    reviewEditText.setTag(null);
                    reviewEditText.setHint("请输入评论内容...");
                }
                break;
            case R.id.head_right_img:
                // The popup's position 0 opens the share dialog. Position 1 makes the note
                // editable and swaps the menu icon for the done text.
                AResultUtil.showMeetingNotePop(MeetingNoteDetailActivity.this,head_right_img, new ReportHistoryActivity.OnSelectCallBackListener() {
                    @Override
                    public void onSelect(int position) {
                        if (position == 0) {
                            showBottomShareDialog();
                        }else if(position==1){
                            note_edit.setFocusableInTouchMode(true);
                            note_edit.setFocusable(true);
                            note_edit.requestFocus();
                            couldEdit = !couldEdit;
                            head_right.setVisibility(View.VISIBLE);
                            head_right_img.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // Acts as a toggle: in edit mode it saves, just like head_right; otherwise it unlocks
            // the editor and flips couldEdit.
            case R.id.edit:
                if (couldEdit) {
                    CommonMeetingPostBean commonMeetingPostBean1 = new CommonMeetingPostBean();
                    commonMeetingPostBean1.setContent(note_edit.getText().toString().trim());
                    commonMeetingPostBean1.setToken(UserManager.getInstance().getUser().getToken());
                    commonMeetingPostBean1.setMeetingId(getIntent().getIntExtra("meetingId", 0));
                    commonMeetingPostBean1.setNoteId(noteId);
                    presneter.saveNote(commonMeetingPostBean1);
                    note_edit.setFocusable(false);
                    note_edit.setFocusableInTouchMode(false);
                    enableLoading(true);
                } else {
                    note_edit.setFocusableInTouchMode(true);
                    note_edit.setFocusable(true);
                    note_edit.requestFocus();
                    couldEdit = !couldEdit;
                }
                break;
            case R.id.gotoWrite:
                // Puts the comment box into plain-comment mode by clearing the reply tag and
                // resetting the hint. It scrolls to the bottom, focuses the box, and shows the
                // keyboard 200 ms later through HanlderUtils instead of in the same pass.
                reviewEditText.setFocusable(true);
                reviewEditText.setFocusableInTouchMode(true);
                scl.fullScroll(ScrollView.FOCUS_DOWN);
                reviewEditText.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                reviewEditText.setHint("请输入评论内容...");
                reviewEditText.setTag(null);
                HanlderUtils.getInstance().delayExecute(this::showKeyboard, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A null result Intent, such as from a cancelled picker, is ignored for every request
        // code.
        if (data != null) {
            switch (reqCode) {
                case 1003:
                    // Joins the picked user ids with commas and no trailing comma; for example,
                    // uids 5, 8 and 13 give "5,8,13". An empty list gives "", and the share
                    // request is still sent.
                    List<AllFriendInfoListModel.ListBean> beanList1 = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                    String id = "";
                    for (int i = 0; i < beanList1.size(); i++) {
                        id = id + beanList1.get(i).getUserinfo().getUid() + (i == beanList1.size() - 1 ? "" : ",");
                    }
                    MeetingNoteShareBean meetingNoteShareBean1 = new MeetingNoteShareBean();
                    meetingNoteShareBean1.setNoteId(noteId);
                    meetingNoteShareBean1.setToken(UserManager.getInstance().getUser().getToken());
                    meetingNoteShareBean1.setUserIds(id + "");
                    presneter.noteShare(meetingNoteShareBean1);
                    enableLoading(true);
                    break;
                case 1004:
                    // Builds the group id list the same way as 1003 and sends it as groupIds
                    // instead of userIds.
                    List<GroupBean.ListBean> beanList = (List<GroupBean.ListBean>) data.getSerializableExtra("beanList");
                    String gid = "";
                    for (int i = 0; i < beanList.size(); i++) {
                        gid = gid + beanList.get(i).getGid() + (i == beanList.size() - 1 ? "" : ",");
                    }
                    MeetingNoteShareBean model = new MeetingNoteShareBean();
                    model.setNoteId(noteId);
                    model.setToken(UserManager.getInstance().getUser().getToken());
                    model.setGroupIds(gid + "");
                    presneter.noteShare(model);
                    enableLoading(true);
                    break;
                // Reads single gid and uid strings from the result and sets only those that are
                // present, so the share can target a group, a user or both.
                case 1005:
                    String gidid = data.getStringExtra("gid");
                    String uid = data.getStringExtra("uid");
                    MeetingNoteShareBean model1 = new MeetingNoteShareBean();
                    model1.setNoteId(noteId);
                    model1.setToken(UserManager.getInstance().getUser().getToken());
                    if (gidid != null) {
                        model1.setGroupIds(gidid + "");
                    }
                    if (uid != null) {
                        model1.setUserIds(uid + "");
                    }
                    presneter.noteShare(model1);
                    enableLoading(true);
                    break;
            }
        }
    }

    /**
     * Opens the group picker; the request code is also passed as the "code" extra, and the result
     * is handled under 1004 in onActivityResult.
     */
    private void showChooseGroups() {
        Intent intent = new Intent(this, ShareGroupsActivity.class);
        intent.putExtra("title", "选择群聊");
        intent.putExtra("fromFind", false);
        intent.putExtra("list", true);
        intent.putExtra("code", 1004);
        startActivityForResult(intent, 1004);
    }

    /**
     * Opens the member picker with no preselected uids; the result comes back under 1003 as a list
     * of friends.
     */
    private void showChooseMeetingMemberList() {
        Intent intent = new Intent(this, ChoosePeopleActivity.class);
        intent.putExtra("title", "选择成员");
        intent.putExtra("fromFind", false);
        intent.putExtra("selectedUids", "");
        intent.putExtra("list", true);
        intent.putExtra("code", 1003);
        startActivityForResult(intent, 1003);
    }

    /**
     * Launches the search screen in note mode; its result is handled under 1005 in
     * onActivityResult.
     */
    private void showSearchList() {
        Intent intent = new Intent(this, NewSearchActivity.class);
        intent.putExtra("fromNote", true);
        intent.putExtra("msg", "1");
        startActivityForResult(intent, 1005);
    }

    @Override
    public void setPresenter(Constract.NotePresenter presenter) {

    }

    @Override
    public void showNoteList(MeetingNoteListBean result) {

    }

    @Override
    public void showNotCommentList(MeetingNoteListBean result) {
    }

    @Override
    public void showNoteComment(List<CommentListBean> result) {

    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        if (message.equals("数据已删除")){
            nodata_img.setVisibility(View.VISIBLE);
            scl.setVisibility(View.GONE);
            head_right_img.setVisibility(View.GONE);
        }else {
            ToastUtil.showShort(this, message);
        }
    }

    @Override
    public void showShareResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "分享成功");
    }

    @Override
    public void showDeleteResult() {
    }

    @Override
    public void showSaveResult() {
        enableLoading(false);
        scl.fullScroll(ScrollView.FOCUS_UP);
        //保存成功，显示上面的布局
        head_right_img.setVisibility(View.VISIBLE);
        head_right.setVisibility(View.GONE);
        //先请求设置为不能编辑，然后把光标隐藏
        note_edit.setFocusable(false);
        note_edit.setFocusableInTouchMode(false);
        couldEdit = !couldEdit;
        hideKeyboard();
    }

    @Override
    public void showNoteDetail(MeetingNoteDetailBean meetingNoteDetailBean) {
        enableLoading(false);
        if (meetingNoteDetailBean != null) {
            if (meetingNoteDetailBean.getUid() != UserManager.getInstance().getUser().getUid()) {
                //不是自己的纪要，隐藏右上角的菜单图标和完成文字
                head_right_img.setVisibility(View.GONE);
                head_right.setVisibility(View.GONE);
            } else {
                head_right_img.setVisibility(View.VISIBLE);
            }
            noteId = meetingNoteDetailBean.getNoteId();
            note_edit.setText(meetingNoteDetailBean.getContent());
            //默认不可编辑
            note_edit.setFocusable(false);
        }
        refreshComments();
    }

    @Override
    public void addNoteCommentResult() {
        enableLoading(false);
        reviewEditText.setText("");
        hideKeyboard();
        enableLoading(true);
        refreshComments();
    }

    @Override
    public void showNoteCommentDeleteResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "删除成功");
        CommentAddPostBean commentAddPostBean1 = new CommentAddPostBean();
        commentAddPostBean1.setPage(1);
        commentAddPostBean1.setSize(10000);
        commentAddPostBean1.setBizType(4);
        commentAddPostBean1.setBizId(noteId);
        commentAddPostBean1.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getNoteCommentList(commentAddPostBean1);
        enableLoading(true);
    }

    @Override
    public void showCommentList(List<CommentListBean> result) {
        enableLoading(false);
        if (result != null && result.size() > 0) {
            nodata_tv.setVisibility(View.GONE);
            reportR.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            reportR.setHasFixedSize(true);
            reportR.setLayoutManager(layoutManager);
            reportR.setNestedScrollingEnabled(false);
            reportDetailReviewAdapter = new CommentDetailReviewAdapter(this);
            reportR.setAdapter(reportDetailReviewAdapter);
            reportDetailReviewAdapter.setList(result);
            reportDetailReviewAdapter.notifyDataSetChanged();
            // Tapping another user's comment enters reply mode: the tag takes the comment id as
            // the pid for send, and the hint names the author. Tapping your own comment opens the
            // delete dialog instead.
            reportDetailReviewAdapter.setOnItemClickListener((v, position) -> {
                if (result.get(position).getAuthor().getUid() != UserManager.getInstance().getUser().getUid()) {
                    scl.fullScroll(ScrollView.FOCUS_DOWN);
                    reviewEditText.setHint("回复" + result.get(position).getAuthor().getRealName() + ":");
                    reviewEditText.setTag(result.get(position).getId());
                    reviewEditText.setFocusable(true);
                    reviewEditText.setFocusableInTouchMode(true);
                    reviewEditText.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    HanlderUtils.getInstance().delayExecute(() -> showKeyboard(), 200);
                } else {
                    showBottomDialog(result.get(position).getId());
                }
            });
            // A long press opens a small popup with copy and a second button. That button replies
            // to another user's comment or deletes your own, and it runs the same reply steps as a
            // tap.
            reportDetailReviewAdapter.setOnItemLongClickListener((v, position) -> {
                ClipboardManager cm = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                View layout = getLayoutInflater().inflate(R.layout.acnv_pop_content_delete_layout, null);
                final PopupWindow popupWindow = new PopupWindow(layout, PhoneUtil.dp2px(this, 110), PhoneUtil.dp2px(this, 41));
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

                View copy = layout.findViewById(R.id.copy);
                TextView reSend = layout.findViewById(R.id.reSend);
                if (result.get(position).getAuthor().getUid() != UserManager.getInstance().getUser().getUid()) {
                    reSend.setText("回复");
                } else {
                    reSend.setText("删除");
                }
                reSend.setOnClickListener(v1 -> {
                    if (result.get(position).getAuthor().getUid() != UserManager.getInstance().getUser().getUid()) {
                        scl.fullScroll(ScrollView.FOCUS_DOWN);
                        reviewEditText.setHint("回复" + result.get(position).getAuthor().getRealName() + ":");
                        reviewEditText.setTag(result.get(position).getId());
                        reviewEditText.setFocusable(true);
                        reviewEditText.setFocusableInTouchMode(true);
                        reviewEditText.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        HanlderUtils.getInstance().delayExecute(() -> showKeyboard(), 200);
                    } else {
                        // The comment is deleted only when the dialog reports 2. Any other value
                        // only closes the popup.
                        MeetingDialog.setNoticeDialog(this, "删除该评论？", "取消", "删除", R.color.black_item, R.color.acnv_color_unred, i -> {
                            if (i == 2) {
                                CommentAddPostBean addPostBean = new CommentAddPostBean();
                                addPostBean.setId(result.get(position).getId());
                                addPostBean.setToken(UserManager.getInstance().getUser().getToken());
                                presneter.deleteNoteComment(addPostBean);
                                enableLoading(true);
                            }
                        });
                    }
                    popupWindow.dismiss();
                });
                copy.setOnClickListener(v1 -> {
                    ClipData mClipData = ClipData.newPlainText(null, result.get(position).getDesc());
                    cm.setPrimaryClip(mClipData);
                    popupWindow.dismiss();
                });
                // The position is used as a child index of the RecyclerView; if no child is
                // attached at that index, no popup is shown.
                View view = reportR.getChildAt(position);
                if (view == null) {
                    return false;
                }
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // The popup is placed 100 dp from the window's left edge, level with the top of
                // the pressed row.
                int px = DensityUtil.dip2px(getApplicationContext(), 100);
                System.out.println("px=" + px);
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, px, location[1]);
                return false;
            });
            // For example, 3 comments give the label "评论(3)".
            reviewCount.setText("评论(" + result.size() + ")");
            if (!first) {
                reportR.scrollToPosition(result.size() - 1);
            }
            first = false;
        } else {
            nodata_tv.setVisibility(View.VISIBLE);
            reportR.setVisibility(View.GONE);
            reviewCount.setText("评论(0)");
        }
    }

    /**
     * Shows a bottom dialog for your own comment. The row with id activity_singlechat_edt_content
     * only closes the dialog, while deleteRL deletes the comment with the given id and then closes
     * it.
     */
    private void showBottomDialog(int commentId) {
        Dialog mCameraDialog = new Dialog(this, R.style.DialogTheme);
        View root = View.inflate(this, R.layout.dialog_report_delete, null);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();

        root.findViewById(R.id.activity_singlechat_edt_content).setOnClickListener(v -> {
            mCameraDialog.dismiss();
        });

        root.findViewById(R.id.deleteRL).setOnClickListener(v -> {
            CommentAddPostBean addPostBean = new CommentAddPostBean();
            addPostBean.setId(commentId);
            addPostBean.setToken(UserManager.getInstance().getUser().getToken());
            presneter.deleteNoteComment(addPostBean);
            enableLoading(true);
            mCameraDialog.dismiss();
        });
    }

    @Override
    public void showCommentResult() {
        enableLoading(false);
        reviewEditText.setText("");
        hideKeyboard();
        CommentAddPostBean commentAddPostBean1 = new CommentAddPostBean();
        commentAddPostBean1.setPage(1);
        commentAddPostBean1.setSize(10000);
        commentAddPostBean1.setBizType(4);
        commentAddPostBean1.setBizId(noteId);
        commentAddPostBean1.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getNoteCommentList(commentAddPostBean1);
        enableLoading(true);
    }
}
