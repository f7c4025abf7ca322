/*
 * Shared insight helpers plus two flows: a summary submitted from the summary list, and a
 * highlight list filtered to entries related to the user. openList starts the fake server, signs
 * in and waits for the list; InsightProblemTest reuses it together with dialogFrom. sendHighlight
 * posts through the API to seed highlights from other accounts before any list opens. Started
 * screens are not run, so their results are answered with receiveResult on the intent they were
 * started with.
 */
package com.welrarex.workhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.find.FindDetailActivity;
import com.welrarex.activity.find.FindListActivity;
import com.welrarex.activity.find.FindSummarySub;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.model.FindSubPostBean;
import com.welrarex.single.improvement.ImpPresenterSingleApi;
import com.welrarex.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Insights: a summary is submitted from its category list and then shows in the list and its detail; a filtered list opens the tapped row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsightTest {

    /**
     * A submit button whose text starts with the submit word is taken as the sign that the
     * category has loaded. The controller is returned so callers can pause and resume the list
     * later.
     */
    static ActivityController<FindListActivity> openList(String key) {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ActivityController<FindListActivity> controller = Robolectric.buildActivity(FindListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindListActivity.class).putExtra("key", key)).setup();
        AppRun.idleUntil(() -> ((TextView) controller.get().findViewById(R.id.submit_text)).getText().toString().startsWith("提交"));
        return controller;
    }

    /** Taps the view until it opens a dialog (its choices arrive from the server first). */
    static Dialog dialogFrom(Activity activity, int viewId) {
        // The click repeats on every poll because taps made before the choices arrive show no
        // dialog; the wait ends only once the latest dialog is showing.
        AppRun.idleUntil(() -> {
            activity.findViewById(viewId).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Confirms the picker's preset value, so the test needs no particular date.
     */
    static void pickDate(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit).performClick();
    }

    @Test
    public void submittedSummaryShowsInListAndDetail() {
        ActivityController<FindListActivity> list = openList("insight_sum");
        list.get().findViewById(R.id.submit_text).performClick();
        FindSummarySub form = AppRun.launch(AppRun.nextStarted(list.get()));

        AlertDialog kinds = (AlertDialog) dialogFrom(form, R.id.meetingcavalue);
        // Item 0, the first kind, is picked; both its position and its id are passed as 0.
        kinds.getListView().performItemClick(kinds.getListView().getChildAt(0), 0, 0);
        form.findViewById(R.id.meetingthemevalue).performClick();
        Intent org = AppRun.nextStarted(form);
        assertEquals(OrgActivity.class.getName(), org.getComponent().getClassName());
        // The same 11000 store answer as in InsightProblemTest, given to the intent just checked
        // to target OrgActivity.
        shadowOf(form).receiveResult(org, 11000, new Intent().putExtra("org_id", "142024").putExtra("name", "一号门店"));
        pickDate(form, R.id.meetingtimevalue);
        pickDate(form, R.id.meetingtimevalue_end);
        ((EditText) form.findViewById(R.id.reason_edittext)).setText("本月客诉下降两成");
        AppRun.show(form, null, "insight-summary-form");
        form.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Pause then resume so the list fetches again after the form has closed.
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.find_list_rcy);
        AppRun.idleUntil(() -> AppRun.texts(rows).contains("本月客诉下降两成"));
        AppRun.show(list.get(), null, "insight-list");
        assertTrue(AppRun.texts(rows).contains("已完成"));
        // Row 0 is tapped, which relies on the new summary being listed first.
        DoMainTest.tap(rows, 0);
        FindDetailActivity detail = AppRun.launch(AppRun.nextStarted(list.get()));
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("月度总结"));
        AppRun.show(detail, null, "insight-detail");
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(java.util.List.of("总结详情", "本月客诉下降两成", "洞见类型")));
    }

    /**
     * Posts a highlight as the given account without the form, using store 142024 like the other
     * tests, and waits until the API emits.
     */
    static void sendHighlight(String mobile, int to, String desc) {
        AppRun.signIn(mobile);
        FindSubPostBean post = new FindSubPostBean();
        post.setToken(UserManager.getInstance().getUser().getToken());
        post.setType("insight_store");
        post.setTypeCode("best");
        post.setOrgId(142024);
        post.setOpUid(to);
        post.setDesc(desc);
        // A one-slot array lets the subscriber lambda set the flag that the wait below polls.
        boolean[] sent = {false};
        ImpPresenterSingleApi.getInstance().findSub(post).subscribe(o -> sent[0] = true);
        AppRun.idleUntil(() -> sent[0]);
    }

    @Test
    public void rowOfTheRelatedToMeFilterOpensItsOwnInsight() {
        // Two highlights from different senders, to uids 1102 and 1002, so the related-to-me
        // filter has one entry to drop.
        sendHighlight("13800001101", 1102, "王芳的陈列亮点");
        sendHighlight(AppRun.STAFF, 1002, "张三的服务亮点");
        ActivityController<FindListActivity> list = openList("insight_store");
        RecyclerView rows = list.get().findViewById(R.id.find_list_rcy);
        AppRun.idleUntil(() -> AppRun.texts(rows).contains("张三的服务亮点"));
        // Entry rl02 of the header menu is the related-to-me filter, as the title asserted below
        // confirms.
        list.get().findViewById(R.id.head_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.rl02).performClick();
        // Waiting for the other sender's highlight to disappear shows that the filtered load has
        // replaced the rows.
        AppRun.idleUntil(() -> !AppRun.texts(rows).contains("王芳的陈列亮点"));
        assertEquals("洞见亮点-与我相关", ((TextView) list.get().findViewById(R.id.activity_personhome_tv_nickname)).getText().toString());
        // Finds the row by its text rather than assuming a position in the filtered list.
        int row = 0;
        while (!AppRun.texts(rows.getChildAt(row)).contains("张三的服务亮点")) {
            row++;
        }
        DoMainTest.tap(rows, row);
        FindDetailActivity detail = AppRun.launch(AppRun.nextStarted(list.get()));
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("门店亮点"));
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("张三的服务亮点"));
    }
}
