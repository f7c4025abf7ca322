/*
 * Drives the conference form end to end against the in-process test server: sign in, pick a kind
 * from the dictionary-backed list, set the title in its separate editor screen, choose date and
 * time, and add one attendee by handing back a chosen list. Results of started screens are not
 * delivered on their own, so each one is passed back with receiveResult, using the same intent the
 * form started. The first submit must be refused with a toast and no server call. Only after a
 * recording file is picked and renamed does submit finish the form, after which the stored
 * attachment name and the uploaded bytes are checked.
 */
package com.welrarex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.AddMeetingActivity;
import com.welrarex.activity.UpdateMeetingThemeActivity;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A conference from the web page's "new conference": kind, title (its own editor), time, attendees and its recording. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddConferenceTest {

    @Test
    public void fillTheConferenceFormThenAddItsRecording() throws Exception {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        // The store and brand extras are put as ints, which is the type the form reads them back
        // as in this run.
        AddMeetingActivity form = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), AddMeetingActivity.class)
                .putExtra("storeId", 142024).putExtra("brand_id", 1));

        // The kinds list opens once the dictionary's answer has reached the form.
        AppRun.idleUntil(() -> form.findViewById(R.id.meetingcavalue).performClick()
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog kinds = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 is the third kind in the dictionary answer, so the label asserted next ties
        // the test to that order.
        kinds.getListView().performItemClick(null, 2, 0);
        assertEquals("培训会", ((TextView) form.findViewById(R.id.meetingcavalue)).getText().toString());

        form.findViewById(R.id.meetingthemevalue).performClick();
        // This intent is kept because receiveResult later matches it to the request the form made.
        Intent toTitle = AppRun.nextStarted(form);
        UpdateMeetingThemeActivity title = AppRun.launch(toTitle);
        ((EditText) title.findViewById(R.id.activity_update_group_title_edt_content)).setText("新员工收银培训");
        // The editor's confirm button sets the result code and data that the next line forwards to
        // the form.
        title.findViewById(R.id.head_right).performClick();
        shadowOf(form).receiveResult(toTitle, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
        assertEquals("新员工收银培训", ((TextView) form.findViewById(R.id.meetingthemevalue)).getText().toString());

        form.findViewById(R.id.meetingtimevalue).performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(15, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the time part is checked, because the date part is whatever day the test runs on.
        AppRun.idleUntil(() -> ((TextView) form.findViewById(R.id.meetingtimevalue)).getText().toString().endsWith(" 15:30"));

        // The list is built the way the attendee picker would return it: one list bean wrapping a
        // user with an id and a nickname, sent under the "beanList" key.
        UserInfo wang = new UserInfo();
        wang.setUid(1002);
        wang.setNickname("王五");
        AllFriendInfoListModel.ListBean bean = new AllFriendInfoListModel.ListBean();
        bean.setUserinfo(wang);
        List<AllFriendInfoListModel.ListBean> chosen = new ArrayList<>();
        chosen.add(bean);
        androidx.recyclerview.widget.RecyclerView members = form.findViewById(R.id.activity_member);
        // The third cell of the member list opens the attendee picker.
        members.getChildAt(2).findViewById(R.id.menber_headimg_iv).performClick();
        // Result code 0 is RESULT_CANCELED, yet the wait below shows the form still takes the list
        // from the data.
        shadowOf(form).receiveResult(AppRun.nextStarted(form), 0, new Intent().putExtra("beanList", (Serializable) chosen));
        AppRun.idleUntil(() -> AppRun.texts(members).contains("王五"));
        AppRun.show(form, null, "add-conference");

        // Without its recording the form is not sent.
        int calls = AppRun.server().calls.size();
        form.findViewById(R.id.head_right).performClick();
        assertEquals("请填写完整的会议信息", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, AppRun.server().calls.size());
        // The title still being on screen shows the form stayed open after the refusal.
        assertTrue(MeetingHomeTest.screen(form).contains("新员工收银培训"));

        // With the recording picked (and renamed) the conference is stored with it.
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.mp3");
        // These bytes are what the upload check at the end compares against.
        Files.write(recording.toPath(), "recording".getBytes());
        form.findViewById(R.id.updatebutton).performClick();
        // The picker intent is taken straight from the shadow, and its Uri result with RESULT_OK
        // is what opens the rename dialog.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(recording)));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("培训录音");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        form.findViewById(R.id.head_right).performClick();
        // Finishing is the sign that the save request completed.
        AppRun.idleUntil(form::isFinishing);
        assertEquals("新增会议成功", ShadowToast.getTextOfLatestToast());
        List<Object> stored = AppRun.server().stored("conferences");
        // The last stored conference is the one just sent, and its first attach entry is the
        // recording.
        JsonObject attach = ((JsonObject) stored.get(stored.size() - 1)).getAsJsonArray("attach").get(0).getAsJsonObject();
        assertEquals("培训录音", attach.get("name").getAsString());
        // Stored upload entries are map entries whose values are byte arrays; any entry whose
        // bytes equal the file's content passes.
        assertTrue(AppRun.server().stored("oss_files").stream().anyMatch(f -> Arrays.equals((byte[]) ((Map.Entry<?, ?>) f).getValue(), "recording".getBytes())));
    }
}
