/*
 * Read-only record holding a nickname, a head_portrait string and a list of ContentResultBean
 * entries; no field has a setter.
 */
package com.welrarex.model.shop;

import java.util.List;

public class BusinessInfoModel {

    private String nickname;
    private String head_portrait;
    /**
     * Stays null, not empty, when never filled, so check before iterating.
     */
    private List<ContentResultBean> content_result;

    public String getNickname() {
        return nickname;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public List<ContentResultBean> getContent_result() {
        return content_result;
    }

    /**
     * Static nested, so entries are built without an outer instance; its four String fields have
     * getters only.
     */
    public static class ContentResultBean {

        private String content_id;
        private String title;
        private String content;
        private String title_image_path;

        public String getContent_id() {
            return content_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTitle_image_path() {
            return title_image_path;
        }
    }
}
