/*
 * Shows two confirmation dialogs built from the same layout, one to turn password-free payment off
 * and one to turn it on, and starts the matching server request when the chosen button is tapped.
 * Each dialog call stores its activity in myActivity, which the request observers later use to
 * show toasts or to launch the Alipay signing link. A successful unsign calls the registered
 * FreeMiCallback through doUnSignMethod, so setCallBack must run before an unsign can complete.
 * signFreeMi does not call doSignMethod.
 */
package com.welrarex.activity.machine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.FreeMiCallback;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;

import java.net.URISyntaxException;

public class FreeMiDialogUtils {
    /**
     * Holds the last activity passed to either dialog until it is destroyed. Pending requests toast
     * and launch on it, so
     * a newer dialog redirects older results.
     */
    public static Activity myActivity;
    private static FreeMiCallback mCallBack;

    /**
     * Registers a destroy callback that clears myActivity only if it still points at this
     * activity, so destroying an older activity does not wipe a newer one stored since.
     */
    private static void holdActivity(final Activity activity) {
        myActivity = activity;
        ActivityDestroyWatch.onDestroyed(activity, () -> {
            if (myActivity == activity) {
                myActivity = null;
            }
        });
    }

    /**
     * Replaces any earlier callback, so one callback serves both dialogs. doUnSignMethod and
     * doSignMethod call it without a null check.
     */
    public static void setCallBack(FreeMiCallback callBack) {
        mCallBack = callBack;
    }
    public static void doUnSignMethod() {
        mCallBack.unSignCallback();
    }
    public static void doSignMethod() {
        mCallBack.signCallback();
    }


    /**
     * Builds the turn-off dialog. The four strings fill the layout's cancel, title, content and
     * confirm views. A null argument shows as the text "null" because of the string concatenation.
     */
    public static Dialog unSignDialog(Activity activity, String cancle, String title, String content, String confirm) {
        holdActivity(activity);
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View customView = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tvCancle = (TextView) customView.findViewById(R.id.tv_cancle);
        tvCancle.setText("" + cancle);
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        tvTitle.setText("" + title);
        TextView tvContent = (TextView) customView.findViewById(R.id.tv_content);
        tvContent.setText("" + content);
        TextView tvConfirm = (TextView) customView.findViewById(R.id.tv_confirm);
        tvConfirm.setText("" + confirm);
        // Here the cancel-side view starts the unsign request and the confirm-side view only
        // dismisses, the reverse of signDialog, so the caller's labels decide which button reads
        // as turn off.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                unsignFreeMi();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(customView);
        dialog.show();

        // Width is 40% of the display height: on a display 1920 px high the dialog is 768 px wide.
        // Because it is not cancelable, Back and outside taps do not close it; only the buttons or
        // closeDialog do.
        WindowManager wm = activity.getWindowManager();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        params.width = (int) (d.getHeight() * 0.4);
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);

        return dialog;
    }

    public static Dialog signDialog(Activity activity, String cancle, String title, String content, String confirm) {
        holdActivity(activity);
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View customView = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tvCancle = (TextView) customView.findViewById(R.id.tv_cancle);
        tvCancle.setText("" + cancle);
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        tvTitle.setText("" + title);
        TextView tvContent = (TextView) customView.findViewById(R.id.tv_content);
        tvContent.setText("" + content);
        TextView tvConfirm = (TextView) customView.findViewById(R.id.tv_confirm);
        tvConfirm.setText("" + confirm);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Only the confirm-side view starts the sign request. The cancel-side view just dismisses.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                signFreeMi();
            }
        });
        dialog.setContentView(customView);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        params.width = (int) (d.getHeight() * 0.4);
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Handles the reply against whatever myActivity holds when it arrives, not the dialog that
     * started it. A newer dialog therefore receives the toast.
     */
    private static void unsignFreeMi() {

        RetrofitManager.getInstance().getMachineService()
                .unSignContract()
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (myActivity != null) {
                            Toast.makeText(myActivity, "您已关闭免密支付", Toast.LENGTH_SHORT).show();
                        }
                        // The callback runs even when no activity is held, so it can fire after
                        // the dialog's activity is gone.
                        doUnSignMethod();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        if (myActivity != null) {
                            Toast.makeText(myActivity, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private static void signFreeMi() {

        // The server returns the signing parameters as a string, which is appended as is to the
        // Alipay deep link below.
        RetrofitManager.getInstance().getMachineService()
                .signContract("lscf://freemi", "APP")
                .compose(TransformUtils.<String>defaultSchedulers())
                .subscribe(new ExceptionObserver<String>() {


                    @Override
                    protected void onError(ApiException ex) {

                        if (myActivity != null) {
                            Toast.makeText(myActivity, "" + ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String data) {

                        try {
                            // parseUri with URI_INTENT_SCHEME turns the link into a view intent. A
                            // malformed link is only printed to the log, so the user sees nothing.
                            Intent intent = Intent.parseUri("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + data, Intent.URI_INTENT_SCHEME);
                            // With no activity held, the link is dropped without any message.
                            if (myActivity != null) {
                                myActivity.startActivity(intent);
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Accepts null and skips dialogs already dismissed, so calling it repeatedly is harmless.
     */
    public static void closeDialog(Dialog mDialogUtils) {
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();

        }
    }
}
