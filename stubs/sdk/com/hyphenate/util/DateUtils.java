/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.util;

import java.util.Locale;

public class DateUtils {
    private static final long CLOSE_ENOUGH_MS = 30 * 1000;

    /** Whether two times (ms) are less than 30 seconds apart. */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MS;
    }

    /** Seconds as minutes:seconds, e.g. 75 gives "01:15". */
    public static String toTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
