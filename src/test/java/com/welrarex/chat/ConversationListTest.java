/*
 * Two messages reach the staff account before sign-in, one from the customer onway2001 and one
 * from onway_1. The home screen's chat tab must list the customer's conversation along with a
 * system-notice entry showing the second message. Tapping row 0 must start ChildChatActivity,
 * whose folded list shows the notice, its text and a further reminder entry.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.ChildChatActivity;
import com.welrarex.activity.HomeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * The chat tab: a customer's message shows as a conversation with its unread count, a system notice
 * folds into the first row, and that row opens the folded list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ConversationListTest {

    @Test
    public void chatTabListsConversationsAndFoldsSystemNotices() {
        AppRun.server();
        ChatRun.sendAs("onway2001", () -> EMMessage.createTxtSendMessage("下午到店", "onway1001"));
        // Only this message, from onway_1, is expected under the system-notice label, both in the
        // tab and in the folded list.
        ChatRun.sendAs("onway_1", () -> EMMessage.createTxtSendMessage("明天盘点", "onway1001"));
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");

        HomeMainActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        // Seeing the customer's text confirms that conversations have loaded before the list is
        // inspected.
        AppRun.idleUntil(() -> AppRun.texts(home.getWindow().getDecorView()).contains("下午到店"));
        AppRun.show(home, null, "chat-tab");
        List<String> texts = AppRun.texts(home.getWindow().getDecorView());
        // texts.toString() is used as the failure message, so every visible string is printed if
        // an expected one is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("李四", "系统通知", "明天盘点")));

        RecyclerView list = home.findViewById(R.id.fragment_main_swipemenu_lv);
        // Row 0 is the folded notice row, and its click must open ChildChatActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = AppRun.nextStarted(home);
        assertEquals(ChildChatActivity.class.getName(), next.getComponent().getClassName());
        Activity folded = AppRun.launch(next);
        AppRun.show(folded, null, "chat-folded");
        assertTrue(AppRun.texts(folded.getWindow().getDecorView()).containsAll(Arrays.asList("系统通知", "明天盘点", "审批提醒")));
    }
}
