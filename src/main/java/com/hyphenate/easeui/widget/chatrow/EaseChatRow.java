package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import org.json.JSONException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message of the chat list. A subclass inflates its layout into the row (onInflatView), finds
 * its views (onFindViewById) and fills them (onSetUpView); the row itself fills what every layout
 * may share: time stamp (timestamp), avatar (iv_userhead), nick (tv_userid), bubble (bubble),
 * sending spinner (progress_bar) and failure mark (msg_status), and routes their clicks to the
 * list's listener.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflatView();
        timeStampView = findViewById(R.id.timestamp);
        userAvatarView = findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = findViewById(R.id.tv_userid);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        onFindViewById();
    }

    /**
     * Fills the row for the message at this position of the list.
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener,
                          boolean showUserNick) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpBaseView(showUserNick);
        try {
            onSetUpView();
        } catch (HyphenateException | JSONException e) {
            e.printStackTrace();
        }
        setClickListener();
    }

    /**
     * The time stamp shows on the first message and on each message not close in time to the one
     * before it.
     */
    private void setUpBaseView(boolean showUserNick) {
        if (timeStampView != null) {
            EMMessage previous = null;
            if (position > 0 && position - 1 < adapter.getCount()) {
                previous = (EMMessage) adapter.getItem(position - 1);
            }
            if (previous == null || !DateUtils.isCloseEnough(message.getMsgTime(), previous.getMsgTime())) {
                timeStampView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getMsgTime())));
                timeStampView.setVisibility(VISIBLE);
            } else {
                timeStampView.setVisibility(GONE);
            }
        }
        String username = message.direct() == EMMessage.Direct.SEND ? EMClient.getInstance().getCurrentUser() : message.getFrom();
        if (userAvatarView != null && username != null) {
            EaseUserUtils.setUserAvatar(context, username, userAvatarView);
        }
        if (usernickView != null) {
            if (showUserNick && message.direct() == EMMessage.Direct.RECEIVE) {
                EaseUserUtils.setUserNick(message.getFrom(), usernickView);
                usernickView.setVisibility(VISIBLE);
            } else {
                usernickView.setVisibility(GONE);
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    private void setClickListener() {
        View bubble = bubbleLayout != null ? bubbleLayout : this;
        bubble.setOnClickListener(v -> {
            if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                return;
            }
            onBubbleClick();
        });
        bubble.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onBubbleLongClick(message);
            }
            return true;
        });
        if (statusView != null) {
            statusView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onResendClick(message);
                }
            });
        }
        if (userAvatarView != null) {
            final String username = message.direct() == EMMessage.Direct.SEND ? EMClient.getInstance().getCurrentUser() : message.getFrom();
            userAvatarView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(username);
                }
            });
            userAvatarView.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(username);
                }
                return true;
            });
        }
    }

    /**
     * Redraws the list when the message being sent succeeds, fails or makes progress.
     */
    protected void setMessageSendCallback() {
        final Handler handler = new Handler(Looper.getMainLooper());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.post(() -> adapter.notifyDataSetChanged());
            }

            @Override
            public void onError(int code, String error) {
                handler.post(() -> adapter.notifyDataSetChanged());
            }

            @Override
            public void onProgress(int progress, String status) {
                handler.post(() -> onUpdateView());
            }
        });
    }

    /** Inflates the row's layout into the row. */
    protected abstract void onInflatView();

    /** Finds the row's own views. */
    protected abstract void onFindViewById();

    /** Redraws the row while the message changes (e.g. send progress). */
    protected abstract void onUpdateView();

    /** Fills the row's own views from the message. */
    protected abstract void onSetUpView() throws HyphenateException, JSONException;

    /** The bubble was tapped and the list's listener did not take the tap. */
    protected abstract void onBubbleClick();
}
