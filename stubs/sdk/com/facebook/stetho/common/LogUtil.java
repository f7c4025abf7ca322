/* Stand-in for Stetho's LogUtil (com.facebook.stetho.common), which Maven Central does not serve here: writes to
 * android.util.Log under the tag "stetho". */
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "stetho";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable t, String message) {
        Log.e(TAG, message, t);
    }
}
