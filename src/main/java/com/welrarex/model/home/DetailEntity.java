/*
 * Wraps an int code and a DataBean holding a single text string; data is null unless it is filled.
 */
package com.welrarex.model.home;

public class DetailEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String text;

        public String getText() {
            return text;
        }
    }
}
