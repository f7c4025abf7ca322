/*
 * Does by touch what a user does on the attendance forms: pick a date and then a wheel row, add a
 * photo through the picker, and check that a list shows that photo. todayAt drives two dialogs one
 * after the other. bluePhoto passes results back through two activities. showsBluePhoto tests for
 * the colour bluePhoto paints its image with. All members are static, and the constructor is
 * private.
 */
package com.welrarex.attendance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.view.wheel.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What a user does in the date picker and the wheel dialog of the attendance forms. */
final class Pick {

    /** Taps the field, keeps the date picker on today, then picks a row of the wheel dialog that follows. */
    static void todayAt(View field, int row) {
        field.performClick();
        // The date picker counts as ready once the latest dialog is showing and has its submit
        // button.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit) != null);
        // Submitting without moving the date keeps today.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit).performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.id_wheel_one) != null);
        Dialog wheelDialog = ShadowDialog.getLatestDialog();
        WheelView wheel = wheelDialog.findViewById(R.id.id_wheel_one);
        // The height of one row, taken from the wheel's first child.
        int step = wheel.getChildAt(0).getLayoutParams().height;
        // All three events share one timestamp, so they form a single instant drag.
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Drags up by row steps plus one pixel: with 40 px rows, row 1 moves -41 px, while row 0
        // moves only -1 px.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, -step * row - 1, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, -step * row - 1, 0));
        // tv_sure confirms the wheel's choice and the dialog is expected to close.
        wheelDialog.findViewById(R.id.tv_sure).performClick();
        AppRun.idleUntil(() -> !wheelDialog.isShowing());
    }

    /** Taps the add-picture tile of the list and picks a blue photo in the picker it opens. */
    static void bluePhoto(Activity host, RecyclerView pictures) throws IOException {
        // Written to the host's cache directory under one fixed name, so each call overwrites it.
        File photo = new File(host.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The colour is (30, 136, 229), which is what showsBluePhoto tests for.
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // JPEG at quality 90 is lossy, so showsBluePhoto checks ranges rather than the exact
            // colour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The last child of the list is the add-picture tile.
        pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.image).performClick();
        Intent toPicker = AppRun.nextStarted(host);
        // The picker is built from the intent the host fired; its own request to a system picker
        // is answered below.
        Activity picker = Robolectric.buildActivity(com.zhihu.matisse.ui.MatisseActivity.class, toPicker).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The system picker's answer is the URI of the file written above.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Passes the picker's result back to the host as the result of the host's own request.
        shadowOf(host).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two children once the photo is added: the photo and the add tile.
        AppRun.idleUntil(() -> pictures.getChildCount() == 2);
    }

    /** Whether the first picture of the list shows the blue photo. */
    static boolean showsBluePhoto(RecyclerView pictures) {
        // False until the first item has a bitmap drawable, e.g. while its image is still loading.
        if (pictures.getChildCount() == 0 || !(((ImageView) pictures.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) ((ImageView) pictures.getChildAt(0).findViewById(R.id.image)).getDrawable()).getBitmap();
        // Samples the centre pixel: blue above 200 and red below 60 pass, which fits 229 and 30
        // even after JPEG changes them a little.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    private Pick() {
    }
}
