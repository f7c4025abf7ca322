/*
 * Carries everything a red-packet grab needs from the moment the listener is built until the view
 * is clicked, then hands it all to the ChatPresenter. The stored values are the animation, the
 * image view, the dialog, both packet models, a list with a position, the chat message and a
 * string. All fields are final, so every click on the same view replays the same captured values.
 */
package com.welrarex.activity.comminty.newchat;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.model.community.SendRedPacketModel;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public final class GrabRedPacketClickListener implements View.OnClickListener {
    private final ChatPresenter presenter;
    private final AnimationDrawable drawable;
    private final ImageView imageView;
    private final Dialog dialog;
    private final GetRedPacketModel getModel;
    private final SendRedPacketModel sendModel;
    private final List list;
    private final int position;
    private final EMMessage message;
    private final String value;

    public GrabRedPacketClickListener(ChatPresenter presenter, AnimationDrawable drawable, ImageView imageView, Dialog dialog, GetRedPacketModel getModel, SendRedPacketModel sendModel, List list, int position, EMMessage message, String value) {
        this.presenter = presenter;
        this.drawable = drawable;
        this.imageView = imageView;
        this.dialog = dialog;
        this.getModel = getModel;
        this.sendModel = sendModel;
        this.list = list;
        this.position = position;
        this.message = message;
        this.value = value;
    }

    /**
     * Passes the clicked view last, after the stored values, so the presenter works with exactly
     * what was captured at construction.
     */
    public final void onClick(View view) {
        this.presenter._lambda$grabRedPacket$4$ChatPresenter(this.drawable, this.imageView, this.dialog, this.getModel, this.sendModel, this.list, this.position, this.message, this.value, view);
    }
}
