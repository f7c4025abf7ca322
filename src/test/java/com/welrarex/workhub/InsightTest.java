package com.welrarex.workhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.find.FindDetailActivity;
import com.welrarex.activity.find.FindListActivity;
import com.welrarex.activity.find.FindEstimateSub;
import com.welrarex.activity.find.FindSubActivity;
import com.welrarex.activity.find.FindSugSub;
import com.welrarex.activity.find.FindSummarySub;
import com.welrarex.activity.main.OrgActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Insights: a problem with a picture is answered and rated; a summary shows in its list and detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsightTest {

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
        AppRun.idleUntil(() -> {
            activity.findViewById(viewId).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    static void pickDate(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit).performClick();
    }

    /** Picks a picture through the picker: the add tile, the picker screen, the system chooser answering a file. */
    static void pickPicture(Activity form, RecyclerView pictures) throws Exception {
        AppRun.idleUntil(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).findViewById(R.id.image).performClick();
        Intent pick = AppRun.nextStarted(form);
        Activity picker = AppRun.launch(pick);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "insight-photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void problemIsAnsweredAndRated() throws Exception {
        ActivityController<FindListActivity> list = openList("insight_work");
        list.get().findViewById(R.id.submit_text).performClick();
        FindSubActivity form = AppRun.launch(AppRun.nextStarted(list.get()));
        AlertDialog kinds = (AlertDialog) dialogFrom(form, R.id.meetingtimevalue);
        kinds.getListView().performItemClick(kinds.getListView().getChildAt(0), 0, 0);
        form.findViewById(R.id.meetingthemevalue).performClick();
        shadowOf(form).receiveResult(AppRun.nextStarted(form), 11000, new Intent().putExtra("org_id", "142024").putExtra("name", "一号门店"));
        form.findViewById(R.id.meetingcavalue).performClick();
        shadowOf(form).receiveResult(AppRun.nextStarted(form), 10003, new Intent().putExtra("uids", "{\"uid\":1001,\"nickname\":\"张三\"}"));
        ((EditText) form.findViewById(R.id.reason_edittext)).setText("收银台小票纸经常用完");
        pickPicture(form, form.findViewById(R.id.updateimagercy));
        AppRun.show(form, null, "insight-problem-form");
        form.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(form::isFinishing);

        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.find_list_rcy);
        AppRun.idleUntil(() -> AppRun.texts(rows).contains("收银台小票纸经常用完"));
        assertTrue(AppRun.texts(rows).contains("待处理"));
        DoMainTest.tap(rows, 0);
        ActivityController<FindDetailActivity> detail = Robolectric.buildActivity(FindDetailActivity.class, AppRun.nextStarted(list.get())).setup();
        AppRun.idleUntil(() -> detail.get().findViewById(R.id.submit_deal).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.updatePic).getVisibility());
        detail.get().findViewById(R.id.submit_deal).performClick();
        FindSugSub answer = AppRun.launch(AppRun.nextStarted(detail.get()));
        ((EditText) answer.findViewById(R.id.reason_edittext)).setText("已安排每天开店前检查");
        answer.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(answer::isFinishing);

        detail.pause().resume();
        AppRun.idleUntil(() -> detail.get().findViewById(R.id.submit_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.get().findViewById(R.id.submit_deal).getVisibility());
        detail.get().findViewById(R.id.submit_text).performClick();
        FindEstimateSub rate = AppRun.launch(AppRun.nextStarted(detail.get()));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        ((EditText) rate.findViewById(R.id.reason_edittext)).setText("处理及时");
        rate.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(rate::isFinishing);

        detail.pause().resume();
        AppRun.idleUntil(() -> detail.get().findViewById(R.id.submit).getVisibility() == View.GONE);
        AppRun.show(detail.get(), null, "insight-problem-detail");
        assertTrue(AppRun.texts(detail.get().getWindow().getDecorView()).containsAll(java.util.List.of("反馈", "评价", "已安排每天开店前检查")));
        list.pause().resume();
        AppRun.idleUntil(() -> AppRun.texts(rows).contains("已完成"));
    }

    @Test
    public void submittedSummaryShowsInListAndDetail() {
        ActivityController<FindListActivity> list = openList("insight_sum");
        list.get().findViewById(R.id.submit_text).performClick();
        FindSummarySub form = AppRun.launch(AppRun.nextStarted(list.get()));

        AlertDialog kinds = (AlertDialog) dialogFrom(form, R.id.meetingcavalue);
        kinds.getListView().performItemClick(kinds.getListView().getChildAt(0), 0, 0);
        form.findViewById(R.id.meetingthemevalue).performClick();
        Intent org = AppRun.nextStarted(form);
        assertEquals(OrgActivity.class.getName(), org.getComponent().getClassName());
        shadowOf(form).receiveResult(org, 11000, new Intent().putExtra("org_id", "142024").putExtra("name", "一号门店"));
        pickDate(form, R.id.meetingtimevalue);
        pickDate(form, R.id.meetingtimevalue_end);
        ((EditText) form.findViewById(R.id.reason_edittext)).setText("本月客诉下降两成");
        AppRun.show(form, null, "insight-summary-form");
        form.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.find_list_rcy);
        AppRun.idleUntil(() -> AppRun.texts(rows).contains("本月客诉下降两成"));
        AppRun.show(list.get(), null, "insight-list");
        assertTrue(AppRun.texts(rows).contains("已完成"));
        DoMainTest.tap(rows, 0);
        FindDetailActivity detail = AppRun.launch(AppRun.nextStarted(list.get()));
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("月度总结"));
        AppRun.show(detail, null, "insight-detail");
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(java.util.List.of("总结详情", "本月客诉下降两成", "洞见类型")));
    }
}
