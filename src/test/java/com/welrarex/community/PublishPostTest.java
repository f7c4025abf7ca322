/*
 * Covers two publish cases. In the first, a 64x48 solid-colour JPEG is written to the cache,
 * passed through the Matisse picker and the system result back to the compose screen, and posted.
 * The stored topic must carry the text and a picture key under the user's community path, that key
 * must be in the oss_files store, and the plaza row must end up showing a blue bitmap. In the
 * second, a compose tap with no one signed in must only broadcast the jump-to-login action and
 * start no activity.
 */
package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.graphics.drawable.BitmapDrawable;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.plaza.PlazaActivity;
import com.welrarex.activity.comminty.releasedynamic.ReleaseDyanamicActivity;
import com.welrarex.utils.BaseBroadcast;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Job: a post with a picked picture: the picture goes up to the bucket, the post is stored with its key. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishPostTest {

    @Test
    public void publishWithPicture() throws Exception {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A solid colour makes the centre pixel checkable later: rgb(30, 136, 229) has blue above
        // 200 and red below 60.
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ReleaseDyanamicActivity release = Robolectric.buildActivity(ReleaseDyanamicActivity.class).setup().get();
        GridView grid = release.findViewById(R.id.activity_releasedynamic_gv);
        // With no picture picked, tile 0 is the add tile, and clicking it starts the picker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent pickerIntent = AppRun.nextStarted(release);
        assertEquals(MatisseActivity.class.getName(), pickerIntent.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The result takes two hops: the system picker's answer goes to Matisse, then Matisse's
        // own result code and intent go to the compose screen as the answer to its original
        // request.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(release).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One picked picture plus the add tile gives a count of 2.
        AppRun.idleUntil(() -> grid.getCount() == 2);

        ((EditText) release.findViewById(R.id.activity_releasedynamic_edt_content)).setText("新品上架，欢迎选购");
        AppRun.show(release, null, "publish");
        Screen.tap(release, "确认");
        AppRun.idleUntil(release::isFinishing);

        List<Object> topics = AppRun.server().stored("topics");
        JsonObject post = (JsonObject) topics.get(topics.size() - 1);
        assertEquals("新品上架，欢迎选购", post.get("content").getAsString());
        String key = post.getAsJsonArray("pics").get(0).getAsString();
        // The assert message is the key itself, so a failure shows what was stored instead of
        // community/2/1001/.
        assertTrue(key, key.startsWith("community/2/1001/"));
        // oss_files holds map entries; an entry whose key equals the post's picture key proves the
        // upload.
        assertTrue("the picture is in the bucket", AppRun.server().stored("oss_files").stream()
                .anyMatch(f -> ((Map.Entry<?, ?>) f).getKey().equals(key)));

        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        ImageView picture = FeedTest.row(plaza, "新品上架，欢迎选购").findViewById(R.id.item_plaza_img_url);
        // The uploaded blue picture (not the placeholder shown while it loads).
        AppRun.idleUntil(() -> {
            // Only a BitmapDrawable is examined, so a placeholder of another drawable type keeps
            // the wait going.
            if (!(picture.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            // Thresholds are used instead of an exact colour because JPEG compression can shift
            // the channels slightly.
            return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
        });
        AppRun.show(plaza, null, "published");
    }

    /** A signed-out user who taps compose is sent to the login, not to the compose screen. */
    @Test
    public void composeWhenSignedOutAsksForLoginOnly() {
        // Unlike the other tests, no user is signed in here.
        AppRun.server();
        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        plaza.findViewById(R.id.head_right).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> BaseBroadcast.JUMPLOGIN.equals(i.getAction())));
        // A null means no screen was started beside the login broadcast, so compose did not open.
        assertNull(shadowOf(plaza).getNextStartedActivity());
    }
}
