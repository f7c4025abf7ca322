/*
 * Drives the journal-writing screen, ReportMainActivity, signed in as STAFF. Before each test the
 * server's journals and journalDrafts stores are emptied. openDayPage launches the screen and
 * waits, over up to three rounds, for the first fragment's receiver list to fill. Tests then type
 * into the fields and feed each picker's result back by hand. They submit and answer the confirm
 * dialogs by button id. The checks read the stored journals, a refusal toast, a reopened draft, or
 * the repeat-period question.
 */
package com.welrarex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.report.ReportMainActivity;
import com.welrarex.activity.report.ShareGroupsActivity;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.global.LSApplication;
import com.welrarex.stubserver.StubServer;
import com.welrarex.view.weekpicker.entity.WeekPickAdapter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: write a work journal (day report) from the journal screen, with a photo, its receivers and the period rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JournalWriteTest {

    /**
     * Kept from setUp so tests can read what was stored.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        // Emptying both stores makes each test's first stored journal its own, and stops a
        // left-over draft from refilling the fields.
        server.stored("journals").clear();
        server.stored("journalDrafts").clear();
        AppRun.signIn(AppRun.STAFF);
    }

    /** Opens the journal screen and waits until the day page shows its default receiver. */
    private View openDayPage(ReportMainActivity[] out) {
        ReportMainActivity activity = AppRun.launch(new Intent(LSApplication.getInstance(), ReportMainActivity.class));
        out[0] = activity;
        // The five pages load their field sets, drafts, receivers and data one after another: on a busy machine
        // the first screen of a run can take longer than one wait.
        waitLonger(() -> !activity.getSupportFragmentManager().getFragments().isEmpty()
                && ((RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.day_select_people_rcy)).getAdapter().getItemCount() > 0);
        // The first fragment in the manager's list is taken as the day page.
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Retries AppRun.idleUntil and rethrows only the third AssertionError, so a condition gets up
     * to three times one wait; if one wait gives up after T, the whole call gives up after about
     * 3T.
     */
    private static void waitLonger(BooleanSupplier condition) {
        for (int round = 1; ; round++) {
            try {
                AppRun.idleUntil(condition);
                return;
            } catch (AssertionError e) {
                if (round == 3) {
                    throw e;
                }
            }
        }
    }

    /**
     * Clicks the view with the given id inside the dialog.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void writesDayJournalToDefaultReceiver() throws Exception {
        ReportMainActivity[] a = new ReportMainActivity[1];
        View day = openDayPage(a);
        AppRun.show(a[0], null, "journal-write");
        ((EditText) day.findViewById(R.id.day_finish_editText)).setText("巡店三次，整理仓库");
        ((EditText) day.findViewById(R.id.day_conclusion_editText)).setText("客流回升，补货及时");
        // A photo of the day, picked in the picker.
        File photo = new File(a[0].getCacheDir(), "shelf.jpg");
        // A small solid-colour bitmap written as JPEG gives the picker a real image file to
        // return.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        day.findViewById(R.id.day_images_insert_icon).performClick();
        Intent toPicker = AppRun.nextStarted(a[0]);
        // The picker starts a further activity of its own. Its result carries the photo's file
        // Uri, and the picker's own result is then handed back to the journal screen against the
        // original request.
        Activity photos = Robolectric.buildActivity(MatisseActivity.class, toPicker).setup().get();
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(a[0]).receiveResult(toPicker, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        // The receiver picker opens with the default receiver preselected; it hands back a second one.
        day.findViewById(R.id.day_select_people_insert_icon).performClick();
        Intent pick = AppRun.nextStarted(a[0]);
        assertEquals(ChoosePeopleActivity.class.getName(), pick.getComponent().getClassName());
        // The default receiver, uid 1003, comes in preselected as a string extra.
        assertEquals("1003", pick.getStringExtra("selectedUids"));
        // The answer is a list of ListBeans, each wrapping a UserInfo. It keeps 1003 and adds
        // 1002, which gives the receiver string 1003,1002 in that order.
        ArrayList<AllFriendInfoListModel.ListBean> chosen = new ArrayList<>();
        for (int uid : new int[]{1003, 1002}) {
            UserInfo user = new UserInfo();
            user.setUid(uid);
            user.setNickname(uid == 1003 ? "赵六" : "王五");
            AllFriendInfoListModel.ListBean bean = new AllFriendInfoListModel.ListBean();
            bean.setUserinfo(user);
            chosen.add(bean);
        }
        shadowOf(a[0]).receiveResult(pick, 1003, new Intent().putExtra("beanList", chosen));
        // In the group picker one of one's chat groups is ticked to share the journal with.
        day.findViewById(R.id.day_share_insert_icon).performClick();
        Intent groups = AppRun.nextStarted(a[0]);
        assertEquals(ShareGroupsActivity.class.getName(), groups.getComponent().getClassName());
        ShareGroupsActivity picker = AppRun.launch(groups);
        RecyclerView rows = picker.findViewById(R.id.act_creachatgroup_rv);
        View[] row = new View[1];
        // Scans the laid-out rows for the one showing the group name, waiting until the group list
        // has loaded.
        AppRun.idleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (AppRun.texts(rows.getChildAt(i)).contains("一号店店群")) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        AppRun.show(picker, null, "journal-group-picker");
        // This button ends the picker with its result, which Robolectric does not deliver by
        // itself, so the next line passes it to the journal screen.
        picker.findViewById(R.id.activity_vitae_tv_tel).performClick();
        shadowOf(a[0]).receiveResult(groups, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The first picked group's gid is what the journal must record as receiveGroup.
        String gid = ((List<GroupBean.ListBean>) shadowOf(picker).getResultIntent().getSerializableExtra("beanList")).get(0).getGid();
        day.findViewById(R.id.other_sub).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        String date = ((TextView) day.findViewById(R.id.date_day)).getText().toString();
        // The confirm title embeds the day shown on the page, so the expected text is built from
        // date_day rather than a fixed day.
        assertEquals("确定提交" + date + "的日报", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        click(confirm, R.id.leftBtn);

        // The screen finishes once the server accepts the journal.
        AppRun.idleUntil(() -> a[0].isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject journal = (JsonObject) server.stored("journals").get(0);
        assertEquals("客流回升，补货及时", journal.get("summary").getAsString());
        assertEquals("1003,1002", journal.get("receiver").getAsString());
        assertEquals(1, journal.get("type").getAsInt());
        assertEquals(gid, journal.get("receiveGroup").getAsString());
        // Its photo address names the file the stand-in's store now holds.
        assertTrue(server.stored("oss_files").stream().anyMatch(f -> journal.get("pic").getAsString().endsWith("/" + ((Map.Entry<?, ?>) f).getKey())));
    }

    @Test
    public void missingSummaryOrRequiredFieldIsRefused() {
        ReportMainActivity[] a = new ReportMainActivity[1];
        View day = openDayPage(a);
        // The field set marks "finish work" required for day reports; the summary is always required.
        ((EditText) day.findViewById(R.id.day_conclusion_editText)).setText("总结");
        // The latest dialog is remembered so the test can prove that no confirm dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        day.findViewById(R.id.other_sub).performClick();
        // Only the conclusion is filled, so the required finish-work field is empty and submission
        // stops with a toast.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void samePeriodTwiceAsksAndSendsOnConfirm() {
        // Round 0 sends a day journal; round 1 opens a fresh screen and sends another for the same
        // day.
        for (int round = 0; round < 2; round++) {
            ReportMainActivity[] a = new ReportMainActivity[1];
            View day = openDayPage(a);
            ((EditText) day.findViewById(R.id.day_finish_editText)).setText("工作" + round);
            ((EditText) day.findViewById(R.id.day_conclusion_editText)).setText("总结" + round);
            day.findViewById(R.id.other_sub).performClick();
            click(ShadowDialog.getLatestDialog(), R.id.leftBtn);
            if (round == 1) {
                // The stand-in answers 502 for a period already sent: the app asks before sending again.
                Dialog[] ask = new Dialog[1];
                AppRun.idleUntil(() -> (ask[0] = ShadowDialog.getLatestDialog()) != null
                        && ((TextView) ask[0].findViewById(R.id.title)).getText().toString().contains("该日期已提交"));
                // While the question is shown, only the first journal is stored.
                assertEquals(1, server.stored("journals").size());
                // rightBtn confirms sending anyway, after which the second journal is stored.
                click(ask[0], R.id.rightBtn);
            }
            AppRun.idleUntil(() -> a[0].isFinishing());
        }
        assertEquals(2, server.stored("journals").size());
    }

    @Test
    public void backWithTextSavesDraftThatReopens() {
        ReportMainActivity[] a = new ReportMainActivity[1];
        View day = openDayPage(a);
        ((EditText) day.findViewById(R.id.day_conclusion_editText)).setText("未写完的总结");
        // Back with typed text asks whether to keep a draft, and rightBtn is the answer that saves
        // it.
        a[0].onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.rightBtn);
        AppRun.idleUntil(() -> a[0].isFinishing());

        // The same array is reused, so a[0] now points to the new activity.
        View again = openDayPage(a);
        // The draft comes back after loading, so the wait comes before the check.
        AppRun.idleUntil(() -> ((EditText) again.findViewById(R.id.day_conclusion_editText)).getText().length() > 0);
        assertEquals("未写完的总结", ((EditText) again.findViewById(R.id.day_conclusion_editText)).getText().toString());
    }
    @Test
    public void weeklyJournalForAnotherWeekPickedInTheWeekPicker() {
        ReportMainActivity[] a = new ReportMainActivity[1];
        openDayPage(a);
        // The week tab brings up the second fragment, whose date_day shows a range and opens the
        // week picker.
        a[0].findViewById(R.id.week_tab).performClick();
        View week = a[0].getSupportFragmentManager().getFragments().get(1).getView();
        TextView date = week.findViewById(R.id.date_day);
        String thisWeek = date.getText().toString();
        date.performClick();

        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView weeks = picker.findViewById(R.id.week_picker_list);
        int current = ((WeekPickAdapter) weeks.getAdapter()).getSelectPosition();
        // Picks a neighbour of the selected week: the previous one, or the next one when the first
        // is selected; selected 5 gives 4 and selected 0 gives 1.
        int other = current > 0 ? current - 1 : current + 1;
        // The row must be scrolled into view and bound before it can be clicked.
        weeks.scrollToPosition(other);
        AppRun.idleUntil(() -> weeks.findViewHolderForAdapterPosition(other) != null);
        weeks.findViewHolderForAdapterPosition(other).itemView.performClick();
        picker.findViewById(R.id.week_picker_confirm).performClick();
        String picked = date.getText().toString();
        // The confirmed week replaces the shown range, which keeps a tilde between its two ends.
        assertTrue(!picked.equals(thisWeek) && picked.contains("~"));

        ((EditText) week.findViewById(R.id.day_finish_editText)).setText("三场促销");
        ((EditText) week.findViewById(R.id.day_conclusion_editText)).setText("周目标完成");
        week.findViewById(R.id.other_sub).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.leftBtn);
        AppRun.idleUntil(() -> a[0].isFinishing());
        JsonObject journal = (JsonObject) server.stored("journals").get(0);
        // Type 2 marks a weekly journal, where day journals are type 1.
        assertEquals(2, journal.get("type").getAsInt());
        // The start date is the part before the tilde, with dots or slashes turned into hyphens
        // and spaces trimmed; a range written as A.B.C ~ D.E.F gives A-B-C.
        assertEquals(picked.split("~")[0].replace('.', '-').replace('/', '-').trim(), journal.get("startTime").getAsString());
    }
}
