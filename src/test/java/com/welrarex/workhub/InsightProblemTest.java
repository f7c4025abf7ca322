/*
 * Follows one problem insight through three sign-ins. The staff user fills the form with a store,
 * handler, kind, text and a picture chosen through the Matisse picker. A second account answers it
 * from the detail screen, and the staff user then rates the answer until the list shows it
 * finished. Started screens are not run by Robolectric, so each child result is fed back by hand
 * with receiveResult. The steps must stay in this order because each sign-in changes the account
 * the server sees.
 */
package com.welrarex.workhub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.find.FindDetailActivity;
import com.welrarex.activity.find.FindEstimateSub;
import com.welrarex.activity.find.FindListActivity;
import com.welrarex.activity.find.FindSubActivity;
import com.welrarex.activity.find.FindSugSub;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Insight problems: one sent with a picture to a colleague, who answers it; the sender rates the answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsightProblemTest {

    /**
     * Builds the detail screen directly with the extras the list would pass, then waits for the
     * problem text submitted by this test, so the helper only fits this flow.
     */
    static FindDetailActivity detail(int id) {
        FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FindDetailActivity.class).putExtra("insightid", id).putExtra("typeCode", "insight_work").putExtra("type", 1)).setup().get();
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("收银台排队太长"));
        return detail;
    }

    @Test
    public void problemWithPictureIsAnsweredAndRated() throws Exception {
        // Reuses InsightTest.openList, which starts the server, signs in the staff user and waits
        // for the list to load.
        ActivityController<FindListActivity> list = InsightTest.openList("insight_work");
        // The storage read permission is granted before the picker runs, because the picked file
        // is read from storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "queue.jpg");
        // A 64x48 red bitmap compressed at quality 90 gives a small, real JPEG whose exact bytes
        // are compared with the stored upload later.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        list.get().findViewById(R.id.submit_text).performClick();
        FindSubActivity form = AppRun.launch(AppRun.nextStarted(list.get()));
        form.findViewById(R.id.meetingthemevalue).performClick();
        // Request code 11000 with org_id and name stands for the store chooser's answer, the same
        // shape InsightTest uses.
        shadowOf(form).receiveResult(AppRun.nextStarted(form), 11000, new Intent().putExtra("org_id", "142024").putExtra("name", "一号门店"));
        form.findViewById(R.id.meetingcavalue).performClick();
        // What the staff search of the chosen store hands back for 王五.
        shadowOf(form).receiveResult(AppRun.nextStarted(form), 10003, new Intent().putExtra("uids", "{\"uid\":\"1002\",\"nickname\":\"王五\"}"));
        // The kind choices come from the server, so dialogFrom keeps tapping until the dialog
        // shows; item 1 is then picked by position and id.
        AlertDialog kinds = (AlertDialog) InsightTest.dialogFrom(form, R.id.meetingtimevalue);
        kinds.getListView().performItemClick(kinds.getListView().getChildAt(1), 1, 1);
        ((EditText) form.findViewById(R.id.reason_edittext)).setText("收银台排队太长");
        RecyclerView pics = form.findViewById(R.id.updateimagercy);
        // The one child at first is the add-picture tile; after a picture is added the count
        // becomes two.
        AppRun.idleUntil(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.image).performClick();
        Intent pickerIntent = AppRun.nextStarted(form);
        assertEquals(MatisseActivity.class.getName(), pickerIntent.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        // The picker starts a system chooser. That chooser is answered with the file URI, and the
        // picker's own result is then passed on to the form, which are the two result hops a
        // device would make.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(form).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.idleUntil(() -> pics.getChildCount() == 2);
        AppRun.show(form, null, "insight-problem-form");
        form.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The picture went to the file store and its address was sent with the problem.
        JsonObject sent = null;
        // Keeps the last stored insight whose desc matches, so stored items with other text do not
        // interfere.
        for (Object o : AppRun.server().stored("insights")) {
            sent = "收银台排队太长".equals(((JsonObject) o).get("desc").getAsString()) ? (JsonObject) o : sent;
        }
        String picUrl = sent.get("picUrl").getAsString();
        // The object key is the text after the file-store host in picUrl, and it must start with
        // the expected folder prefix.
        String key = picUrl.substring(picUrl.indexOf("files.example/") + "files.example/".length());
        assertTrue(key, key.startsWith("community/3/1001/"));
        // oss_files holds key-to-bytes entries; the entry under this key must equal the JPEG
        // written above, byte for byte.
        Object stored = AppRun.server().stored("oss_files").stream().filter(f -> ((Map.Entry<?, ?>) f).getKey().equals(key))
                .findFirst().map(f -> ((Map.Entry<?, ?>) f).getValue()).orElse(null);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), (byte[]) stored);
        int id = sent.get("insightId").getAsInt();

        // Switches to the handler account, whose detail must show the picture section and the
        // answer button.
        AppRun.signIn("13800000003");
        FindDetailActivity handler = detail(id);
        assertEquals(View.VISIBLE, handler.findViewById(R.id.updatePic).getVisibility());
        AppRun.show(handler, null, "insight-problem-handler");
        handler.findViewById(R.id.submit_deal).performClick();
        FindSugSub answer = AppRun.launch(AppRun.nextStarted(handler));
        ((EditText) answer.findViewById(R.id.reason_edittext)).setText("已增开两个收银台");
        answer.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(answer::isFinishing);

        // Back as the sender, the answer text must be visible before the rate screen is opened.
        AppRun.signIn(AppRun.STAFF);
        FindDetailActivity sender = detail(id);
        assertTrue(AppRun.texts(sender.getWindow().getDecorView()).contains("已增开两个收银台"));
        sender.findViewById(R.id.submit_text).performClick();
        FindEstimateSub rate = AppRun.launch(AppRun.nextStarted(sender));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rate.findViewById(R.id.reason_edittext)).setText("很快解决");
        // head_right submits the 4-star rating together with its comment.
        rate.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(rate::isFinishing);

        // Pausing and resuming the controller is relied on to make the list fetch again, so the
        // finished state can appear.
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.find_list_rcy);
        AppRun.idleUntil(() -> AppRun.texts(rows).contains("已完成"));
        AppRun.show(list.get(), null, "insight-problem-list");
    }
}
