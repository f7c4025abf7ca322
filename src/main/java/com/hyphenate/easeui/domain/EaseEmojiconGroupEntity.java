package com.hyphenate.easeui.domain;

import java.util.List;

/**
 * A page of the emoji menu: the icon on its tab and the expressions it holds.
 */
public class EaseEmojiconGroupEntity {
    private int icon;
    private List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
