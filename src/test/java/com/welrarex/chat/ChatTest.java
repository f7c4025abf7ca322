package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.model.community.CreateGroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Chat: one-to-one reply with read ack; group chat with an @-mention and a recall. */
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

        ChatActivity chat = AppRun.launch(ChatRun.chatIntent("onway2001", "李四", 1));
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("下午到店"));
        EditText input = chat.findViewById(R.id.activity_singlechat_edt_content);
        input.setText("好的，三点见");
        chat.findViewById(R.id.activity_singlechat_btn_send).performClick();
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("好的，三点见"));
        AppRun.show(chat, null, "chat-single");

        EMClient.getInstance().login("onway2001", "", ChatRun.NO_CALLBACK);
        EMConversation customer = EMClient.getInstance().chatManager().getConversation("onway1001");
        assertEquals("好的，三点见", ((EMTextMessageBody) customer.getLastMessage().getBody()).getMessage());
        List<EMMessage> messages = customer.getAllMessages();
        assertTrue("the customer's message was read", messages.get(messages.size() - 2).isAcked());
    }

    /** Group chat: typing @ opens the member picker; the pick travels as em_at_list; a sent message can be recalled. */
    @Test
    public void groupMentionReachesTheMemberAndRecallReplacesTheMessage() throws Exception {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        CreateGroupModel group = ChatRun.createGroup("2001,1101");
        ChatActivity chat = AppRun.launch(ChatRun.chatIntent(group.getGid(), group.getTitle(), 2));
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("张三、李四、王芳(3)"));

        EditText input = chat.findViewById(R.id.activity_singlechat_edt_content);
        // Typing @ opens the picker once the member list has arrived; before that the @ just stays typed.
        Intent[] next = new Intent[1];
        AppRun.idleUntil(() -> {
            input.setText("");
            input.getText().append("@");
            return (next[0] = Shadows.shadowOf(chat).getNextStartedActivity()) != null;
        });
        Intent pick = next[0];
        Activity picker = AppRun.launch(pick);
        AppRun.show(picker, null, "chat-at-picker");
        RecyclerView members = picker.findViewById(R.id.act_creachatgroup_rv);
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_item_city_listview_content).performClick();
        Shadows.shadowOf(chat).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        input.getText().append("看一下");
        chat.findViewById(R.id.activity_singlechat_btn_send).performClick();
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("@李四 看一下"));

        RecyclerView list = chat.findViewById(R.id.activity_singlechat_rv);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chatcontent).performLongClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.withdraw).performClick();
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("您撤回一条消息"));
        AppRun.show(chat, null, "chat-group-recalled");

        EMClient.getInstance().login("onway2001", "", ChatRun.NO_CALLBACK);
        EMMessage received = EMClient.getInstance().chatManager().getConversation(group.getGid()).getLastMessage();
        assertEquals("[\"onway2001\"]", received.getJSONArrayAttribute("em_at_list").toString());
    }

    /** A big-expression message from the customer shows in the one-to-one chat like a text message. */
    @Test
    public void bigExpressionFromTheCustomerShows() {
        AppRun.server();
        ChatRun.sendAs("onway2001", () -> {
            EMMessage expression = EMMessage.createTxtSendMessage("[大笑]", "onway1001");
            expression.setAttribute("em_is_big_expression", true);
            return expression;
        });
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");

        ChatActivity chat = AppRun.launch(ChatRun.chatIntent("onway2001", "李四", 1));
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("[大笑]"));
    }
}
