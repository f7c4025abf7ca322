/*
 * Drives the chat screen against the local server and IM client. A staff reply must reach the
 * customer, who also sees their own message acknowledged. A group @-mention goes through the
 * member picker and is then recalled. Two kinds of file message open through a content uri, and a
 * big-expression message renders as its text. Incoming messages are prepared by logging in as the
 * sender through ChatRun.sendAs before the staff sign-in, so they are waiting when the staff IM
 * login finishes. Checks on the receiving side log in as the other user afterwards and read that
 * user's conversation.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Chat: one-to-one reply with read ack; group chat with an @-mention and a recall; files that open in a viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ChatTest {

    @Test
    public void replyInOneToOneChatReachesTheCustomer() {
        AppRun.server();
        // Sent before the staff sign-in, so the message is already in the conversation when the
        // chat opens.
        ChatRun.sendAs("onway2001", () -> EMMessage.createTxtSendMessage("下午到店", "onway1001"));
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");

        ChatActivity chat = AppRun.launch(ChatRun.chatIntent("onway2001", "李四", 1));
        // Seeing the incoming text means the history has loaded before anything is typed.
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("下午到店"));
        EditText input = chat.findViewById(R.id.activity_singlechat_edt_content);
        input.setText("好的，三点见");
        chat.findViewById(R.id.activity_singlechat_btn_send).performClick();
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("好的，三点见"));
        AppRun.show(chat, null, "chat-single");

        // Logging in as the customer switches the IM client's current user, so the conversation
        // fetched next is the customer's side of the chat.
        EMClient.getInstance().login("onway2001", "", ChatRun.NO_CALLBACK);
        EMConversation customer = EMClient.getInstance().chatManager().getConversation("onway1001");
        // The last message on the customer's side must be the staff reply.
        assertEquals("好的，三点见", ((EMTextMessageBody) customer.getLastMessage().getBody()).getMessage());
        List<EMMessage> messages = customer.getAllMessages();
        // The message before the reply is the customer's own, and isAcked on it shows that staff
        // read it.
        assertTrue("the customer's message was read", messages.get(messages.size() - 2).isAcked());
    }

    /** Group chat: typing @ opens the member picker; the pick travels as em_at_list; a sent message can be recalled. */
    @Test
    public void groupMentionReachesTheMemberAndRecallReplacesTheMessage() throws Exception {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        // Two members plus the signed-in owner make three, which matches the (3) in the title
        // awaited below.
        CreateGroupModel group = ChatRun.createGroup("2001,1101");
        ChatActivity chat = AppRun.launch(ChatRun.chatIntent(group.getGid(), group.getTitle(), 2));
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("张三、李四、王芳(3)"));

        EditText input = chat.findViewById(R.id.activity_singlechat_edt_content);
        // Typing @ opens the picker once the member list has arrived; before that the @ just stays typed.
        Intent[] next = new Intent[1];
        // Each poll clears the input and appends @ again, retrying until the member list has
        // arrived and the picker starts; the started intent is kept in next.
        AppRun.idleUntil(() -> {
            input.setText("");
            input.getText().append("@");
            return (next[0] = Shadows.shadowOf(chat).getNextStartedActivity()) != null;
        });
        Intent pick = next[0];
        Activity picker = AppRun.launch(pick);
        AppRun.show(picker, null, "chat-at-picker");
        RecyclerView members = picker.findViewById(R.id.act_creachatgroup_rv);
        // Position 0 is the first member in the picker; the em_at_list assertion at the end
        // expects it to be onway2001.
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_item_city_listview_content).performClick();
        // Robolectric delivers results only when asked, so the picker's result code and intent are
        // passed to the chat here.
        Shadows.shadowOf(chat).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        input.getText().append("看一下");
        chat.findViewById(R.id.activity_singlechat_btn_send).performClick();
        // The input now holds the mention inserted from the result followed by the typed text.
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("@李四 看一下"));

        RecyclerView list = chat.findViewById(R.id.activity_singlechat_rv);
        // Position 0 is the only message in the new group, and long-pressing its text opens the
        // message menu with the withdraw entry.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chatcontent).performLongClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.withdraw).performClick();
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("您撤回一条消息"));
        AppRun.show(chat, null, "chat-group-recalled");

        EMClient.getInstance().login("onway2001", "", ChatRun.NO_CALLBACK);
        EMMessage received = EMClient.getInstance().chatManager().getConversation(group.getGid()).getLastMessage();
        // On the mentioned member's side, em_at_list must be a JSON array that holds exactly that
        // member's id.
        assertEquals("[\"onway2001\"]", received.getJSONArrayAttribute("em_at_list").toString());
    }

    /** A file from the customer opens in a viewer, which reads it through the uri that it is handed. */
    @Test
    public void aFileInTheChatOpensInAViewer() throws Exception {
        AppRun.server();
        // The file is written under the external files directory so it has a real path for
        // createFileSendMessage to send.
        File report = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "周报.txt");
        Files.write(report.toPath(), "本周完成".getBytes(StandardCharsets.UTF_8));
        ChatRun.sendAs("onway2001", () -> EMMessage.createFileSendMessage(report.getPath(), "onway1001"));
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        AppRun.filesAsOnAPhone();

        ChatActivity chat = AppRun.launch(ChatRun.chatIntent("onway2001", "李四", 1));
        AppRun.idleUntil(() -> AppRun.withText(chat.getWindow().getDecorView(), "周报.txt") != null);
        View bubble = AppRun.withText(chat.getWindow().getDecorView(), "周报.txt");
        // Walks up from the text view to the enclosing view whose id is bubble, and that view
        // receives the click.
        while (bubble.getId() != R.id.bubble) {
            bubble = (View) bubble.getParent();
        }
        bubble.performClick();
        // A null latest toast means that opening the file showed no error.
        assertNull("no failure shown", ShadowToast.getTextOfLatestToast());
        Intent viewer = Shadows.shadowOf(chat).getNextStartedActivity();
        // Reading the intent's data uri through the content resolver proves the viewer is handed a
        // readable uri holding the original contents.
        try (InputStream in = chat.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals("本周完成", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A file that the back office pushes into the chat is fetched to the phone on a tap, then opens in a viewer. */
    @Test
    public void aPushedFileIsFetchedAndOpensInAViewer() throws Exception {
        AppRun.server();
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "月报.txt");
        Files.write(source.toPath(), "本月完成".getBytes(StandardCharsets.UTF_8));
        // The file attribute carries the pushed metadata, and its fileUrl points at the cached
        // source that the fetch step retrieves.
        JSONObject pushed = new JSONObject().put("title", "月报").put("dateType", "3").put("icoUrl", "")
                .put("fileName", "月报.txt").put("fileUrl", source.getPath());
        ChatRun.sendAs("onway2001", () -> {
            EMMessage push = EMMessage.createFileSendMessage(source.getPath(), "onway1001");
            push.setAttribute("file", pushed);
            return push;
        });
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        AppRun.filesAsOnAPhone();

        ChatActivity chat = AppRun.launch(ChatRun.chatIntent("onway2001", "李四", 1));
        // The row is found by the received-file layout id instead of by its text.
        AppRun.idleUntil(() -> AppRun.first(chat.getWindow().getDecorView(), v -> v.getId() == R.id.ease_row_received_file_rel) != null);
        AppRun.first(chat.getWindow().getDecorView(), v -> v.getId() == R.id.ease_row_received_file_rel).performClick();
        // The tap starts a fetch screen and not the viewer; the viewer intent is read from the
        // fetch activity after it finishes.
        Activity fetch = AppRun.launch(AppRun.nextStarted(chat));
        AppRun.idleUntil(fetch::isFinishing);
        Intent viewer = Shadows.shadowOf(fetch).getNextStartedActivity();
        try (InputStream in = fetch.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals("本月完成", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A big-expression message from the customer shows in the one-to-one chat like a text message. */
    @Test
    public void bigExpressionFromTheCustomerShows() {
        AppRun.server();
        ChatRun.sendAs("onway2001", () -> {
            EMMessage expression = EMMessage.createTxtSendMessage("[大笑]", "onway1001");
            // The em_is_big_expression flag marks the text message as a big expression; the test
            // then checks that its text still shows.
            expression.setAttribute("em_is_big_expression", true);
            return expression;
        });
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");

        ChatActivity chat = AppRun.launch(ChatRun.chatIntent("onway2001", "李四", 1));
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("[大笑]"));
    }
}
