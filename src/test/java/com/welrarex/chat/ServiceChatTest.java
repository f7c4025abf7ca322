package com.welrarex.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.chat.view.SingleChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Customer-service chat: the robot's menu shows as buttons, and a pick is sent as a message to the service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ServiceChatTest {

    @Test
    public void robotMenuPickIsSentToTheService() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        SingleChatActivity chat = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("ec_chat_id", EaseConstant.IM_NUMBER));
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("订单什么时候发货"));

        LinearLayout menu = find(chat.getWindow().getDecorView(), R.id.llyt_menu);
        menu.getChildAt(1).performClick();
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).indexOf("订单什么时候发货")
                != AppRun.texts(chat.getWindow().getDecorView()).lastIndexOf("订单什么时候发货"));
        AppRun.show(chat, null, "service-chat");
        EMTextMessageBody sent = (EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation(EaseConstant.IM_NUMBER).getLastMessage().getBody();
        assertEquals("订单什么时候发货", sent.getMessage());
    }

    /** The first view with the id in the tree (the list rows are not reachable through findViewById of the activity). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        if (root.getId() == id) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }
}
