/* Stand-in for BigImageViewPager's PhoneUtil (cc.shinichi.library, not served by Maven Central). */
package cc.shinichi.library.tool.ui;

import android.content.Context;

public class PhoneUtil {
    /** dp to whole pixels for this display, rounded. */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
