/*
 * Runs a go-out request through the manager's approval. Setup sends the request as the staff
 * account straight to the test server over HTTP. Each test then signs in as the manager, opens the
 * pending tab from the work hub's tile and decides on the request from its detail screen. The
 * detail screen is kept as an ActivityController so it can be paused and resumed after a decision,
 * and the approval lists are then checked tab by tab. Each test starts with an empty go-out store.
 */
package com.welrarex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.outmodule.OutApprovalIdea;
import com.welrarex.activity.outmodule.OutApprovalManagementActivity;
import com.welrarex.activity.outmodule.OutModuleDetailActivity;
import com.welrarex.adapter.TabAdapter;
import com.welrarex.workhub.DoMainTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The manager approves or refuses a staff member's request to go out; the staff member sees the outcome. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoOutApprovalTest {

    /**
     * Phone number used to sign in the seeded manager account.
     */
    static final String MANAGER = "13800000004";

    /**
     * Staff token from setup; ask() sends it both in the JSON body and in the token header.
     */
    private String token;

    @Before
    public void staffAsksToGoOut() throws Exception {
        AppRun.server().store.remove("goOuts");
        token = AppRun.signIn(AppRun.STAFF).getToken();
        ask("拜访客户");
    }

    /** The staff member asks to go out tomorrow afternoon, as their phone sends it. */
    private void ask(String reason) throws Exception {
        // LocalDate.toString gives ISO yyyy-MM-dd, which is joined with a time of day to form the
        // "day HH:mm:ss" values.
        String day = LocalDate.now().plusDays(1).toString();
        // Asks for 14:00 to 17:00 tomorrow, declared as a duration of 3 hours.
        String json = "{\"token\":\"" + token + "\",\"startTime\":\"" + day + " 14:00:00\",\"endTime\":\"" + day
                + " 17:00:00\",\"duration\":3,\"reason\":\"" + reason + "\"}";
        Request request = new Request.Builder()
                .url(System.getProperty("welrarex.server") + "/gds.vendor.example/go/rlt/go-out/apply")
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Success is code 200 inside the JSON body, not only the HTTP status;
            // try-with-resources closes the response.
            assertTrue(response.body().string().contains("\"code\":200"));
        }
    }

    /** Taps the tab with this label and gives the list of the page it shows. */
    private static RecyclerView tab(OutApprovalManagementActivity lists, String label) {
        // Finds the tab by its visible label and clicks it, then reads whichever page the pager
        // now shows.
        AppRun.withText(lists.getWindow().getDecorView(), label).performClick();
        ViewPager pager = lists.findViewById(R.id.vpr);
        // Each page is a fragment from TabAdapter, and the list is looked up in that fragment's
        // view.
        return ((TabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.historylist);
    }

    /** Opens the pending list as the manager (the work hub's tile) and the request's detail from it. */
    private ActivityController<OutModuleDetailActivity> openPending() {
        AppRun.signIn(MANAGER);
        // Started from the intent DoMainTest.tapTile returns for the tile labelled 外出审批.
        OutApprovalManagementActivity activity = AppRun.launch(DoMainTest.tapTile("外出审批"));
        RecyclerView pending = tab(activity, "待审批");
        // The list fills in asynchronously, so the test waits for an adapter and at least one row.
        AppRun.idleUntil(() -> pending.getAdapter() != null && pending.getChildCount() > 0);
        AppRun.show(activity, null, "go-out-pending");
        // Opens the first pending row. In the two-request test each call takes whichever request
        // is still first.
        pending.getChildAt(0).performClick();
        Intent next = AppRun.nextStarted(activity);
        // Built as a controller rather than with AppRun.launch, so the tests can pause and resume
        // it later.
        ActivityController<OutModuleDetailActivity> controller = Robolectric.buildActivity(OutModuleDetailActivity.class, next).setup();
        // Waits until the detail shows the pending status before any decision is made.
        AppRun.idleUntil(() -> AppRun.texts(controller.get().getWindow().getDecorView()).contains("待审批"));
        return controller;
    }

    private static void decide(OutModuleDetailActivity detail, int button, String opinion) {
        // button is R.id.sure to approve or R.id.cancel to refuse; either one starts the opinion
        // screen.
        detail.findViewById(button).performClick();
        OutApprovalIdea idea = AppRun.launch(AppRun.nextStarted(detail));
        ((EditText) idea.findViewById(R.id.edit_share)).setText(opinion);
        AppRun.show(idea, null, "go-out-opinion");
        // head_right submits the opinion; the wait below holds until the opinion screen finishes.
        idea.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(idea::isFinishing);
    }

    @Test
    public void managerApprovesAndSeesTheOutcome() {
        ActivityController<OutModuleDetailActivity> controller = openPending();
        decide(controller.get(), R.id.sure, "同意");
        // Pauses and resumes the detail, as when coming back to it, and then waits for the
        // approved status.
        controller.pause().resume();
        AppRun.idleUntil(() -> AppRun.texts(controller.get().getWindow().getDecorView()).contains("审批通过"));
        List<String> texts = AppRun.texts(controller.get().getWindow().getDecorView());
        AppRun.show(controller.get(), null, "go-out-approved");
        // All three texts must appear exactly: the opinion with its prefix, the approved state and
        // the name shown on the detail.
        assertTrue(texts.toString(), texts.contains("[审批意见]同意") && texts.contains("已通过") && texts.contains("赵六"));
    }

    @Test
    public void refusedRequestLeavesThePendingList() {
        ActivityController<OutModuleDetailActivity> controller = openPending();
        decide(controller.get(), R.id.cancel, "当天店里缺人");
        controller.pause().resume();
        AppRun.idleUntil(() -> AppRun.texts(controller.get().getWindow().getDecorView()).contains("审批拒绝"));
        assertTrue(AppRun.texts(controller.get().getWindow().getDecorView()).contains("[审批意见]当天店里缺人"));

        // Opened directly this time, still as the manager that openPending signed in.
        OutApprovalManagementActivity lists = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), OutApprovalManagementActivity.class));
        AppRun.idleUntil(() -> AppRun.texts(lists.getWindow().getDecorView()).contains("审批拒绝"));
        List<String> texts = AppRun.texts(lists.getWindow().getDecorView());
        AppRun.show(lists, null, "go-out-approval-lists");
        // Only the "all" page lists it now, as refused.
        assertTrue(texts.toString(), texts.stream().filter(t -> t.startsWith("开始时间:")).count() == 1 && texts.contains("审批拒绝"));
    }

    @Test
    public void decidedRequestsLeaveThePendingTabAndStayUnderAll() throws Exception {
        // A second request, so together with setup's there are two pending.
        ask("门店补货");
        decide(openPending().get(), R.id.sure, "同意");
        // This second openPending finds only the request the first decision left pending.
        decide(openPending().get(), R.id.cancel, "当天店里缺人");

        OutApprovalManagementActivity lists = AppRun.launch(DoMainTest.tapTile("外出审批"));
        RecyclerView pending = tab(lists, "待审批");
        AppRun.idleUntil(() -> pending.getAdapter() != null);
        // With both requests decided, the pending page's adapter has no items.
        assertEquals(0, pending.getAdapter().getItemCount());
        RecyclerView all = tab(lists, "全部");
        // Waits for both rows under 全部, one approved and one refused.
        AppRun.idleUntil(() -> all.getAdapter() != null && all.getChildCount() == 2);
        AppRun.show(lists, null, "go-out-approval-all");
        List<String> texts = AppRun.texts(all);
        assertTrue(texts.toString(), texts.contains("审批通过") && texts.contains("审批拒绝"));
    }
}
