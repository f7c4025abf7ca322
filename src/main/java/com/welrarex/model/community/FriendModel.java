/*
 * Has no fields of its own and serves only to contain ListBean. Each ListBean is one feed entry:
 * nickname and headimg, a time string, text, images, three counters, is_praise and is_follow
 * flags, and an optional nested RetweetedBean.
 */
package com.welrarex.model.community;

import java.util.List;

public class FriendModel {
    public static class ListBean {
        private String nickname;
        private String headimg;
        private String time;
        private String content;
        private List<String> img_url;
        private int praise_count;
        private int comment_count;
        private int trans_count;
        /**
         * is_praise and is_follow are int flags. There are no setters, so changing either after
         * loading means replacing the whole entry.
         */
        private int is_praise;
        private int is_follow;
        /**
         * Returns null unless a nested entry was filled. The nested entry keeps only a nickname,
         * content and images, with no counters or flags.
         */
        private RetweetedBean retweeted;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImg_url() {
            return img_url;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getTrans_count() {
            return trans_count;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public RetweetedBean getRetweeted() {
            return retweeted;
        }

        public static class RetweetedBean {
            private String nickname;
            private String content;
            private List<String> img_url;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImg_url() {
                return img_url;
            }
        }
    }
}
