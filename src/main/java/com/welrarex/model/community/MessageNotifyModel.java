/*
 * Holds a list of notices. Each has an int operate code, a topic_id, an is_read flag, a title,
 * content, a time string and the related UserInfo. There are no setters, so marking an entry read
 * in memory means replacing it.
 */
package com.welrarex.model.community;

import java.util.List;

public class MessageNotifyModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int operate;
        private int topic_id;
        private int is_read;
        private String title;
        private String content;
        private String time;
        private UserInfo userinfo;

        public int getOperate() {
            return operate;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getTitle() {
            return title;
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
    }
}
