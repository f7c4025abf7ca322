/*
 * Checks the meeting home screen and the screens it leads to, and holds helpers the other meeting
 * tests share. screen() collects every text in an activity's window. managerCallsAMeeting posts a
 * meeting from the manager's device at a time relative to now, after sameDayAs has waited out the
 * minutes around midnight. Setup clears stored meetings and notes, so the counters show the seeded
 * past meeting plus whatever the test adds. One test accepts today's meeting and visits the
 * schedule, history, ranking and notes; the other opens the past meeting from history and checks
 * that its slides row starts the report editor for meeting 1.
 */
package com.welrarex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDetailActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingHistoryActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingMainActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingNoteListActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingRankingListActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingScheduleActivity;
import com.welrarex.activity.report.ReportEditActivity;
import com.welrarex.workhub.DoMainTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Meeting home: counters, ranking, today's meetings with their buttons, to-dos, and the screens behind them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingHomeTest {

    static List<String> screen(Activity activity) {
        // The texts come from the activity's decor view, so a dialog, which has its own window, is
        // not included.
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    /**
     * Waits out the minutes around midnight in which a time this many minutes from now (give or take one more for the
     * test's run) falls on another day than now: the stand-in's day lists and statuses go by the real clock.
     */
    static void sameDayAs(int minutesFromNow) {
        // One extra minute in the same direction covers the run time. For example, with 10 at
        // 23:50, now plus 11 is 00:01 the next day, so the loop waits; at 23:48 it becomes 23:59
        // and the loop ends. A negative count checks that many minutes earlier, minus one more.
        while (!LocalDateTime.now().plusMinutes(minutesFromNow + Integer.signum(minutesFromNow)).toLocalDate().equals(LocalDate.now())) {
            // Idling each round keeps posted main-thread work running while the loop waits.
            AppRun.idleUntil(() -> true);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The manager (赵六) calls a meeting a little later (or earlier) today with 张三 and 王五; returns its start time. */
    static LocalDateTime managerCallsAMeeting(int minutesFromNow) {
        // The wait comes first so that the start time below and today share one date.
        sameDayAs(minutesFromNow);
        LocalDateTime at = LocalDateTime.now().plusMinutes(minutesFromNow);
        // The coordinates and the 15-minute signAheadTime posted here are the ones the detail
        // tests place the device against.
        new OtherPhone("13800000004").post("go/rlt/meeting/v2/meeting-create", "{'title':'门店陈列评审','type':'regular','theme':'新品陈列',"
                + "'dateTime':'" + at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + "','duration':60,"
                + "'address':'一号门店','presenter':'1003','attendeeUids':'1001,1002','lat':39.9087,'lng':116.3975,'signAheadTime':15}");
        return at;
    }

    @Before
    public void freshMeetings() {
        // Clearing both stores keeps earlier tests' meetings and notes out of the counters, lists
        // and empty-notes check.
        AppRun.server().store.remove("meetings");
        AppRun.server().store.remove("meetingNotes");
    }

    @Test
    public void homeShowsTheDayAcceptsAMeetingAndLeadsToItsScreens() {
        managerCallsAMeeting(10);
        AppRun.signIn(AppRun.STAFF);
        MeetingMainActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingMainActivity.class));
        RecyclerView today = home.findViewById(R.id.today_meetingList_rcy);
        RecyclerView ranking = home.findViewById(R.id.ranking_meetingList_rcy);
        // The accept button text and exactly three ranking rows show that both lists have loaded.
        AppRun.idleUntil(() -> AppRun.texts(today).contains("参会") && ranking.getChildCount() == 3);
        AppRun.show(home, null, "meeting-home");
        List<String> texts = screen(home);
        // Seed: one past meeting (张三 and 赵六 signed in, 王五 refused) with a to-do for 张三.
        assertEquals("1", ((TextView) home.findViewById(R.id.history_count)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.day_count)).getText().toString());
        assertTrue(texts.toString(), texts.contains("提交一号门店十二月促销方案") && texts.contains("参会 1 次")
                && texts.contains("会议标题：门店陈列评审") && texts.contains("未开始") && texts.contains("拒绝"));

        // After the right button accepts the meeting, the row's button offers quitting, which the
        // wait checks.
        today.getChildAt(0).findViewById(R.id.rightFullButton).performClick();
        AppRun.idleUntil(() -> AppRun.texts(today).contains("退出会议"));

        home.findViewById(R.id.meeting_schedule_button).performClick();
        MeetingScheduleActivity schedule = AppRun.launch(AppRun.nextStarted(home));
        AppRun.idleUntil(() -> AppRun.texts(schedule.findViewById(R.id.scheduleRcy)).contains("会议标题：门店陈列评审"));
        AppRun.show(schedule, null, "meeting-schedule");

        home.findViewById(R.id.meeting_history_button).performClick();
        MeetingHistoryActivity history = AppRun.launch(AppRun.nextStarted(home));
        AppRun.idleUntil(() -> AppRun.texts(history.findViewById(R.id.scheduleRcy)).contains("会议标题：华东大区十一月经营分析会"));
        assertTrue(screen(history).contains("已结束"));

        home.findViewById(R.id.more_ranking).performClick();
        MeetingRankingListActivity rankingList = AppRun.launch(AppRun.nextStarted(home));
        // The full ranking shows four rows, where home shows three.
        AppRun.idleUntil(() -> ((RecyclerView) rankingList.findViewById(R.id.noteRcy)).getChildCount() == 4);
        AppRun.show(rankingList, null, "meeting-ranking");

        home.findViewById(R.id.meeting_note_button).performClick();
        MeetingNoteListActivity notes = AppRun.launch(AppRun.nextStarted(home));
        // The empty-state view shows because setup cleared all notes.
        AppRun.idleUntil(() -> notes.findViewById(R.id.nodata_rl).isShown());
    }

    @Test
    public void aPastMeetingThatAsksForJournalsOffersTheSlides() {
        AppRun.signIn(AppRun.STAFF);
        MeetingMainActivity home = AppRun.launch(DoMainTest.tapTile("会议"));
        home.findViewById(R.id.meeting_history_button).performClick();
        MeetingHistoryActivity history = AppRun.launch(AppRun.nextStarted(home));
        RecyclerView rows = history.findViewById(R.id.scheduleRcy);
        AppRun.idleUntil(() -> AppRun.texts(rows).contains("会议标题：华东大区十一月经营分析会"));
        // The first row is the seeded past meeting whose title was just waited for.
        rows.getChildAt(0).performClick();
        MeetingDetailActivity detail = AppRun.launch(AppRun.nextStarted(history));
        View row = detail.findViewById(R.id.addJournal);
        AppRun.idleUntil(row::isShown);
        // The row is scrolled into view so the recorded screen shows it.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        AppRun.show(detail, null, "meeting-slides-row");
        assertEquals("添加", ((TextView) detail.findViewById(R.id.addJournalvalue)).getText().toString());
        row.performClick();
        Intent slides = AppRun.nextStarted(detail);
        assertEquals(ReportEditActivity.class.getName(), slides.getComponent().getClassName());
        // The seeded meeting has id 1; the default of 0 would show the extra was missing.
        assertEquals(1, slides.getIntExtra("meetingId", 0));
    }
}
