/*
 * Draws one chat message as text inside the base chat row. The base constructor calls
 * onInflatView, which picks the layout by message direction, and then onFindViewById to find the
 * content view; setUpView later calls onSetUpView to fill it. For sent messages it registers the
 * send callback, whose progress events call onUpdateView.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;

/**
 * The default row: a text message with its emoji drawn, or the one-line digest of any other
 * message (e.g. "[图片]"). Shows the sending state of sent messages and acks read received
 * one-to-one messages.
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // The layout is chosen once, from the message passed to the constructor; setUpView later
        // swaps in a new message but never inflates again.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE
                ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onUpdateView() {
        // Redraws the whole list through the adapter, not just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)),
                TextView.BufferType.SPANNABLE);
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE counts as failed here as well as FAIL, so a message not yet handed to sending
            // shows the resend mark; only INPROGRESS shows the spinner.
            boolean failed = message.status() == EMMessage.Status.FAIL || message.status() == EMMessage.Status.CREATE;
            if (progressBar != null) {
                progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
            }
            if (statusView != null) {
                statusView.setVisibility(failed ? VISIBLE : GONE);
            }
        } else if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            // A failed ack is only logged, and the row still draws.
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Text rows do nothing when the list's listener leaves a bubble tap unhandled.
     */
    @Override
    protected void onBubbleClick() {
    }
}
