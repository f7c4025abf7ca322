package com.welrarex.chat;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welrarex.AppRun;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.model.community.CreateGroupModel;
import com.welrarex.single.EMChatSingleApi;
import com.welrarex.utils.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Small pieces the chat tests share. */
final class ChatRun {

    static final EMCallBack NO_CALLBACK = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /** Another IM user sends the message made after its login (it waits for the receiver's next IM login). */
    static EMMessage sendAs(String imUser, java.util.function.Supplier<EMMessage> message) {
        EMClient.getInstance().login(imUser, "", NO_CALLBACK);
        EMMessage sent = message.get();
        EMClient.getInstance().chatManager().sendMessage(sent);
        return sent;
    }

    /** Waits until the app's IM login (which runs on an io thread) has finished. */
    static void awaitIm(String imUser) {
        AppRun.idleUntil(() -> imUser.equals(EMClient.getInstance().getCurrentUser())
                && EMClient.getInstance().chatManager().getConversation(com.hyphenate.easeui.EaseConstant.IM_NUMBER) != null);
    }

    /** A group chat of the signed-in user and these members, made through the app's own call (easemob/group/create). */
    static CreateGroupModel createGroup(String memberUids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserUid());
        params.put("str_id", memberUids);
        params.put("type", "1");
        return EMChatSingleApi.getInstance().addChatGroup(params).toBlocking().first().getData();
    }

    /** The intent the chat list builds to open a chat (chat type 1: one-to-one, 2: group). */
    static Intent chatIntent(String chatId, String name, int chatType) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("single_chat_id", chatId).putExtra("single_chat_name", name).putExtra("chat_type", chatType);
    }

    private ChatRun() {
    }
}
