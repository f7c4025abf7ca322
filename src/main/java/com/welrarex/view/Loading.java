/*
 * Shows a full-screen, non-focusable popup with an optional tip text over an activity's window,
 * and hides or tears it down on request. The popup is inflated once in the constructor. show
 * defers the real display to a task queued on the decor view. canShow is set by show and cleared
 * by dismiss, so a dismiss that arrives before that queued task runs stops the popup from
 * appearing. destory drops the references that show and dismiss rely on, so the object is not
 * usable after it.
 */
package com.welrarex.view;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.R;

public class Loading {
    private Activity mContext;
    private View contentView;
    private TextView tipTV;
    private PopupWindow popupWindow;

    private boolean canShow = false;

    public Loading(Activity context) {
        this.mContext = context;
        init();
    }

    protected void init() {
        // The throwaway LinearLayout is passed only so the root's layout params are resolved;
        // attachToRoot false keeps the inflated view detached.
        contentView = mContext.getLayoutInflater().inflate(
                R.layout.layout_loading, new LinearLayout(mContext.getApplicationContext()), false);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tipTV = (TextView) contentView.findViewById(R.id.load_info_text);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, false);
    }

    public void show(final String tip) {
        canShow = true;
        final View parentView = mContext.getWindow().getDecorView();
        if (parentView == null) {
            return;
        }
        parentView.post(new Runnable() {
            public void run() {
                // A decor view that is not yet attached has no window token and cannot anchor a
                // popup, so the request is dropped rather than retried.
                if (parentView.getWindowToken() == null) {
                    return;
                }
                // A null or empty tip hides the text line, leaving the rest of the loading layout
                // visible.
                if (TextUtils.isEmpty(tip)) {
                    tipTV.setVisibility(View.GONE);
                } else {
                    tipTV.setText(tip);
                    tipTV.setVisibility(View.VISIBLE);
                }
                // When the popup is already showing, only the tip text is updated.
                if (popupWindow.isShowing()) {
                    return;
                }
                // This is checked inside the queued task because dismiss may have run between
                // posting and execution.
                if (canShow) {
                    popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    public void dismiss() {
        canShow = false;
        // The popup is dismissed on the UI thread; calls from other threads are forwarded through
        // runOnUiThread. Exceptions from dismiss are printed and swallowed on both paths.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void destory() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mContext = null;
        contentView = null;
        popupWindow = null;
    }
}
