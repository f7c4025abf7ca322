/*
 * Wraps code, msg and a DataBean with a price String, a list of Double values and a numlist of
 * Integers.
 */
package com.welrarex.model.home;

import java.util.List;

public class GetPriceModel {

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

        private String price;
        /**
         * list and numlist are separate lists, and nothing here keeps their lengths equal.
         */
        private List<Double> list;
        private List<Integer> numlist;

        public String getPrice() {
            return price;
        }

        public List<Double> getList() {
            return list;
        }

        public List<Integer> getNumlist() {
            return numlist;
        }
    }
}
