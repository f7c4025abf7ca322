/*
 * Wraps a code and a list of news DataBean entries, each with news_title, author, news_img, url
 * and an addtime long.
 */
package com.welrarex.model.home;

import java.util.List;

public class InformationEntity {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String news_title;
        private String author;
        /**
         * addtime is a long whose unit is not fixed here, so check it before treating it as
         * seconds or milliseconds.
         */
        private long addtime;
        private String news_img;
        private String url;

        public String getNews_title() {
            return news_title;
        }

        public String getAuthor() {
            return author;
        }

        public long getAddtime() {
            return addtime;
        }

        public String getNews_img() {
            return news_img;
        }

        public String getUrl() {
            return url;
        }
    }
}
