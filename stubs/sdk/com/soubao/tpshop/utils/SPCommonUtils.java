/* Stand-in for com.soubao.tpshop's SPCommonUtils, which Maven Central does not serve: unit conversion. */
package com.soubao.tpshop.utils;

import android.content.Context;

public class SPCommonUtils {
    /** dp to whole pixels for this display, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** pixels to dp for this display, rounded. */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
