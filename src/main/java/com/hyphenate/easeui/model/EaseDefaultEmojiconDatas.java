package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.welrarex.R;

/**
 * The default emoji group of the chat input. Each entry is sent as its Unicode emoji text, so
 * the text reads as an emoji even where no icon is drawn; the icons are the f_NNN drawables,
 * f_001 being the group's tab icon.
 */
public class EaseDefaultEmojiconDatas {

    private static final EaseEmojicon[] DATA = {
            new EaseEmojicon(R.drawable.f_001, "\ud83d\ude00"),
            new EaseEmojicon(R.drawable.f_002, "\ud83d\ude01"),
            new EaseEmojicon(R.drawable.f_003, "\ud83d\ude02"),
            new EaseEmojicon(R.drawable.f_004, "\ud83d\ude03"),
            new EaseEmojicon(R.drawable.f_005, "\ud83d\ude09"),
            new EaseEmojicon(R.drawable.f_006, "\ud83d\ude0a"),
            new EaseEmojicon(R.drawable.f_007, "\ud83d\ude0d"),
            new EaseEmojicon(R.drawable.f_008, "\ud83d\ude18"),
            new EaseEmojicon(R.drawable.f_009, "\ud83d\ude1c"),
            new EaseEmojicon(R.drawable.f_010, "\ud83d\ude0e"),
            new EaseEmojicon(R.drawable.f_011, "\ud83d\ude22"),
            new EaseEmojicon(R.drawable.f_012, "\ud83d\ude2d"),
            new EaseEmojicon(R.drawable.f_013, "\ud83d\ude20"),
            new EaseEmojicon(R.drawable.f_014, "\ud83d\ude31"),
            new EaseEmojicon(R.drawable.f_015, "\ud83d\udc4d"),
            new EaseEmojicon(R.drawable.f_016, "\ud83d\udc4f")
    };

    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
