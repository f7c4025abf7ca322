/*
 * Read-only list of news items, each with title, image and url strings. getList returns the stored
 * list itself, or null when none was assigned.
 */
package com.welrarex.model;

import java.util.List;

public class PostNewsBean {
    private List<NewsItemBean> list;

    public List<NewsItemBean> getList() {
        return list;
    }

    public static class NewsItemBean {
        private String title;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
