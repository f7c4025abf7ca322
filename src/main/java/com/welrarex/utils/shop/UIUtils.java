package com.welrarex.utils.shop;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.welrarex.global.LSApplication;

/**
 * Resource access without a screen's context, through the application.
 */
public class UIUtils {

    public static Context getContext() {
        return LSApplication.getInstance();
    }

    /** The colour resource resolved with the application's theme. */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }
}
