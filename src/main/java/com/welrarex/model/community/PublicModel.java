/*
 * Holds a list of community posts as ListBean entries. Each entry has the author's uid and
 * nickname, a UserInfo, text content, a time string, image and thumbnail URL lists, praise and
 * follow flags and three counters. An entry may also carry a RetweetedBean with the reposted
 * post's id, content, UserInfo and images. Apart from four setters on ListBean, nothing here
 * assigns the fields, so each stays at its Java default (0 or null) unless filled from outside.
 */
package com.welrarex.model.community;

import java.io.Serializable;
import java.util.List;

public class PublicModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, and so are its UserInfo and RetweetedBean fields, so a single post can be
     * written out together with its nested objects. PublicModel itself is not Serializable, so the
     * list wrapper cannot be written that way.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int uid;
        private String nickname;
        private int trans_id;
        private String content;
        private String time;
        private UserInfo userinfo;
        /**
         * img_url and thumb_url are separate lists and nothing here keeps them the same length, so
         * pairing them by index needs a bounds check on both.
         */
        private List<String> img_url;
        private List<String> thumb_url;
        private int is_praise;
        private int is_follow;
        private int praise_count;
        private int comment_count;
        private int trans_count;
        private RetweetedBean retweeted;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getTrans_id() {
            return trans_id;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public List<String> getImg_url() {
            return img_url;
        }

        public List<String> getThumb_url() {
            return thumb_url;
        }

        public int getIs_praise() {
            return is_praise;
        }

        /**
         * is_praise, is_follow, praise_count and comment_count are the only ListBean fields with
         * setters, so only these four can change on a loaded post. trans_count and the rest keep
         * their first values.
         */
        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getTrans_count() {
            return trans_count;
        }

        public RetweetedBean getRetweeted() {
            return retweeted;
        }

        public static class RetweetedBean implements Serializable {
            private int id;
            private String content;
            private UserInfo userinfo;
            private List<String> img_url;
            private List<String> thumb_url;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public UserInfo getUserinfo() {
                return userinfo;
            }

            public List<String> getImg_url() {
                return img_url;
            }

            public List<String> getThumb_url() {
                return thumb_url;
            }
        }
    }
}
