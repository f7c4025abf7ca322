/*
 * Shows a progress dialog and closes it, and shows a one-button message alert.
 */
package com.welrarex.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialogUtils {

    /** 显示带提示文字的等待框 */
    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // Back cannot close it, so the caller must keep the returned dialog and pass it to
        // closeDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** 机器操作失败的提示框 */
    public static void putMachine(Context context, String msg) {
        // A null listener means the button only dismisses the alert.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
