/*
 * Holds one static OSS client for the whole app. setOss stores it and getOss returns it; it stays
 * null until set.
 */
package com.welrarex.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;

public class OssHelper {

    private static OSS oss;

    public static void init(Context context) {
    }

    public static OSS getOss() {
        return oss;
    }

    public static void setOss(OSS oss) {
        OssHelper.oss = oss;
    }
}
