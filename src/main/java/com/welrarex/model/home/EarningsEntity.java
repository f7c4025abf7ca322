/*
 * Nests code, msg and a DataBean; unlike Earnings, its time is a long and its count a float.
 */
package com.welrarex.model.home;

public class EarningsEntity {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public long time;
        public float count;
        public int sort;
    }
}
