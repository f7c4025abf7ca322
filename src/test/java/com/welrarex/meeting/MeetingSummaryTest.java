/*
 * Checks the summary editor for meeting 1 and the staff task list against the server object AppRun
 * returns. The caller, signed in on the device, sees the stored summary and two to-dos, deletes
 * the second to-do, and saves a three-line summary. The server then holds that summary on its
 * first stored meeting. After signing in as staff, the task list shows the remaining to-do with
 * its date.
 */
package com.welrarex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingSummaryEditActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingTaskListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Summary and to-dos of the past seed meeting: its caller edits the summary and drops a to-do; 张三 lists his. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingSummaryTest {

    @Before
    public void freshMeetings() {
        // Resets the meetings store before the run; the test still opens meeting 1 and later reads
        // it back as stored index 0.
        AppRun.server().store.remove("meetings");
    }

    @Test
    public void callerEditsSummaryAndDropsATodoThenStaffSeesTheirs() {
        AppRun.signIn("13800000004");
        MeetingSummaryEditActivity edit = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingSummaryEditActivity.class)
                .putExtra("meetingId", 1));
        RecyclerView todos = edit.findViewById(R.id.meeting_decisionRcy);
        // Two to-do rows mean the screen has loaded before the summary text is checked.
        AppRun.idleUntil(() -> todos.getChildCount() == 2);
        EditText summary = edit.findViewById(R.id.meetingisummaryvalue);
        assertTrue(summary.getText().toString().startsWith("1. 十二月促销以会员日为主"));
        AppRun.show(edit, null, "meeting-summary");

        // Deleting row 1 keeps row 0, whose text is checked afterwards. The wait needs both the
        // delete toast and the row count dropping to 1.
        todos.getChildAt(1).findViewById(R.id.delete).performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        AppRun.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && todos.getChildCount() == 1);
        assertTrue(AppRun.texts(todos).contains("提交一号门店十二月促销方案"));

        // The whole text is replaced, keeping the first line and adding two more. The check below
        // reads the server's stored summary, not the field.
        summary.setText("1. 十二月促销以会员日为主\n2. 门店排班按客流调整\n3. 下月复盘");
        edit.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject seedMeeting = (JsonObject) AppRun.server().stored("meetings").get(0);
        assertTrue(seedMeeting.get("summary").getAsString().endsWith("3. 下月复盘"));

        // The remaining to-do is shown to the staff user, so that user's task list should have one
        // row with its title and its date.
        AppRun.signIn(AppRun.STAFF);
        MeetingTaskListActivity mine = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingTaskListActivity.class));
        RecyclerView tasks = mine.findViewById(R.id.noteRcy);
        AppRun.idleUntil(() -> tasks.getChildCount() == 1);
        AppRun.show(mine, null, "meeting-tasks");
        assertTrue(AppRun.texts(tasks).contains("提交一号门店十二月促销方案") && AppRun.texts(tasks).contains("2024-12-05"));
    }
}
