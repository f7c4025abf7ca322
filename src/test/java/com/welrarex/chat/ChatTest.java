package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** One-to-one chat: the customer's message shows, the staff member's reply is sent and reaches the customer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ChatTest {

    @Test
    public void replyInOneToOneChatReachesTheCustomer() {
        AppRun.server();
        ChatRun.sendAs("onway2001", () -> EMMessage.createTxtSendMessage("下午到店", "onway1001"));
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("single_chat_id", "onway2001").putExtra("single_chat_name", "李四").putExtra("chat_type", 1);
        ChatActivity chat = AppRun.launch(intent);
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("下午到店"));
        EditText input = chat.findViewById(R.id.activity_singlechat_edt_content);
        input.setText("好的，三点见");
        chat.findViewById(R.id.activity_singlechat_btn_send).performClick();
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("好的，三点见"));
        AppRun.show(chat, null, "chat-single");
        Dump.tree(chat.findViewById(R.id.act_groupchat_layout_zhong), "");

        EMClient.getInstance().login("onway2001", "", ChatRun.NO_CALLBACK);
        EMConversation customer = EMClient.getInstance().chatManager().getConversation("onway1001");
        assertEquals("好的，三点见", ((EMTextMessageBody) customer.getLastMessage().getBody()).getMessage());
        assertTrue("the customer's message was read", customer.getAllMessages().get(0).isAcked());
    }
}
