package com.welrarex.utils.shop;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on decimal strings, exact (BigDecimal), results rounded half-up to two places,
 * e.g. addString2("1.1", "2.25") gives "3.35". Null or empty amounts count as 0; other text that
 * is not a number throws NumberFormatException.
 */
public class DecimalUtils {

    /** The amount with two decimals, e.g. "5" gives "5.00" and "2.345" gives "2.35". */
    public static String round2(String value) {
        return scale2(toDecimal(value));
    }

    /** Sum of all amounts. */
    public static String addString2(String... values) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String value : values) {
            sum = sum.add(toDecimal(value));
        }
        return scale2(sum);
    }

    /** first minus each of the others, e.g. subString2("110", "5", "8") gives "97.00". */
    public static String subString2(String first, String... others) {
        BigDecimal result = toDecimal(first);
        for (String value : others) {
            result = result.subtract(toDecimal(value));
        }
        return scale2(result);
    }

    /** Product of two amounts, e.g. mulString2("2", "3.5") gives "7.00". */
    public static String mulString2(String value1, String value2) {
        return scale2(toDecimal(value1).multiply(toDecimal(value2)));
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    private static String scale2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
