package com.welrarex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.R;

/**
 * Message box shown as a popup over a dimmed screen. {@link #setDialogView(String, int)} sets
 * the message and the buttons: type 1 shows only the blue button, -1 the blue and the red one,
 * any other type no button. The buttons do what their listener says; a tap outside the box
 * closes it.
 */
public class PublicDialog extends PopupWindow {

    private final View contentView;
    private final TextView tvMessage;
    private final TextView btnBlue;
    private final TextView btnRed;

    public PublicDialog(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.view_public_dialog, null);
        tvMessage = contentView.findViewById(R.id.public_dialog_message);
        btnBlue = contentView.findViewById(R.id.public_dialog_blue);
        btnRed = contentView.findViewById(R.id.public_dialog_red);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // The popup fills the screen; a tap on the dimmed part outside the box closes it.
        contentView.setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.public_dialog_box).setOnClickListener(v -> {
        });
    }

    public void setDialogView(String message, int type) {
        tvMessage.setText(message);
        btnBlue.setVisibility(type == 1 || type == -1 ? View.VISIBLE : View.GONE);
        btnRed.setVisibility(type == -1 ? View.VISIBLE : View.GONE);
    }

    public void setButtonBlue(String text, View.OnClickListener listener) {
        btnBlue.setText(text);
        btnBlue.setOnClickListener(listener);
    }

    public void setButtonRed(String text, View.OnClickListener listener) {
        btnRed.setText(text);
        btnRed.setOnClickListener(listener);
    }
}
