/*
 * Turns any broadcast into a callback: onReceive ignores the intent's action and extras and hands
 * the conversation list given at construction to the listener's onListChange, so the listener must
 * be non-null before the receiver is registered.
 */
package com.hyphenate.easeui.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.easeui.widget.EaseConversationList;

public class MyReceiver extends BroadcastReceiver {

    private OnTextChangeListener listener;
    private EaseConversationList list;

    public MyReceiver(OnTextChangeListener listener, EaseConversationList list) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onListChange(list);
    }

    public interface OnTextChangeListener {
        void onListChange(EaseConversationList list);
    }

}
