/*
 * A plain dialog built from view_integral_dialog; a touch outside it or its OK button dismisses
 * it.
 */
package com.welrarex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.welrarex.R;

/**
 * Explains how points are used when ordering; its button closes it.
 */
public class IntegralDialog extends Dialog {

    public IntegralDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_integral_dialog);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.integral_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
