/*
 * Exercises the meeting detail screen for a meeting the manager calls five minutes ahead. The
 * staff account accepts that meeting from a second device before signing in on this one. Sign-in
 * depends on the faked position: a fix 0.0001 degrees from the meeting point is accepted, one
 * about 0.04 degrees north is refused, and the caller at the exact point can sign in and then end
 * the meeting. Other tests cover slides attached through the report editor and a detail opened for
 * an id that no meeting has. The id found in setup is shared by open() and by the tests, and the
 * fix is cleared after each test.
 */
package com.welrarex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDetailActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDetailChoosedActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingJoinerStatusActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingNoteCreateActivity;
import com.welrarex.activity.report.ReportEditActivity;
import com.welrarex.activity.report.ReportSelectTemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Meeting detail: signing in at the place, attendee status, the attendee list, and what is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingDetailTest {

    /**
     * This holds the id of the meeting created in setup, read from the last stored meeting.
     */
    private int meetingId;

    @Before
    public void aMeetingInFiveMinutesThat张三Accepted() {
        // Clearing first makes the last stored meeting the one called on the next line.
        AppRun.server().store.remove("meetings");
        // Five minutes ahead falls inside the 15-minute signAheadTime that the helper posts, so
        // sign-in is already open.
        MeetingHomeTest.managerCallsAMeeting(5);
        List<Object> meetings = AppRun.server().stored("meetings");
        meetingId = ((JsonObject) meetings.get(meetings.size() - 1)).get("meetingId").getAsInt();
        // Posting isJoin 1 from another device as the staff account accepts the meeting without
        // using this device's session.
        new OtherPhone(AppRun.STAFF).post("go/rlt/meeting/v2/is-join", "{'meetingId':" + meetingId + ",'isJoin':1}");
        // This device is signed in only after the acceptance, so the detail screen is seen as the
        // staff user.
        AppRun.signIn(AppRun.STAFF);
    }

    @After
    public void noFix() {
        AMapLocationClient.setLocationForTests(null);
    }

    /**
     * The fix carries only coordinates; sign-in is decided by its distance from the meeting's lat
     * and lng.
     */
    static void standAt(double lat, double lng) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        AMapLocationClient.setLocationForTests(fix);
    }

    private MeetingDetailActivity open() {
        MeetingDetailActivity detail = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                .putExtra("meetingId", meetingId));
        // The meeting title appearing shows that the detail has loaded.
        AppRun.idleUntil(() -> MeetingHomeTest.screen(detail).contains("门店陈列评审"));
        return detail;
    }

    @Test
    public void signInAtTheShopThenSeeWhoCame() {
        // This point is 0.0001 degrees off in both latitude and longitude, about 11 metres north,
        // which counts as at the place.
        standAt(39.9088, 116.3976);
        MeetingDetailActivity detail = open();
        assertTrue(MeetingHomeTest.screen(detail).toString(), MeetingHomeTest.screen(detail).contains("签到"));
        // Before sign-in this button signs in; afterwards its label changes to note taking, which
        // is what the next wait looks for.
        detail.findViewById(R.id.subMeeting).performClick();
        AppRun.idleUntil(() -> MeetingHomeTest.screen(detail).contains("记笔记"));
        // The expected toast begins with a space.
        assertEquals(" 签到成功", ShadowToast.getTextOfLatestToast());
        AppRun.show(detail, null, "meeting-detail");

        detail.findViewById(R.id.head_right).performClick();
        MeetingJoinerStatusActivity status = AppRun.launch(AppRun.nextStarted(detail));
        AppRun.idleUntil(() -> MeetingHomeTest.screen(status).contains("已签到"));
        AppRun.show(status, null, "meeting-joiner-status");
        List<String> texts = MeetingHomeTest.screen(status);
        // The unconfirmed status belongs to the other attendee, who has not answered the
        // invitation.
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("王五") && texts.contains("未确认"));

        detail.findViewById(R.id.meetingjoiner).performClick();
        MeetingDetailChoosedActivity joiners = AppRun.launch(AppRun.nextStarted(detail));
        AppRun.show(joiners, null, "meeting-joiners");
        assertTrue(MeetingHomeTest.screen(joiners).contains("赵六"));

        // Signed in, the button takes notes.
        detail.findViewById(R.id.subMeeting).performClick();
        assertEquals(MeetingNoteCreateActivity.class.getName(), AppRun.nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void slidesAddedOnTheMeetingOpenFromItsRowAndAreDeletedThere() {
        // This second meeting sets needDoc to 1, which is what gives its detail a slides row.
        new OtherPhone("13800000004").post("go/rlt/meeting/v2/meeting-create", "{'title':'门店月度汇报会','type':'regular',"
                + "'dateTime':'" + LocalDateTime.now().plusMinutes(5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                + "','duration':60,'address':'一号门店','presenter':'1003','attendeeUids':'1001','needDoc':1}");
        List<Object> meetings = AppRun.server().stored("meetings");
        int reportMeeting = ((JsonObject) meetings.get(meetings.size() - 1)).get("meetingId").getAsInt();
        new OtherPhone(AppRun.STAFF).post("go/rlt/meeting/v2/is-join", "{'meetingId':" + reportMeeting + ",'isJoin':1}");
        MeetingDetailActivity detail = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                .putExtra("meetingId", reportMeeting));
        TextView row = detail.findViewById(R.id.addJournalvalue);
        // The row reads "add" while the meeting has no slides.
        AppRun.idleUntil(() -> "添加".equals(row.getText().toString()));

        detail.findViewById(R.id.addJournal).performClick();
        Intent write = AppRun.nextStarted(detail);
        ReportEditActivity edit = AppRun.launch(write);
        edit.findViewById(R.id.list_add_rl).performClick();
        Intent pickTemplate = AppRun.nextStarted(edit);
        ReportSelectTemplateActivity select = AppRun.launch(pickTemplate);
        ((RecyclerView) select.findViewById(R.id.select_rcy)).findViewHolderForAdapterPosition(6).itemView.performClick();
        select.findViewById(R.id.sure).performClick();
        shadowOf(edit).receiveResult(pickTemplate, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ((EditText) edit.findViewById(R.id.t6_ed_title)).setText("本月要点");
        ((EditText) edit.findViewById(R.id.t6_ed_name)).setText("会员增长三成");
        edit.findViewById(R.id.submit_rl).performClick();
        AppRun.idleUntil(edit::isFinishing);
        // Only the result code matters to the detail screen here, so the data is null.
        shadowOf(detail).receiveResult(write, shadowOf(edit).getResultCode(), null);

        // The row now opens the slides saved for this meeting.
        AppRun.idleUntil(() -> "查看/删除".equals(row.getText().toString()));
        AppRun.show(detail, null, "meeting-detail-slides");
        detail.findViewById(R.id.addJournal).performClick();
        // The title option in the row's dialog opens the preview of the saved slides.
        ShadowDialog.getLatestDialog().findViewById(R.id.titleRl).performClick();
        Activity preview = AppRun.launch(AppRun.nextStarted(detail));
        AppRun.idleUntil(() -> MeetingHomeTest.screen(preview).contains("会员增长三成"));
        AppRun.show(preview, null, "meeting-slides-preview");

        // Deleting them there gives the row back to adding.
        detail.findViewById(R.id.addJournal).performClick();
        // The delete option removes the slides, and the row goes back to adding.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteRL).performClick();
        AppRun.idleUntil(() -> "添加".equals(row.getText().toString()));
    }

    @Test
    public void signInFarFromThePlaceIsRefusedAndTheCallerEndsTheMeeting() {
        // A latitude of 39.95 is 0.0413 degrees north of the meeting's 39.9087, about 4.6 km away,
        // so sign-in is refused.
        standAt(39.95, 116.3975);
        MeetingDetailActivity detail = open();
        detail.findViewById(R.id.subMeeting).performClick();
        AppRun.idleUntil(() -> "不在会议地点附近，无法签到".equals(ShadowToast.getTextOfLatestToast()));
        // The button still offers sign-in, so the refusal changed nothing.
        assertTrue(MeetingHomeTest.screen(detail).contains("签到"));

        // The caller, signed in at the place, sees "end meeting" and ends it.
        standAt(39.9087, 116.3975);
        // The session switches to the account that called the meeting.
        AppRun.signIn("13800000004");
        MeetingDetailActivity caller = open();
        // The first tap signs the caller in, and only after that does the button offer ending the
        // meeting.
        caller.findViewById(R.id.subMeeting).performClick();
        AppRun.idleUntil(() -> MeetingHomeTest.screen(caller).contains("结束会议"));
        caller.findViewById(R.id.subMeeting).performClick();
        AppRun.idleUntil(caller::isFinishing);
        assertEquals("会议已结束", ShadowToast.getTextOfLatestToast());
    }

    /** A meeting that is gone: its detail fails, and a tap on the attendees row then opens nothing. */
    @Test
    public void attendeesOfAMeetingThatIsGone() {
        // Adding one to the id gives an id that no stored meeting has, and the screen reports it
        // as missing.
        MeetingDetailActivity detail = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                .putExtra("meetingId", meetingId + 1));
        AppRun.idleUntil(() -> "会议不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.meetingjoiner).performClick();
        // No screen is started, because the detail never loaded a meeting for the row to open.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
