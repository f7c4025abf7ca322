/*
 * Sends two generated PNG images from the staff account into the one-to-one conversation with
 * onway2001. It then opens the picture gallery for that conversation, switches it to delete mode,
 * ticks one picture and confirms the deletion. The conversation's message count is taken before
 * the gallery opens, so the check can expect exactly one fewer message. After the deletion the
 * selection counter must fall back to zero, and the share button must start no activity.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.util.ChatPicturesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Chat pictures: a chat's photos in a grid by period; one is selected and deleted from the chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ChatPicturesTest {

    @Test
    public void selectedPictureIsDeletedFromTheChat() throws Exception {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        // Two different solid colours give two separate image messages, so the inner grid has at
        // least two cells to choose from.
        for (int color : new int[]{0xFF3366CC, 0xFFCC6633}) {
            // The hex colour is part of the file name, so the two loop passes write separate files
            // instead of overwriting one.
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shelf" + Integer.toHexString(color) + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createImageSendMessage(photo.getAbsolutePath(), false, "onway2001"));
        }

        // Counted after both sends and before the gallery opens; the assertion after the deletion
        // compares against this number.
        int sent = EMClient.getInstance().chatManager().getConversation("onway2001").getAllMsgCount();
        // What the picture viewer's gallery button starts.
        Activity gallery = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ChatPicturesActivity.class)
                .putExtra("chatId", "onway2001").putExtra("chatType", 1));
        RecyclerView groups = gallery.findViewById(R.id.rcy);
        // The outer list holds the period rows, and waiting for row 0 ensures the loaded grid
        // exists before delete mode is switched on.
        AppRun.idleUntil(() -> groups.findViewHolderForAdapterPosition(0) != null);
        gallery.findViewById(R.id.delete).performClick();
        // Row 0 is looked up again after delete mode is switched on, instead of reusing a holder
        // from before the click.
        AppRun.idleUntil(() -> groups.findViewHolderForAdapterPosition(0) != null);
        // Each period row carries its own inner RecyclerView with the same id, so the lookup runs
        // inside the row's item view and not in the activity.
        RecyclerView photos = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcy);
        // Waiting for position 1 confirms that both pictures are bound, so ticking position 0
        // leaves the other one unticked.
        AppRun.idleUntil(() -> photos.findViewHolderForAdapterPosition(1) != null);
        ((CheckBox) photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ck)).setChecked(true);
        AppRun.idleUntil(() -> AppRun.texts(gallery.getWindow().getDecorView()).contains("已选择1个文件"));
        gallery.findViewById(R.id.deletePic).performClick();
        // The confirmation is the latest dialog, the one shown by the delete click, and its right
        // button is what removes the message.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.show(gallery, confirm, "chat-pictures");
        confirm.findViewById(R.id.rightBtn).performClick();
        // With two images sent, the count minus one means only the ticked picture's message was
        // removed.
        assertEquals(sent - 1, EMClient.getInstance().chatManager().getConversation("onway2001").getAllMsgCount());
        // The deleted picture is no longer selected: sharing now forwards nothing.
        AppRun.idleUntil(() -> AppRun.texts(gallery.getWindow().getDecorView()).contains("已选择0个文件"));
        gallery.findViewById(R.id.share).performClick();
        // A null next started activity means no share intent was launched while nothing was
        // selected.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
