package com.hyphenate.easeui.widget.chatrow;

/**
 * The "choice" of a robot-menu message ("msgtype" attribute): a title and the items to pick from,
 * or, without a title, a plain content text.
 */
public class EaseChatMenu {
    private String title;
    private String content;
    private MenuItems[] items;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MenuItems[] getItems() {
        return items;
    }

    public static class MenuItems {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
