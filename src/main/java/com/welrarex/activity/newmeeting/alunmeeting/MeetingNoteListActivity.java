/*
 * Lists the user's meeting notes and drives the open, share, delete and edit-mode actions on them
 * through Presneter. onResume reloads the list every time, so it refreshes after returning from
 * the detail screen or a chooser. Sharing takes two steps. A card's share call stores shareNoteId
 * and opens a bottom sheet, and a chooser's result comes back through onActivityResult, which
 * joins the chosen ids into one share request. Each request shows the loader, and showNoteList,
 * showDeleteResult, showShareResult and showErrorMessage each hide it. The note-view callbacks
 * this screen does not use are empty.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.ShareGroupsActivity;
import com.welrarex.adapter.MeetingNoteListAdapter;
import com.welrarex.model.GroupBean;
import com.welrarex.model.ReportDetailReviewBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingNoteDetailBean;
import com.welrarex.model.meeting.MeetingNoteListBean;
import com.welrarex.model.meeting.MeetingNoteShareBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

/**
 * The user's meeting notes (会议纪要). A card opens the note; its share button shares it with chosen
 * members or groups, and in edit mode (header button) its delete icon removes it after a confirm.
 */
public class MeetingNoteListActivity extends BaseActivity implements Constract.NoteView {

    /**
     * Hidden and replaced by nodata_rl when the list comes back empty.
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

    private Presneter presneter;
    private MeetingNoteListAdapter meetingNoteListAdapter;
    /**
     * Edit mode, flipped by the header button and handed to the adapter, which shows the delete
     * icons.
     */
    private boolean showDelete;
    /**
     * Note being shared while a chooser is open, read back in onActivityResult.
     */
    private int shareNoteId;

    /**
     * Card actions of MeetingNoteListAdapter, both by note id.
     */
    public interface DeleteNoteItemInterface {
        /**
         * Called by a card with its note id; opens the share sheet.
         */
        void share(int id);

        /**
         * Called by a card with its note id; asks for confirmation before deleting.
         */
        void deleteItem(int id);
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_note_main_layout;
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
        activity_personhome_tv_nickname.setText("会议纪要");
        head_right.setVisibility(View.VISIBLE);
        head_right.setText("编辑");
        presneter = new Presneter(this);
        // NoteItem is an inner class, so the adapter's card actions reach this activity's
        // presenter and shareNoteId.
        meetingNoteListAdapter = new MeetingNoteListAdapter(this, new NoteItem());
        noteRcy.setLayoutManager(new LinearLayoutManager(this));
        noteRcy.setAdapter(meetingNoteListAdapter);
        meetingNoteListAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            // The tapped row is read from the adapter's list at that position, and its note id is
            // passed as "noteId" to the detail screen.
            intent.putExtra("noteId", ((ReportDetailReviewBean.ListBean) meetingNoteListAdapter.getList().get(position)).getNoteId());
            intent.setClass(this, MeetingNoteDetailActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Routes the header button to this activity's onClick, which handles it after the base
        // class.
        head_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.head_right) {
            // Toggles the delete icons on the cards.
            showDelete = !showDelete;
            // The label names what the next tap does: 完成 while editing, 编辑 otherwise.
            head_right.setText(showDelete ? "完成" : "编辑");
            meetingNoteListAdapter.setShowDelete(showDelete);
            // A full refresh, so every visible card picks up the new flag.
            meetingNoteListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the list whenever the screen comes back, so edits made in the detail show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here as well, since initData does not load; returning from a
        // chooser also lands here, after onActivityResult.
        loadList();
    }

    private void loadList() {
        CommonMeetingPostBean postBean = new CommonMeetingPostBean();
        // Every request carries the current user's token from UserManager.
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        presneter.getNoteList(postBean);
        enableLoading(true);
    }

    class NoteItem implements DeleteNoteItemInterface {

        @Override
        public void share(int id) {
            // The id cannot travel through the chooser, so it waits in the field for
            // onActivityResult.
            shareNoteId = id;
            showBottomShareDialog();
        }

        @Override
        public void deleteItem(int id) {
            // Only choice 2 sends the delete; its result comes back in showDeleteResult, which
            // reloads the list.
            MeetingDialog.setNoticeDialog(MeetingNoteListActivity.this, "是否删除此纪要？", "暂不", "删除", R.color.black_item, R.color.acnv_m_color, choice -> {
                if (choice == 2) {
                    CommonMeetingPostBean postBean = new CommonMeetingPostBean();
                    postBean.setToken(UserManager.getInstance().getUser().getToken());
                    postBean.setNoteId(id);
                    presneter.deleteNote(postBean);
                    enableLoading(true);
                }
            });
        }
    }

    /**
     * Bottom share sheet: "allPeople" opens the member chooser (1003), "framework" the group
     * chooser (1004), "bottom_view" only closes it.
     */
    private void showBottomShareDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View root = View.inflate(this, R.layout.dialog_meeting_note_share_bottom_dialog, null);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        // Full width and content height; the changed attributes take effect only once passed back
        // through setAttributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

        // Each option dismisses the sheet before starting its chooser.
        RelativeLayout allPeople = dialog.findViewById(R.id.allPeople);
        allPeople.setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(this, ChoosePeopleActivity.class);
            intent.putExtra("title", "选择成员");
            intent.putExtra("fromFind", false);
            intent.putExtra("selectedUids", "");
            intent.putExtra("list", true);
            // The code travels both as the "code" extra and as the request code; onActivityResult
            // switches on the request code.
            intent.putExtra("code", 1003);
            startActivityForResult(intent, 1003);
        });
        RelativeLayout framework = dialog.findViewById(R.id.framework);
        framework.setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(this, ShareGroupsActivity.class);
            intent.putExtra("title", "选择群聊");
            intent.putExtra("fromFind", false);
            intent.putExtra("list", true);
            intent.putExtra("code", 1004);
            startActivityForResult(intent, 1004);
        });
        RelativeLayout bottom_view = dialog.findViewById(R.id.bottom_view);
        bottom_view.setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A result without an intent, such as backing out of a chooser, sends nothing.
        if (data == null) {
            return;
        }
        // Both kinds of share carry the remembered note id and the token; the switch adds member
        // or group ids.
        MeetingNoteShareBean shareBean = new MeetingNoteShareBean();
        shareBean.setNoteId(shareNoteId);
        shareBean.setToken(UserManager.getInstance().getUser().getToken());
        switch (reqCode) {
            case 1003:
                // Chosen members, uids joined with commas.
                List<AllFriendInfoListModel.ListBean> members = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                String uids = "";
                // E.g. uids 5, 8 and 13 give "5,8,13"; the last item adds no comma, and an empty
                // list gives "".
                for (int i = 0; i < members.size(); i++) {
                    uids = uids + members.get(i).getUserinfo().getUid() + (i == members.size() - 1 ? "" : ",");
                }
                shareBean.setUserIds(uids);
                presneter.noteShare(shareBean);
                enableLoading(true);
                break;
            case 1004:
                // Chosen groups, gids joined with commas.
                List<GroupBean.ListBean> groups = (List<GroupBean.ListBean>) data.getSerializableExtra("beanList");
                String gids = "";
                // Same joining for groups, e.g. gids 2 and 9 give "2,9".
                for (int i = 0; i < groups.size(); i++) {
                    gids = gids + groups.get(i).getGid() + (i == groups.size() - 1 ? "" : ",");
                }
                shareBean.setGroupIds(gids);
                presneter.noteShare(shareBean);
                enableLoading(true);
                break;
            // Other request codes build the bean but send nothing.
            default:
                break;
        }
    }

    @Override
    public void showNoteList(MeetingNoteListBean meetingNoteListBean) {
        enableLoading(false);
        // A null result, a null list and an empty list all show the empty state.
        if (meetingNoteListBean != null && meetingNoteListBean.getList() != null && meetingNoteListBean.getList().size() > 0) {
            meetingNoteListAdapter.setList(meetingNoteListBean.getList());
            meetingNoteListAdapter.notifyDataSetChanged();
            nodata_rl.setVisibility(View.GONE);
            noteRcy.setVisibility(View.VISIBLE);
        } else {
            nodata_rl.setVisibility(View.VISIBLE);
            noteRcy.setVisibility(View.GONE);
            nodataTextView.setText("暂无纪要哦～");
        }
    }

    @Override
    public void showDeleteResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "删除成功");
        // Reloads so the deleted card disappears.
        loadList();
    }

    @Override
    public void showShareResult() {
        enableLoading(false);
        // The list is left as it is, since sharing does not change it.
        ToastUtil.showShort(this, "分享成功");
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void setPresenter(Constract.NotePresenter presenter) {

    }

    /**
     * The note-view callbacks from here down are not used by this screen and stay empty.
     */
    @Override
    public void showSaveResult() {

    }

    @Override
    public void showNoteDetail(MeetingNoteDetailBean meetingNoteDetailBean) {

    }

    @Override
    public void showCommentResult() {

    }

    @Override
    public void addNoteCommentResult() {

    }

    @Override
    public void showCommentList(List<CommentListBean> listBeans) {

    }

    @Override
    public void showNoteComment(List<CommentListBean> listBeans) {

    }

    @Override
    public void showNotCommentList(MeetingNoteListBean meetingNoteListBean) {

    }

    @Override
    public void showNoteCommentDeleteResult() {

    }
}
