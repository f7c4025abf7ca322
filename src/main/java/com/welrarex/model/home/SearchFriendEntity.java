/*
 * Holds a search result: a code, a message, and one DataBean with uid, nickname, head image and an
 * is_friend integer.
 */
package com.welrarex.model.home;

public class SearchFriendEntity {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String uid;
        private String nickname;
        private String headimg;
        /**
         * An int flag that reads 0 when unset, so a missing value cannot be told apart from an
         * explicit 0.
         */
        private int is_friend;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getIs_friend() {
            return is_friend;
        }
    }
}
