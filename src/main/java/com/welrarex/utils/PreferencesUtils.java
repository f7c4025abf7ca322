/*
 * Stores and reads strings, ints and booleans in one private preferences file shared by every
 * caller. Writes go through apply, so they return before the data reaches disk. Reading a key that
 * was never stored gives "", 0 or false.
 */
package com.welrarex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    private static final String NAME = "welrarex_preferences";

    /**
     * Every method goes through here, so all keys live in the one file and clearSharePre wipes all
     * of them.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putSharePre(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putSharePre(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putSharePre(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getSharePreStr(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static int getSharePreInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void clearSharePre(Context context) {
        sp(context).edit().clear().apply();
    }
}
