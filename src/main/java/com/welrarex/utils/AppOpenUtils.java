/*
 * Keeps one first-launch flag in a private preferences file and key, both named isFirstRun;
 * getFirstRun reports true until setFirstRun saves false.
 */
package com.welrarex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 判断App是否是首次打开保存数据到本地
 */
public class AppOpenUtils {

    /**
     * 设置(保存)App是否为第一次打开的状态
     */
    public static void setFirstRun(Context context, boolean isFirst) {
        SharedPreferences preferences = context.getSharedPreferences("isFirstRun", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstRun", isFirst);
        editor.apply();
    }

    /**
     * 检查App是否为第一次打开
     */
    public static boolean getFirstRun(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("isFirstRun", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install with nothing saved counts as a first run.
        return preferences.getBoolean("isFirstRun", true);
    }
}
