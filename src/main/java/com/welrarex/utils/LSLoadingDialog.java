/*
 * A dialog whose only content is a ProgressBar, shown while something loads.
 */
package com.welrarex.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LSLoadingDialog extends Dialog {

    public LSLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
