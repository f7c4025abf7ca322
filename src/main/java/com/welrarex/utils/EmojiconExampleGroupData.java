package com.welrarex.utils;

import com.welrarex.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra group of big expressions offered in the chat input menu beside the default emoji.
 * A click sends the expression's name and identity code as a big-expression message.
 */
public class EmojiconExampleGroupData {

    private static final int[] icons = new int[]{
            R.drawable.emoji_example_received,
            R.drawable.emoji_example_ok,
            R.drawable.emoji_example_thanks,
            R.drawable.emoji_example_like,
    };

    private static final String[] names = new String[]{"收到", "好的", "谢谢", "点赞"};

    private static EaseEmojiconGroupEntity data;

    /**
     * Built once; every call returns the same group, with identity codes "em_example_1" to
     * "em_example_4".
     */
    public static synchronized EaseEmojiconGroupEntity getData() {
        if (data == null) {
            List<EaseEmojicon> emojicons = new ArrayList<>();
            for (int i = 0; i < icons.length; i++) {
                EaseEmojicon emojicon = new EaseEmojicon();
                emojicon.setIcon(icons[i]);
                emojicon.setBigIcon(icons[i]);
                emojicon.setName(names[i]);
                emojicon.setIdentityCode("em_example_" + (i + 1));
                emojicon.setType(EaseEmojicon.Type.BIG_EXPRESSION);
                emojicons.add(emojicon);
            }
            data = new EaseEmojiconGroupEntity(icons[0], emojicons);
        }
        return data;
    }
}
