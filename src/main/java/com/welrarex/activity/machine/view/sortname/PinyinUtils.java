package com.welrarex.activity.machine.view.sortname;

import com.welrarex.utils.PingYinUtil;

/**
 * Pinyin of goods names for the letter index and the search of the goods picker.
 */
public class PinyinUtils {

    /**
     * Full pinyin without tones, e.g. "可乐" gives "kele"; other characters are kept.
     */
    public static String getPingYin(String inputString) {
        return PingYinUtil.getPingYin(inputString);
    }

    /**
     * First letter of each character's pinyin, e.g. "可口可乐" gives "kkkl".
     */
    public static String getFirstSpell(String chinese) {
        return PingYinUtil.converterToFirstSpells(chinese);
    }
}
