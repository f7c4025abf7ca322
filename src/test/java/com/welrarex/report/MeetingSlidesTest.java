/*
 * Exercises the slide editor opened for meeting 7. Each run starts with the stub server holding
 * exactly one journal and no saved slides. The first test adds a page from the template picker and
 * imports the journal's pages through the history screen. It then submits and inspects the saved
 * record, and opens the preview by the stored pptId. The second test imports only, then deletes
 * the selected page. Child screens are launched from the intent the editor started, and their
 * result is handed back with receiveResult, since Robolectric does not route activity results
 * between screens by itself.
 */
package com.welrarex.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.report.ReportEditActivity;
import com.welrarex.activity.report.ReportHistoryActivity;
import com.welrarex.activity.report.ReportPreViewActivity;
import com.welrarex.activity.report.ReportSelectTemplateActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: meeting slides from templates and an imported journal, saved for the meeting and shown in the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingSlidesTest {

    /**
     * Kept in a field so tests can read the stored records after submitting.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        // Clearing both stores means get(0) and the page counts below refer only to this test's
        // data.
        server.stored("journals").clear();
        server.stored("ppts").clear();
        // The only journal in the store; the history helper waits for exactly one item under one's
        // own tab.
        JsonObject j = new JsonObject();
        j.addProperty("id", 1);
        j.addProperty("uid", 1001);
        j.addProperty("type", 2);
        j.addProperty("startTime", "2026-12-07");
        j.addProperty("endTime", "2026-12-13");
        j.addProperty("summary", "周销售目标达成");
        j.addProperty("finishWork", "完成两次促销");
        j.addProperty("receiver", "1003");
        j.add("readers", new JsonArray());
        server.stored("journals").add(j);
        AppRun.signIn(AppRun.STAFF);
    }

    @Test
    public void slidesFromTemplateAndJournalAreSavedForTheMeeting() {
        ReportEditActivity edit = AppRun.launch(new Intent(LSApplication.getInstance(), ReportEditActivity.class)
                .putExtra("fromMeeting", true).putExtra("meetingId", 7));

        // A page from the plain-text template.
        edit.findViewById(R.id.list_add_rl).performClick();
        Intent pickTemplate = AppRun.nextStarted(edit);
        ReportSelectTemplateActivity select = AppRun.launch(pickTemplate);
        RecyclerView templates = select.findViewById(R.id.select_rcy);
        // Position 6 is the plain-text template, whose t6 title and name fields are filled below.
        templates.findViewHolderForAdapterPosition(6).itemView.performClick();
        select.findViewById(R.id.sure).performClick();
        // Delivers the picker's result code and intent to the editor, which is what adds the
        // template page.
        shadowOf(edit).receiveResult(pickTemplate, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ((EditText) edit.findViewById(R.id.t6_ed_title)).setText("本周要点");
        ((EditText) edit.findViewById(R.id.t6_ed_name)).setText("客流与销售双升");

        // Pages extracted from one of one's own journals, picked in the history.
        importJournal(edit);
        RecyclerView pages = edit.findViewById(R.id.left_list_rct);
        // Four pages: one from the template plus three from the journal, which on its own yields
        // three as the second test shows.
        AppRun.idleUntil(() -> pages.getAdapter().getItemCount() == 4);
        AppRun.show(edit, null, "slides-edit");

        edit.findViewById(R.id.submit_rl).performClick();
        // Submitting saves the slides and then finishes the editor, so waiting for finish means
        // the save is done.
        AppRun.idleUntil(edit::isFinishing);
        assertEquals("添加汇报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10070, shadowOf(edit).getResultCode());
        JsonObject ppt = (JsonObject) server.stored("ppts").get(0);
        // bizId ties the saved slides to the meetingId passed in the launch intent.
        assertEquals(7, ppt.get("bizId").getAsInt());
        JsonArray saved = ppt.getAsJsonArray("tplList");
        assertEquals("本周要点", saved.get(0).getAsJsonObject().get("title").getAsString());
        // The template page stays first and the imported pages follow, so index 3 is the last
        // imported page.
        assertEquals("本周总结", saved.get(3).getAsJsonObject().get("title").getAsString());

        // The meeting opens the saved slides by their id.
        Activity preview = AppRun.launch(new Intent(LSApplication.getInstance(), ReportPreViewActivity.class)
                .putExtra("id", ppt.get("pptId").getAsInt()).putExtra("meetingId", 7).putExtra("couldEdit", true));
        RecyclerView shown = preview.findViewById(R.id.preview_rcy);
        // The preview fetches the same four pages from the server by pptId.
        AppRun.idleUntil(() -> shown.getAdapter().getItemCount() == 4);
        AppRun.show(preview, null, "slides-preview");
    }

    @Test
    public void deletingTheShownImportedPageRemovesThatPageOnly() {
        ReportEditActivity edit = AppRun.launch(new Intent(LSApplication.getInstance(), ReportEditActivity.class)
                .putExtra("fromMeeting", true).putExtra("meetingId", 7));
        importJournal(edit);
        RecyclerView pages = edit.findViewById(R.id.left_list_rct);
        AppRun.idleUntil(() -> pages.getAdapter().getItemCount() == 3);

        // Selecting position 1 shows that page in the editing area, so the delete acts on it.
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        edit.findViewById(R.id.delete_rl).performClick();

        // Three pages drop to two, the editing area is emptied, and the indicator shows page 0 of
        // 2 because no page is selected after the delete.
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(0, ((ViewGroup) edit.findViewById(R.id.replace_view)).getChildCount());
        assertEquals("第0页 共 2 页", ((TextView) edit.findViewById(R.id.page)).getText().toString());
    }

    /** Extracts the pages of one's own journal, picked in the history. */
    private static void importJournal(ReportEditActivity edit) {
        edit.findViewById(R.id.insert_log_rl).performClick();
        Intent pickJournal = AppRun.nextStarted(edit);
        ReportHistoryActivity history = AppRun.launch(pickJournal);
        // The history is a ViewPager; child 0 is the tab holding one's own journals.
        RecyclerView mine = ((ViewPager) history.findViewById(R.id.act_coupon_viewpager)).getChildAt(0).findViewById(R.id.report_history_rcy);
        AppRun.idleUntil(() -> mine.getAdapter().getItemCount() == 1);
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a journal opens a confirm dialog, and rightBtn confirms the import.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        // Hands the history screen's result back to the editor, which turns the journal into
        // pages.
        shadowOf(edit).receiveResult(pickJournal, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
    }
}
