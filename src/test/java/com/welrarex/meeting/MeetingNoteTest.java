/*
 * Drives the meeting-note screens under Robolectric against the server object AppRun returns. The
 * setup empties that server's meetings and notes, calls MeetingHomeTest.managerCallsAMeeting with
 * -5, and reads the newest meeting's id. It then has the staff user join that meeting from a
 * second session before signing the same user in on the device. Each test first saves a note
 * through the create screen. The first test then takes the note through list, detail, share and
 * delete. The second has another user comment on it, so that a reply and a later plain comment can
 * be told apart in the stored comments.
 */
package com.welrarex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingNoteCreateActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingNoteDetailActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingNoteListActivity;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Meeting notes: write one during a meeting, find it in the list, read it, share it with a colleague, delete it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingNoteTest {

    /**
     * Id of the meeting the setup made, taken from the last entry of the stored meetings list; the
     * tests send it to the create screen as the meetingId extra.
     */
    private int meetingId;

    @Before
    public void aMeetingUnderWay() {
        // Clearing both stores means the meetings list holds only what this setup adds and the
        // notes list starts empty; the tests rely on that when they expect one row and read note
        // index 0.
        AppRun.server().store.remove("meetings");
        AppRun.server().store.remove("meetingNotes");
        MeetingHomeTest.managerCallsAMeeting(-5);
        List<Object> meetings = AppRun.server().stored("meetings");
        meetingId = ((JsonObject) meetings.get(meetings.size() - 1)).get("meetingId").getAsInt();
        // The body's single quotes become double quotes inside OtherPhone.post. isJoin 1 is sent
        // for this meeting, so the server has the staff user's join before the device signs in as
        // that user.
        new OtherPhone(AppRun.STAFF).post("go/rlt/meeting/v2/is-join", "{'meetingId':" + meetingId + ",'isJoin':1}");
        AppRun.signIn(AppRun.STAFF);
    }

    /**
     * Waits until the latest dialog is showing and contains the given view, then clicks that view.
     * Because the wait also checks the id, a dialog that is showing but lacks the button does not
     * end it.
     */
    private static void tapLatestDialog(int id) {
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * One note goes through its whole life: saved, listed, opened, shared with uid 1002 and
     * deleted, with each step checked by a toast, the list rows or the screen text.
     */
    @Test
    public void writeReadShareAndDeleteANote() {
        MeetingNoteCreateActivity create = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingNoteCreateActivity.class)
                .putExtra("meetingId", meetingId));
        // Waiting for the meeting-note-view request lets the screen finish its first load before
        // the test types into the edit box.
        AppRun.idleUntil(() -> AppRun.server().calls.contains("gds.vendor.example/go/rlt/meeting/v2/meeting-note-view"));
        ((EditText) create.findViewById(R.id.note_edit)).setText("新品放在入口左侧\n周五前完成");
        // head_right saves here. The screen finishes afterwards, and the toast checked next is the
        // save-success message.
        create.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(create::isFinishing);
        assertEquals("笔记保存成功", ShadowToast.getTextOfLatestToast());

        MeetingNoteListActivity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingNoteListActivity.class));
        RecyclerView notes = list.findViewById(R.id.noteRcy);
        // Exactly one row is expected because the setup removed all stored notes, leaving only the
        // one just saved.
        AppRun.idleUntil(() -> notes.getChildCount() == 1);
        AppRun.show(list, null, "meeting-notes");
        // The row must show the meeting's title as well as both lines of the note, newline
        // included. On failure, the message prints every row text.
        assertTrue(AppRun.texts(notes).toString(), AppRun.texts(notes).contains("门店陈列评审")
                && AppRun.texts(notes).contains("新品放在入口左侧\n周五前完成"));

        notes.getChildAt(0).performClick();
        // Under Robolectric the list only records the start request, so the test builds the detail
        // activity itself from that recorded intent.
        MeetingNoteDetailActivity detail = AppRun.launch(AppRun.nextStarted(list));
        AppRun.idleUntil(() -> MeetingHomeTest.screen(detail).contains("新品放在入口左侧\n周五前完成"));
        AppRun.show(detail, null, "meeting-note-detail");

        // Share with 王五: the sheet, then the colleague picker answers with him.
        notes.getChildAt(0).findViewById(R.id.share).performClick();
        // The share sheet is a dialog, and its allPeople option starts the colleague picker; the
        // assertion below checks that the picker is what it started.
        tapLatestDialog(R.id.allPeople);
        Intent toPicker = AppRun.nextStarted(list);
        assertEquals(ChoosePeopleActivity.class.getName(), toPicker.getComponent().getClassName());
        // The picker's answer is built as one ListBean whose user has uid 1002, put in an
        // ArrayList under the beanList extra.
        UserInfo wang = new UserInfo();
        wang.setUid(1002);
        wang.setNickname("王五");
        AllFriendInfoListModel.ListBean picked = new AllFriendInfoListModel.ListBean();
        picked.setUserinfo(wang);
        List<AllFriendInfoListModel.ListBean> chosen = new ArrayList<>();
        chosen.add(picked);
        // The answer reaches the list as the result of the picker intent, with result code 1003.
        // The share-success toast then ends the wait.
        shadowOf(list).receiveResult(toPicker, 1003, new Intent().putExtra("beanList", (Serializable) chosen));
        AppRun.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // head_right on the list puts the rows into an edit state in which each row's delete
        // button becomes visible, and the wait covers that change.
        list.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(() -> notes.getChildAt(0).findViewById(R.id.delete).isShown());
        notes.getChildAt(0).findViewById(R.id.delete).performClick();
        // rightBtn confirms the delete. With the only note gone, the list shows its no-data view.
        tapLatestDialog(R.id.rightBtn);
        AppRun.idleUntil(() -> list.findViewById(R.id.nodata_rl).isShown());
    }

    /** A reply to a colleague's comment, then a plain comment: the second one is no reply. */
    @Test
    public void aCommentAfterAReplyIsNoReply() {
        MeetingNoteCreateActivity create = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingNoteCreateActivity.class)
                .putExtra("meetingId", meetingId));
        AppRun.idleUntil(() -> AppRun.server().calls.contains("gds.vendor.example/go/rlt/meeting/v2/meeting-note-view"));
        ((EditText) create.findViewById(R.id.note_edit)).setText("新品放在入口左侧");
        create.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(create::isFinishing);
        // Index 0 is the note just saved, since the setup emptied the notes store. Its noteId is
        // what the colleague's comment is attached to.
        int noteId = ((JsonObject) AppRun.server().stored("meetingNotes").get(0)).get("noteId").getAsInt();
        // Comments are cleared so that the counts of 2 and 3 below count only this test's
        // comments.
        AppRun.server().store.remove("comments");
        // The colleague's comment is posted from another session as bizType 4 with the note id as
        // bizId. It is the comment that the reply below answers.
        new OtherPhone("13800000004").post("go/rlt/comment/add", "{'bizType':4,'bizId':" + noteId + ",'desc':'记得拍照'}");

        MeetingNoteListActivity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingNoteListActivity.class));
        RecyclerView notes = list.findViewById(R.id.noteRcy);
        AppRun.idleUntil(() -> notes.getChildCount() == 1);
        notes.getChildAt(0).performClick();
        MeetingNoteDetailActivity detail = AppRun.launch(AppRun.nextStarted(list));
        AppRun.idleUntil(() -> MeetingHomeTest.screen(detail).contains("记得拍照"));
        ((RecyclerView) detail.findViewById(R.id.reportR)).getChildAt(0).performClick();
        // Tapping the first comment row beforehand is what makes the first send below a reply; the
        // stored comment at index 1 is expected to carry pid.
        EditText review = detail.findViewById(R.id.reviewEditText);
        review.setText("好的");
        detail.findViewById(R.id.send).performClick();
        AppRun.idleUntil(() -> AppRun.server().stored("comments").size() == 2);
        // Waiting for the header to read 2 as well as for the server count means the screen has
        // handled the reply before the next text is typed.
        AppRun.idleUntil(() -> "评论(2)".equals(((TextView) detail.findViewById(R.id.reviewCount)).getText().toString()));
        review.setText("另外周五前完成");
        detail.findViewById(R.id.send).performClick();
        AppRun.idleUntil(() -> AppRun.server().stored("comments").size() == 3);
        // Index 1 is the reply and must have pid; index 2 was sent after it without tapping a
        // comment and must lack the field entirely.
        assertTrue(((JsonObject) AppRun.server().stored("comments").get(1)).has("pid"));
        assertFalse(((JsonObject) AppRun.server().stored("comments").get(2)).has("pid"));
    }
}
