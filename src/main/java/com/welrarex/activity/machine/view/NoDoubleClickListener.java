/*
 * Forwards a click only when more than a second has passed since the last forwarded click; dropped
 * clicks do not reset the timer.
 */
package com.welrarex.activity.machine.view;

import android.view.View;

/**
 * 忽略 1 秒内的重复点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
