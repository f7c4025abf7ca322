/*
 * Wraps one DataBean of share content: title, description, link, image URL and a cash string.
 */
package com.welrarex.model.home;

public class ShareUrlEntity {

    /**
     * Null when absent, so getData() must be checked before any of the setters are reached.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String desc;
        private String link;
        private String imgUrl;
        /**
         * The only field with no setter: callers may rewrite title, desc, link and imgUrl, but
         * cash stays as loaded.
         */
        private String cash;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCash() {
            return cash;
        }
    }
}
