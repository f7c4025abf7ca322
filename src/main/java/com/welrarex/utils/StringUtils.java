/*
 * Formats text in the device locale and checks 11-digit numbers that start with 1.
 */
package com.welrarex.utils;

import java.util.Locale;

public class StringUtils {

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /** 11 位、1 开头的手机号 */
    public static boolean isPhone(String phone) {
        // matches tests the whole string, so surrounding spaces fail.
        return phone != null && phone.matches("1\\d{10}");
    }
}
