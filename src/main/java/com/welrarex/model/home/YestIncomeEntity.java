/*
 * Holds a response with a code, a message, and a DataBean of uid, all_count, score and acount
 * strings.
 */
package com.welrarex.model.home;

public class YestIncomeEntity {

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

    public static class DataBean {

        /**
         * Every value here is a String, so any numeric use needs parsing and a null check.
         */
        private String uid;
        private String all_count;
        private String score;
        private String acount;

        public String getUid() {
            return uid;
        }

        public String getAll_count() {
            return all_count;
        }

        public String getScore() {
            return score;
        }

        public String getAcount() {
            return acount;
        }
    }
}
