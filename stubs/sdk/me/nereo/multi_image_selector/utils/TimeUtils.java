/* Stand-in for multi_image_selector's TimeUtils (me.nereo.multi_image_selector), which Maven Central does not serve,
 * written from this app's calls: chat time labels. Style 1 (conversation lists) is short; style 2 (stamps inside a
 * chat) always carries the clock time. */
package me.nereo.multi_image_selector.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Today "HH:mm"; yesterday "昨天"; earlier in the past week the weekday; earlier this year "M月d日"; older
     * "yyyy年M月d日". Style 2 adds " HH:mm" to every label but today's.
     */
    public static String getNewChatTime(long timeMillis, int style) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String clock = format("HH:mm", timeMillis);
        long days = daysBetween(then, now);
        String label;
        if (days == 0) {
            return clock;
        } else if (days == 1) {
            label = "昨天";
        } else if (days > 1 && days < 7) {
            label = WEEK_DAYS[then.get(Calendar.DAY_OF_WEEK) - 1];
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            label = format("M月d日", timeMillis);
        } else {
            label = format("yyyy年M月d日", timeMillis);
        }
        return style == 2 ? label + " " + clock : label;
    }

    /** Whole calendar days from a to b (negative when a is later). */
    private static long daysBetween(Calendar a, Calendar b) {
        Calendar x = startOfDay(a);
        Calendar y = startOfDay(b);
        long diff = y.getTimeInMillis() - x.getTimeInMillis();
        return Math.round(diff / 86_400_000d);
    }

    private static Calendar startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d;
    }

    private static String format(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
