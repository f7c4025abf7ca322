package com.welrarex.utils.album;

import android.content.Context;

/**
 * Shared list paging size and unit conversion.
 */
public class CommonUtil {

    /** Rows asked for per page by the paged history lists. */
    public static final int PAGECOUNT = 10;

    /**
     * dp to px at the screen density, e.g. 80dp at density 2 gives 160.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
