package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Lets a chat screen draw some messages with rows of its own. getCustomChatRow returns null for
 * a message it leaves to the default rows.
 */
public interface EaseCustomChatRowProvider {

    /** How many custom row types getCustomChatRowType can return (values 1..count). */
    int getCustomChatRowTypeCount();

    /** The custom row type of the message, 0 if none. */
    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
