/* Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi), which Maven Central does not serve. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static volatile Context context;

    public static void initialize(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

}
