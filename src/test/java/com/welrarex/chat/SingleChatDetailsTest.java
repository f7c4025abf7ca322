/*
 * Opens the single-chat details screen for the partner onway2001 after giving the staff member one
 * message from that partner. It then checks that do-not-disturb is stored under the partner's IM
 * id and that clearing the history empties the conversation. The screen is started through its
 * static starter from a bare activity, and the started intent is launched.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.chatsingledetailsdate.ChatSingleDetailsDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Single-chat details: the partner's name, do-not-disturb, and clearing the chat history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class SingleChatDetailsTest {

    @Test
    public void detailsShowPartnerAndClearTheHistory() {
        AppRun.server();
        // Sent as the partner before the staff member signs in, so the conversation exists with
        // history to clear.
        ChatRun.sendAs("onway2001", () -> EMMessage.createTxtSendMessage("下午到店", "onway1001"));
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");

        // A plain Activity serves only as the context statrActivity starts from; its next started
        // intent is the details screen.
        Activity home = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        ChatSingleDetailsDataActivity.statrActivity(home, "onway2001");
        Activity details = AppRun.launch(Shadows.shadowOf(home).getNextStartedActivity());
        // "李四" is the partner's name as the details screen shows it.
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).contains("李四"));
        CheckBox disturb = details.findViewById(R.id.activity_chat_single_details_data_cb_disturb);
        disturb.performClick();
        // Stored under the IM id, the key the chat list and chat screen read before notifying.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("dontDisturb", 0).getBoolean("onway2001", false));

        // The clear entry asks first; the count is 0 only after the dialog's affirm button.
        details.findViewById(R.id.activity_chat_single_details_data_rel_clear).performClick();
        AppRun.show(details, ShadowDialog.getLatestDialog(), "single-chat-details");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option_tv_affirm).performClick();
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("onway2001").getAllMsgCount());
    }
}
