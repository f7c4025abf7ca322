/*
 * Wraps a ListView that shows the messages of one conversation from the chat client's chat
 * manager. init looks up the conversation, installs the adapter and posts the first load; until
 * then refresh and refreshSelectLast do nothing. Each refresh runs on the main thread, copies all
 * the conversation's messages into the adapter's own list and marks them read, so any thread may
 * ask for one. Rows come from the custom provider when it gives one, or else the default text row,
 * and each row receives the click listener and the nick flag when it is bound.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of one conversation. A message gets the row its custom row provider gives, or
 * the default text row.
 */
public class EaseChatMessageList extends RelativeLayout {
    protected ListView listView;
    protected EMConversation conversation;
    protected String toChatUsername;
    protected int chatType;
    protected boolean showUserNick;
    private MessageAdapter messageAdapter;
    private EaseCustomChatRowProvider customChatRowProvider;
    private MessageListItemClickListener itemClickListener;
    /**
     * Bound to the main looper, so posted refreshes touch the adapter and ListView on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        // With normal transcript mode, the list follows new items to the bottom only when the last
        // item is already visible.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the list to the conversation with toChatUsername (chatType 1 one-to-one, 2 group) and
     * shows its messages, the newest at the bottom.
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.customChatRowProvider = customChatRowProvider;
        // The true flag asks the chat manager to create the conversation if it does not exist yet,
        // so conversation is set for the adapter.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        messageAdapter = new MessageAdapter();
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    /**
     * Reads the conversation's messages again and redraws, on the main thread.
     */
    public void refresh() {
        // messageAdapter exists only after init, so calls made before init are ignored.
        if (messageAdapter == null) {
            return;
        }
        handler.post(() -> messageAdapter.refresh());
    }

    /**
     * As refresh, then scrolls to the newest message.
     */
    public void refreshSelectLast() {
        if (messageAdapter == null) {
            return;
        }
        // Refresh and selection run in one posted task, so the count used is the fresh one; e.g.
        // 25 messages select position 24.
        handler.post(() -> {
            messageAdapter.refresh();
            if (messageAdapter.getCount() > 0) {
                listView.setSelection(messageAdapter.getCount() - 1);
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<>();

        void refresh() {
            // The adapter works on its own copy, so messages added to the conversation show only
            // at the next refresh and notify.
            messages = new ArrayList<>(conversation.getAllMessages());
            // Each refresh also clears the conversation's unread state, so showing the list marks
            // its messages read.
            conversation.markAllMessagesAsRead();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null rather than throwing.
            return position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            EaseChatRow row = null;
            if (customChatRowProvider != null) {
                // A provider that returns null for a message falls back to the text row below.
                row = customChatRowProvider.getCustomChatRow(message, position, this);
            }
            if (row == null) {
                row = new EaseChatRowText(getContext(), message, position, this);
            }
            // Binding passes the current listener and showUserNick; changes to either reach rows
            // only as they are bound again.
            row.setUpView(message, position, itemClickListener, showUserNick);
            return row;
        }
    }

    /**
     * Taps on the rows of the list.
     */
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        /** Returns true when the tap was handled, so the row does not handle it as well. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        /**
         * Receives a username rather than a message, so the handler gets only the user's id.
         */
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }
}
