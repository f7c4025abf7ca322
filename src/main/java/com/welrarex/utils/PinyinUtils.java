package com.welrarex.utils;

import android.text.TextUtils;

/**
 * Index letter of a name for the grouped member lists.
 */
public class PinyinUtils {

    /**
     * The first letter of the name's pinyin in lower case, e.g. "张三" gives "z" and "Tom" gives
     * "T". A name starting with something that is neither Han nor a letter gives that character
     * (callers file it under "#"); a null or empty name gives "#".
     */
    public static String getPinyinFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        int c = name.codePointAt(0);
        if (PingYinUtil.isHan(c)) {
            String pinyin = PingYinUtil.hanToPinyin(c);
            if (!pinyin.isEmpty()) {
                return new String(Character.toChars(pinyin.codePointAt(0)));
            }
        }
        return new String(Character.toChars(c));
    }
}
