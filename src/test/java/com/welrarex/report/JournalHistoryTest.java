/*
 * Exercises the report history, detail and search screens against a StubServer. Before each test
 * its journals and comments stores are emptied and three journals are seeded. The signed-in STAFF
 * user, uid 1001, sent journal 1 and received journal 2; journal 3 involves neither. So the
 * history list holds two rows, journal 3 opens as no data, and only journal 1 can be edited or
 * deleted. Each step waits with AppRun.idleUntil for the server's answer before asserting.
 */
package com.welrarex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.report.ReportDetailActivity;
import com.welrarex.activity.report.ReportHistoryActivity;
import com.welrarex.activity.report.ReportSearchActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job: journal history, search, detail with comments, and re-submitting one's own journal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JournalHistoryTest {

    /**
     * Kept from setUp so tests can edit and inspect the stored journals and comments.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        // Clearing first makes ids 1 to 3 the only journals and leaves no comment from an earlier
        // test.
        server.stored("journals").clear();
        server.stored("comments").clear();
        // One journal the signed-in staff (1001) sent, one a colleague (1002) sent to them, one between others.
        journal(1, 1001, "1003", "门店盘点完成");
        journal(2, 1002, "1001", "新品陈列调整");
        journal(3, 1004, "1003", "华南促销复盘");
        // Sign-in is the STAFF user, uid 1001, that the seeded senders and receivers refer to.
        AppRun.signIn(AppRun.STAFF);
    }

    /**
     * Adds a type-1 journal with the given id, sender uid, receiver string and summary. Its time
     * and work fields are built from the id, so each record differs. The readers array starts
     * empty so a test can append to it.
     */
    private void journal(int id, int uid, String receiver, String summary) {
        JsonObject j = new JsonObject();
        j.addProperty("id", id);
        j.addProperty("uid", uid);
        j.addProperty("type", 1);
        j.addProperty("startTime", "2026-12-1" + id);
        j.addProperty("endTime", "2026-12-1" + id);
        j.addProperty("summary", summary);
        j.addProperty("finishWork", "完成" + id);
        j.addProperty("selfReflect", "");
        j.addProperty("receiver", receiver);
        j.addProperty("gmtCreate", "2026-12-1" + id + " 18:00");
        j.add("readers", new JsonArray());
        server.stored("journals").add(j);
    }

    /**
     * Reads the report_history_rcy list inside the pager child at index; used on both the history
     * and search pagers.
     */
    private static RecyclerView page(View pager, int index) {
        return ((ViewPager) pager).getChildAt(index).findViewById(R.id.report_history_rcy);
    }

    @Test
    public void historyOpensDetailWhereACommentIsAdded() {
        ReportHistoryActivity history = AppRun.launch(new Intent(LSApplication.getInstance(), ReportHistoryActivity.class));
        RecyclerView all = page(history.findViewById(R.id.act_coupon_viewpager), 0);
        // Only journals 1 and 2 involve uid 1001, so the first page settles at two rows.
        AppRun.idleUntil(() -> all.getAdapter().getItemCount() == 2);
        AppRun.show(history, null, "journal-history");

        // Position 1 holds journal 1, as the itemId check below proves.
        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = AppRun.nextStarted(history);
        assertEquals(1, open.getIntExtra("itemId", 0));
        ReportDetailActivity detail = AppRun.launch(open);
        TextView summary = detail.findViewById(R.id.day_conclusion_editText);
        // The summary arrives from the server, so the wait ends when journal 1's summary is shown.
        AppRun.idleUntil(() -> summary.getText().toString().equals("门店盘点完成"));

        ((EditText) detail.findViewById(R.id.reviewEditText)).setText("收到，辛苦");
        detail.findViewById(R.id.send).performClick();
        RecyclerView comments = detail.findViewById(R.id.reportR);
        // The comment list may have no adapter until the first comment arrives, hence the null
        // check.
        AppRun.idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        AppRun.show(detail, null, "journal-detail");
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("收到，辛苦"));

        // A long press on one's own comment offers 复制 and 删除 side by side; 删除 asks, then the comment is gone.
        comments.getChildAt(0).performLongClick();
        // The long press shows a PopupWindow, read as the latest one through Robolectric's
        // application shadow.
        View menu = Shadows.shadowOf(LSApplication.getInstance()).getLatestPopupWindow().getContentView();
        // Sizes stay zero until the popup is laid out, so the bounds checks wait for a height.
        AppRun.idleUntil(() -> menu.getHeight() > 0);
        for (int id : new int[] {R.id.copy, R.id.reSend}) {
            View item = menu.findViewById(id);
            // Each button must have a size and lie inside the popup's bounds, so neither is
            // clipped.
            assertTrue(item.getWidth() > 0 && item.getHeight() > 0 && item.getRight() <= menu.getWidth() && item.getBottom() <= menu.getHeight());
        }
        assertEquals(java.util.List.of("复制", "删除"), AppRun.texts(menu));
        // The reSend id carries the delete label; its click opens a confirm dialog whose rightBtn
        // confirms.
        menu.findViewById(R.id.reSend).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        // The comment must leave the server store, and the list must be hidden once it is empty.
        AppRun.idleUntil(() -> server.stored("comments").isEmpty() && comments.getVisibility() == View.GONE);
    }

    @Test
    public void aHeldFingerOnACommentShowsTheBarAndNoDeleteSheet() {
        ReportDetailActivity detail = AppRun.launch(new Intent(LSApplication.getInstance(), ReportDetailActivity.class).putExtra("itemId", 1));
        TextView summary = detail.findViewById(R.id.day_conclusion_editText);
        AppRun.idleUntil(() -> summary.getText().length() > 0);
        ((EditText) detail.findViewById(R.id.reviewEditText)).setText("收到，辛苦");
        detail.findViewById(R.id.send).performClick();
        RecyclerView comments = detail.findViewById(R.id.reportR);
        // Waits for a laid-out child, not only an item count, because the row's window position is
        // read below.
        AppRun.idleUntil(() -> comments.getAdapter() != null && comments.getChildCount() == 1);

        // Scrolled down to the comment, the finger goes down on it, stays past the long-press timeout, then lifts.
        detail.findViewById(R.id.scl).scrollTo(0, 100000);
        View row = comments.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The touch lands at the row's centre in window space; a row at (0, 400) sized 1080 by 120
        // gives (540, 460).
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Both events carry the same down time, as one gesture needs; the up event's time is read
        // after the looper has advanced.
        detail.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper past the long-press timeout lets the pending long-press
        // callback run while the finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        detail.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The looper runs one more second so the popup is shown before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        PopupWindow bar = Shadows.shadowOf(LSApplication.getInstance()).getLatestPopupWindow();
        AppRun.show(detail, null, "journal-comment-held");
        assertTrue(bar.isShowing());
        assertEquals(java.util.List.of("复制", "删除"), AppRun.texts(bar.getContentView()));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.deleteRL) != null));
    }

    @Test
    public void ownJournalIsEditedAndSentAgainWithNotice() {
        ((JsonObject) server.stored("journals").get(0)).getAsJsonArray("readers").add(1003);
        ReportDetailActivity detail = AppRun.launch(new Intent(LSApplication.getInstance(), ReportDetailActivity.class).putExtra("itemId", 1));
        EditText summary = detail.findViewById(R.id.day_conclusion_editText);
        AppRun.idleUntil(() -> summary.getText().length() > 0);
        TextView edit = detail.findViewById(R.id.edit);
        // The edit action only shows on the signed-in user's own journal.
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        summary.setText("门店盘点完成，差异已核对");
        detail.findViewById(R.id.other_sub_detail).performClick();
        // Submitting raises two confirm dialogs in turn, and leftBtn is clicked on each latest
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        // The screen closes once the re-send is accepted.
        AppRun.idleUntil(detail::isFinishing);
        JsonObject j = (JsonObject) server.stored("journals").get(0);
        assertEquals("门店盘点完成，差异已核对", j.get("summary").getAsString());
        // The re-send empties readers, so the reader added above is gone.
        assertEquals(0, j.getAsJsonArray("readers").size());
    }

    @Test
    public void receivedJournalCannotBeEditedAndOthersCannotBeOpened() {
        ReportDetailActivity received = AppRun.launch(new Intent(LSApplication.getInstance(), ReportDetailActivity.class).putExtra("itemId", 2));
        EditText summary = received.findViewById(R.id.day_conclusion_editText);
        AppRun.idleUntil(() -> summary.getText().length() > 0);
        // Journal 2 was sent to 1001 by 1002, so it loads but offers no edit.
        assertEquals(View.GONE, received.findViewById(R.id.edit).getVisibility());

        ReportDetailActivity foreign = AppRun.launch(new Intent(LSApplication.getInstance(), ReportDetailActivity.class).putExtra("itemId", 3));
        // Journal 3 has neither 1001 as sender nor receiver, so the screen shows its no-data view
        // and the summary stays blank.
        AppRun.idleUntil(() -> foreign.findViewById(R.id.nodata_rl).getVisibility() == View.VISIBLE);
        assertEquals("", ((TextView) foreign.findViewById(R.id.day_conclusion_editText)).getText().toString());
    }

    @Test
    public void searchByPersonAndByContentAndDeleteOnlyOwn() {
        ReportSearchActivity search = AppRun.launch(new Intent(LSApplication.getInstance(), ReportSearchActivity.class));
        ((EditText) search.findViewById(R.id.act_communitycate_edt_content)).setText("王五");
        search.findViewById(R.id.search_button).performClick();
        View pager = search.findViewById(R.id.viewpager);
        // For this query the first search page finds exactly one journal and the second page none.
        AppRun.idleUntil(() -> page(pager, 0).getAdapter().getItemCount() == 1);
        assertEquals(0, page(pager, 1).getAdapter().getItemCount());

        // A fresh history screen is opened to test deletion after the search.
        ReportHistoryActivity history = AppRun.launch(new Intent(LSApplication.getInstance(), ReportHistoryActivity.class));
        RecyclerView all = page(history.findViewById(R.id.act_coupon_viewpager), 0);
        AppRun.idleUntil(() -> all.getAdapter().getItemCount() == 2);
        // Only one's own journal shows the delete icon (newest first: the received one, then one's own).
        assertEquals(View.GONE, all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail_icon).getVisibility());
        // The delete icon on journal 1's row opens a sheet whose deleteRL row deletes it.
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.detail_icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.deleteRL).performClick();
        // The row count drops to one before the store is checked for journal 1.
        AppRun.idleUntil(() -> all.getAdapter().getItemCount() == 1);
        assertFalse(server.stored("journals").stream().anyMatch(o -> ((JsonObject) o).get("id").getAsInt() == 1));
    }
}
