package com.hyphenate.easeui.widget.chatrow;

import java.util.List;

/**
 * Payload of the weekly group-earnings row (JSON in the "onwaygroup" attribute): the members with
 * the highest earnings, best first.
 */
public class EaseChatGroupEarnings {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nickname;
        private String headimg;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
