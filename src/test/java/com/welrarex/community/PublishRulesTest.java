/*
 * Before each test, opens a fresh compose screen as staff with read permission granted. One test
 * taps confirm with no text and expects a please-enter-content toast, the screen still open, and
 * the server's call count unchanged. The other picks nine small JPEGs at once, delivered as
 * ClipData through the picker, and expects the grid's adapter to hold exactly nine items, so no
 * add tile sits beside them.
 */
package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.releasedynamic.ReleaseDyanamicActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Publishing rules: nothing to say is refused before any request; nine pictures use up the add tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishRulesTest {

    private ReleaseDyanamicActivity release;

    @Before
    public void open() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        release = Robolectric.buildActivity(ReleaseDyanamicActivity.class).setup().get();
    }

    @Test
    public void emptyPostIsRefusedWithoutRequest() {
        // Calls are counted before the tap, so any request the confirm tap sent would show up as a
        // higher count below.
        int calls = AppRun.server().calls.size();
        Screen.tap(release, "确认");
        Screen.toast("请输入内容");
        assertFalse(release.isFinishing());
        assertEquals(calls, AppRun.server().calls.size());
    }

    @Test
    public void ninePicturesLeaveNoAddTile() throws Exception {
        GridView grid = release.findViewById(R.id.activity_releasedynamic_gv);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent pickerIntent = AppRun.nextStarted(release);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        // clip starts null because ClipData takes its first item in the constructor; the other
        // eight are added to it.
        ClipData clip = null;
        for (int i = 0; i < 9; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Tiny 8x8 bitmaps keep the nine files small; their content plays no part in the
                // check.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(photo));
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        shadowOf(release).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // With fewer pictures, the adapter holds one item more than the picture count (one picture
        // gives 2), so 9 here means the add tile is gone.
        AppRun.idleUntil(() -> grid.getAdapter().getCount() == 9);
        assertEquals(9, grid.getAdapter().getCount());
    }
}
