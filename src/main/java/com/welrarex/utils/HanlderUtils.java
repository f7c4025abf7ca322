/*
 * One Handler on the main looper, shared by every caller, runs delayed tasks; clearHanlder drops
 * all tasks still pending from any caller.
 */
package com.welrarex.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时执行
 */
public class HanlderUtils {

    private static final HanlderUtils INSTANCE = new HanlderUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HanlderUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The runnable runs on the main thread after delayMillis.
     */
    public void delayExecute(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void clearHanlder() {
        handler.removeCallbacksAndMessages(null);
    }
}
