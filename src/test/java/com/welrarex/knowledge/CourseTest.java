/*
 * Robolectric tests for the course screen KnowledgeListActivity, opened for course 7 as the
 * Flutter module list opens it, against the stub server. setUp empties the progress, play and
 * favourite stores, so each test counts only the records it makes. openCourse keeps the
 * ActivityController, so tests can pause, stop or destroy the course and lesson screens. lesson
 * finds a lesson row inside its chapter row and returns null until both are bound. The timing
 * tests move the main looper clock forward and read the progress records: 60 seconds of a text
 * lesson give 100, while leaving after 20 seconds gives 50.
 */
package com.welrarex.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.knowledge.KnowledgeDetailActivity;
import com.welrarex.activity.knowledge.KnowledgeListActivity;
import com.welrarex.activity.flutter.AndroidFlutterActivity;
import com.welrarex.activity.knowledge.tiktok.CommonActivityTikTok;
import com.welrarex.global.LSApplication;
import com.welrarex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job: a course opened from the Flutter module list: a text lesson read aloud and timed, then the video lessons; a lesson answered after the course is left stays closed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseTest {

    /**
     * Set in setUp to the server AppRun returns, and used by every test to read stored records.
     */
    private StubServer server;

    /**
     * With the stores emptied here, checks such as size() == 1 and isEmpty() count only this
     * test's records.
     */
    @Before
    public void setUp() {
        server = AppRun.server();
        server.stored("courseProgress").clear();
        server.stored("coursePlays").clear();
        server.stored("courseFavorites").clear();
        AppRun.signIn(AppRun.STAFF);
    }

    /**
     * Tests act on lesson rows right after this returns, so it waits for both the course name and
     * a bound second lesson row.
     */
    private ActivityController<KnowledgeListActivity> openCourse() {
        // As the Flutter channel's openNativeModule "courseList" starts it.
        ActivityController<KnowledgeListActivity> controller = Robolectric.buildActivity(KnowledgeListActivity.class,
                new Intent(LSApplication.getInstance(), KnowledgeListActivity.class).putExtra("courseId", 7)).setup();
        TextView name = controller.get().findViewById(R.id.name);
        AppRun.idleUntil(() -> name.getText().toString().equals("新店长必修课") && lesson(controller.get(), 0, 1) != null);
        return controller;
    }

    /** The row of a lesson in the catalogue: chapter row, then lesson row inside it. */
    private static View lesson(KnowledgeListActivity course, int chapter, int row) {
        // Returns null when either the chapter holder or the lesson holder is not bound yet, so
        // callers can poll it inside idleUntil.
        RecyclerView chapters = course.findViewById(R.id.catalogueRcy);
        RecyclerView.ViewHolder holder = chapters.findViewHolderForAdapterPosition(chapter);
        if (holder == null) {
            return null;
        }
        RecyclerView.ViewHolder inner = ((RecyclerView) holder.itemView.findViewById(R.id.group_rcy)).findViewHolderForAdapterPosition(row);
        return inner == null ? null : inner.itemView;
    }

    @Test
    public void textLessonIsTimedThenTheNextLessonOpensInThePlayer() {
        ActivityController<KnowledgeListActivity> controller = openCourse();
        KnowledgeListActivity course = controller.get();
        AppRun.show(course, null, "course");
        // In-order course: the video lesson waits for the text lesson; the exam waits for all lessons.
        lesson(course, 0, 1).performClick();
        // The locked video lesson gives a toast and starts nothing, and the exam button stays
        // GONE.
        assertEquals("课程未解锁", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, course.findViewById(R.id.submit).getVisibility());

        lesson(course, 0, 0).performClick();
        Intent read = AppRun.nextStarted(course);
        assertEquals(KnowledgeDetailActivity.class.getName(), read.getComponent().getClassName());
        // The course screen is paused and stopped before the lesson launches, as happens when a
        // new screen covers it.
        controller.pause().stop();
        KnowledgeDetailActivity detail = AppRun.launch(read);
        assertTrue(((TextView) detail.findViewById(R.id.content)).getText().toString().contains("每天晨会前要先看昨日数据。"));
        // Read aloud: the speech stand-in takes the lesson text and ends its session.
        detail.findViewById(R.id.playArea).performClick();
        // Running the queued main-looper work lets the read-aloud click complete before the
        // screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.show(detail, null, "course-text-lesson");
        // The catalogue opens over the lesson with the course's chapters.
        detail.findViewById(R.id.list).performClick();
        Dialog catalogue = ShadowDialog.getLatestDialog();
        assertEquals("新店长必修课", ((TextView) catalogue.findViewById(R.id.removeDisableSendMsg)).getText().toString());
        // The catalogue dialog shows the course name and the same two chapters as the course
        // screen.
        assertEquals(2, ((RecyclerView) catalogue.findViewById(R.id.msgListRcy)).getAdapter().getItemCount());
        catalogue.findViewById(R.id.exit).performClick();

        // The lesson's 60 seconds pass: progress 100 is stored and the self-test is offered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRun.idleUntil(() -> server.stored("courseProgress").stream().anyMatch(o -> ((JsonObject) o).get("progress").getAsInt() == 100));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(offer.getWindow().getDecorView()).contains("开始自测题"));
        // leftBtn turns down the self-test, and the lesson screen is closed by hand.
        offer.findViewById(R.id.leftBtn).performClick();
        detail.finish();

        // Opened again, the course has the video lesson open, and it plays in the feed player.
        KnowledgeListActivity again = openCourse().get();
        lesson(again, 0, 1).performClick();
        Intent play = AppRun.nextStarted(again);
        assertEquals(CommonActivityTikTok.class.getName(), play.getComponent().getClassName());
        CommonActivityTikTok player = AppRun.launch(play);
        RecyclerView feed = player.findViewById(R.id.rv_tiktok);
        AppRun.idleUntil(() -> feed.getChildCount() > 0);
        AppRun.show(player, null, "course-video");
        // The player's feed shows the video lesson's title.
        assertTrue(AppRun.texts(feed).contains("排班技巧"));
    }

    @Test
    public void favouriteTogglesAndEarlyLeaveKeepsPartialProgress() {
        ActivityController<KnowledgeListActivity> controller = openCourse();
        KnowledgeListActivity course = controller.get();
        // The first tap stores one favourite record and the second removes it, waiting for each
        // before going on.
        course.findViewById(R.id.isLike).performClick();
        AppRun.idleUntil(() -> server.stored("courseFavorites").size() == 1);
        course.findViewById(R.id.isLike).performClick();
        AppRun.idleUntil(() -> server.stored("courseFavorites").isEmpty());

        lesson(course, 0, 0).performClick();
        Intent read = AppRun.nextStarted(course);
        // The lesson screen is built with its own controller so it can be destroyed after a set
        // time.
        ActivityController<KnowledgeDetailActivity> lesson = Robolectric.buildActivity(KnowledgeDetailActivity.class, read).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Leaving after 20 of the 60 seconds stores one record with progress 50 rather than 100.
        lesson.pause().stop().destroy();
        AppRun.idleUntil(() -> server.stored("courseProgress").size() == 1);
        assertEquals(50, ((JsonObject) server.stored("courseProgress").get(0)).get("progress").getAsInt());
    }
    /** A lesson tapped, then the course left before its answer: the lesson screen does not open after all. */
    @Test
    public void lessonAnsweredAfterTheCourseIsLeftDoesNotOpen() {
        ActivityController<KnowledgeListActivity> controller = openCourse();
        lesson(controller.get(), 0, 0).performClick();
        controller.pause().stop().destroy();
        // Time enough for the stand-in's answer to come back.
        long answered = System.currentTimeMillis() + 1000;
        AppRun.idleUntil(() -> System.currentTimeMillis() > answered);
        // No activity start was recorded on the destroyed course screen after the lesson's answer
        // came back.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void examOpensOnceEveryLessonIsLearnedAfterItsDirections() {
        // Three records, one for each lesson resource id, each at progress 100 under uid 1001,
        // make every lesson count as learned.
        for (int resource : new int[]{711, 712, 721}) {
            JsonObject done = new JsonObject();
            done.addProperty("uid", 1001);
            done.addProperty("courseResourceId", resource);
            done.addProperty("progress", 100);
            server.stored("courseProgress").add(done);
        }
        KnowledgeListActivity course = openCourse().get();
        TextView exam = course.findViewById(R.id.submit);
        // The exam button shows only once the loaded progress covers every lesson.
        AppRun.idleUntil(() -> exam.getVisibility() == View.VISIBLE);
        assertEquals("开始考试", exam.getText().toString());
        exam.performClick();
        Dialog directions = ShadowDialog.getLatestDialog();
        // The directions dialog comes first, and its submit starts the exam.
        assertEquals("考试时间30分钟，共20题，80分及格。", ((TextView) directions.findViewById(R.id.content)).getText().toString());
        directions.findViewById(R.id.submit).performClick();
        Intent flutter = AppRun.nextStarted(course);
        assertEquals(AndroidFlutterActivity.class.getName(), flutter.getComponent().getClassName());
        // The exam opens as a Flutter route whose query carries JSON holding paper id 70.
        assertTrue(flutter.getStringExtra("extra_route").startsWith("/testHomePage?"));
        assertTrue(flutter.getStringExtra("extra_route").contains("\"paperId\":70"));
    }

    @Test
    public void lessonPickedFromItsCatalogueRestartsItsTimer() {
        KnowledgeListActivity course = openCourse().get();
        lesson(course, 0, 0).performClick();
        ActivityController<KnowledgeDetailActivity> lesson = Robolectric.buildActivity(KnowledgeDetailActivity.class,
                AppRun.nextStarted(course)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The catalogue is opened from inside the lesson, and its first lesson is picked again.
        lesson.get().findViewById(R.id.list).performClick();
        RecyclerView chapters = ShadowDialog.getLatestDialog().findViewById(R.id.msgListRcy);
        AppRun.idleUntil(() -> chapters.findViewHolderForAdapterPosition(0) != null);
        RecyclerView lessons = chapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_rcy);
        AppRun.idleUntil(() -> lessons.getChildCount() > 0);
        lessons.getChildAt(0).performClick();
        Intent reopened = AppRun.nextStarted(lesson.get());
        assertEquals(KnowledgeDetailActivity.class.getName(), reopened.getComponent().getClassName());
        // The old lesson screen is destroyed after the re-pick, 20 seconds after it opened.
        lesson.pause().stop().destroy();
        // 45 more seconds: 65 since the first opening, but the lesson was picked again after 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        // One progress record at 50, not 100: had the first timer kept running, 65 seconds would
        // have passed the 60-second mark.
        AppRun.idleUntil(() -> server.stored("courseProgress").size() == 1);
        assertEquals(50, ((JsonObject) server.stored("courseProgress").get(0)).get("progress").getAsInt());
    }
}
