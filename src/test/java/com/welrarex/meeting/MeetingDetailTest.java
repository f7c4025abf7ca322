package com.welrarex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDetailActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDetailChoosedActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingJoinerStatusActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingNoteCreateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Meeting detail: signing in at the place, attendee status, the attendee list, and what is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingDetailTest {

    private int meetingId;

    @Before
    public void aMeetingInFiveMinutesThat张三Accepted() {
        AppRun.server().store.remove("meetings");
        MeetingHomeTest.managerCallsAMeeting(5);
        List<Object> meetings = AppRun.server().stored("meetings");
        meetingId = ((JsonObject) meetings.get(meetings.size() - 1)).get("meetingId").getAsInt();
        new OtherPhone(AppRun.STAFF).post("go/rlt/meeting/v2/is-join", "{'meetingId':" + meetingId + ",'isJoin':1}");
        AppRun.signIn(AppRun.STAFF);
    }

    @After
    public void noFix() {
        AMapLocationClient.setLocationForTests(null);
    }

    static void standAt(double lat, double lng) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        AMapLocationClient.setLocationForTests(fix);
    }

    private MeetingDetailActivity open() {
        MeetingDetailActivity detail = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                .putExtra("meetingId", meetingId));
        AppRun.idleUntil(() -> MeetingHomeTest.screen(detail).contains("门店陈列评审"));
        return detail;
    }

    @Test
    public void signInAtTheShopThenSeeWhoCame() {
        standAt(39.9088, 116.3976);
        MeetingDetailActivity detail = open();
        assertTrue(MeetingHomeTest.screen(detail).toString(), MeetingHomeTest.screen(detail).contains("签到"));
        detail.findViewById(R.id.subMeeting).performClick();
        AppRun.idleUntil(() -> MeetingHomeTest.screen(detail).contains("记笔记"));
        assertEquals(" 签到成功", ShadowToast.getTextOfLatestToast());
        AppRun.show(detail, null, "meeting-detail");

        detail.findViewById(R.id.head_right).performClick();
        MeetingJoinerStatusActivity status = AppRun.launch(AppRun.nextStarted(detail));
        AppRun.idleUntil(() -> MeetingHomeTest.screen(status).contains("已签到"));
        AppRun.show(status, null, "meeting-joiner-status");
        List<String> texts = MeetingHomeTest.screen(status);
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
    public void signInFarFromThePlaceIsRefusedAndTheCallerEndsTheMeeting() {
        standAt(39.95, 116.3975);
        MeetingDetailActivity detail = open();
        detail.findViewById(R.id.subMeeting).performClick();
        AppRun.idleUntil(() -> "不在会议地点附近，无法签到".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MeetingHomeTest.screen(detail).contains("签到"));

        // The caller, signed in at the place, sees "end meeting" and ends it.
        standAt(39.9087, 116.3975);
        AppRun.signIn("13800000004");
        MeetingDetailActivity caller = open();
        caller.findViewById(R.id.subMeeting).performClick();
        AppRun.idleUntil(() -> MeetingHomeTest.screen(caller).contains("结束会议"));
        caller.findViewById(R.id.subMeeting).performClick();
        AppRun.idleUntil(caller::isFinishing);
        assertEquals("会议已结束", ShadowToast.getTextOfLatestToast());
    }
}
