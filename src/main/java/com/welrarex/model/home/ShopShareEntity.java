/*
 * Holds a share response: a code, a message, and a DataBean with title, description, link and
 * image URL, all read-only.
 */
package com.welrarex.model.home;

public class ShopShareEntity {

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

    /**
     * The same four fields as ShareEntity, but nested one level down and without setters.
     */
    public static class DataBean {

        private String title;
        private String desc;
        private String link;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLink() {
            return link;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
