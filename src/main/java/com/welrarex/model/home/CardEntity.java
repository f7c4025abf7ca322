/*
 * Wraps a code and a DataBean with cardcode, acount, score and str, all read-only Strings.
 */
package com.welrarex.model.home;

public class CardEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cardcode;
        private String acount;
        /**
         * score is text, so numeric use needs parsing; data stays null unless it is filled.
         */
        private String score;
        private String str;

        public String getCardcode() {
            return cardcode;
        }

        public String getAcount() {
            return acount;
        }

        public String getScore() {
            return score;
        }

        public String getStr() {
            return str;
        }
    }
}
