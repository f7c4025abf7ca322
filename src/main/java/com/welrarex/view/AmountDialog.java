/*
 * Shows a content string in a dialog with a single cancel button, which notifies the listener and
 * then dismisses. Tapping outside does not close it.
 */
package com.welrarex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarex.R;

/**
 * 消息详情弹框
 */
public class AmountDialog extends Dialog {
    private String content;


    private TextView tv_cancel;
    private TextView tv_content;
    private onCancelListener listener;

    public AmountDialog(Context context) {
        super(context);
    }

    /**
     * The only constructor that sets content; the others leave it null.
     */
    public AmountDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    protected AmountDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_amount);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel.setOnClickListener(v -> {
            // The listener is called without a check, so setListener must come before the button
            // is tapped. It runs before dismiss.
            listener.onClick();
            dismiss();
        });
        tv_content.setText(content);
    }

    public interface onCancelListener{
        void onClick();
    }

    public void setListener(onCancelListener listener){
        this.listener = listener;
    }
}
