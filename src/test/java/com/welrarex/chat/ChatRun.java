package com.welrarex.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welrarex.AppRun;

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

    private ChatRun() {
    }
}
