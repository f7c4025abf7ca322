/*
 * Writes every message to Logcat at error level under one fixed tag.
 */
package com.welrarex.utils;

import android.util.Log;

public class LogUtil {
    /**
     * 日志打印
     */
    public static void log(String msg) {
        Log.e("howay", msg);
    }
}
