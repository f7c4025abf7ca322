package com.welrarex.activity.machine.view.TimePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welrarex.R;

/**
 * What both pickers share: a dialog at the bottom of the screen whose top bar holds the cancel
 * button, the title and the submit button. Cancel only closes; submit hands the choice to
 * {@link #onSubmit(View)} and then closes.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final View contentView;
    private final Dialog dialog;
    protected final TextView btnCancel;
    protected final TextView btnSubmit;
    protected final TextView tvTitle;

    protected BasePickerView(Context context, int layoutRes) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        btnCancel = contentView.findViewById(R.id.picker_btn_cancel);
        btnSubmit = contentView.findViewById(R.id.picker_btn_submit);
        tvTitle = contentView.findViewById(R.id.picker_tv_title);
        btnCancel.setOnClickListener(v -> dismiss());
        btnSubmit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
    }

    /**
     * Applies the top bar settings collected by a builder; a 0 size or colour keeps the layout's.
     */
    protected void applyTopBar(String cancelText, String submitText, String title, int cancelColor,
                               int submitColor, int titleColor, int buttonSize, int titleSize,
                               boolean outSideCancelable) {
        if (cancelText != null) btnCancel.setText(cancelText);
        if (submitText != null) btnSubmit.setText(submitText);
        if (title != null) tvTitle.setText(title);
        if (cancelColor != 0) btnCancel.setTextColor(cancelColor);
        if (submitColor != 0) btnSubmit.setTextColor(submitColor);
        if (titleColor != 0) tvTitle.setTextColor(titleColor);
        if (buttonSize > 0) {
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
            btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
        }
        if (titleSize > 0) tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    /**
     * Called when submit is tapped, before the picker closes.
     */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
