package com.welrarex.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Chinese to pinyin for the contact lists: full pinyin for sorting, and the index letter shown
 * beside each section. Han characters are turned into toneless pinyin one by one; every other
 * character is kept as it is.
 */
public class PingYinUtil {

    private static Transliterator sHanToLatin;

    /**
     * Full pinyin without tones or spaces, e.g. "张三abc" gives "zhangsanabc". Null gives "".
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < inputString.length(); ) {
            int c = inputString.codePointAt(i);
            if (isHan(c)) {
                out.append(hanToPinyin(c));
            } else {
                out.appendCodePoint(c);
            }
            i += Character.charCount(c);
        }
        return out.toString();
    }

    /**
     * First letter of each character's pinyin, e.g. "张三" gives "zs". Null gives "".
     */
    public static String converterToFirstSpells(String chines) {
        if (chines == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < chines.length(); ) {
            int c = chines.codePointAt(i);
            String pinyin = isHan(c) ? hanToPinyin(c) : "";
            if (pinyin.isEmpty()) {
                out.appendCodePoint(c);
            } else {
                out.append(pinyin.charAt(0));
            }
            i += Character.charCount(c);
        }
        return out.toString();
    }

    /**
     * The section letter of a pinyin string: its first character upper-cased when that is A-Z,
     * otherwise "#". Null or empty gives "#".
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String first = pinyin.substring(0, 1).toUpperCase();
        char c = first.charAt(0);
        if (c >= 'A' && c <= 'Z') {
            return first;
        }
        return "#";
    }

    static boolean isHan(int c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * Toneless lower-case pinyin of one Han character, e.g. '重' gives "zhong".
     */
    static synchronized String hanToPinyin(int c) {
        if (sHanToLatin == null) {
            sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return sHanToLatin.transliterate(new String(Character.toChars(c))).trim();
    }
}
