/*
 * Wraps one DataBean holding an img string; getData() returns null when that bean is absent.
 */
package com.welrarex.model.home;

public class UriImgEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
