/*
 * Null-safe emptiness checks plus conversion between lists and comma-joined strings.
 */
package com.welrarex.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /** 以逗号连接 */
    public static String listToString(List<?> list) {
        if (list == null) {
            return "";
        }
        // Elements containing commas do not round-trip through stringToList.
        return TextUtils.join(",", list);
    }

    /** 逗号分隔的字符串转为列表，空串为空列表 */
    public static List<String> stringToList(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        // split drops trailing empty parts, so "a,,b," gives [a, "", b]; the ArrayList copy makes
        // the result resizable.
        return new ArrayList<>(Arrays.asList(text.split(",")));
    }
}
