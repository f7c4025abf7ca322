/*
 * Nests code, msg and a DataBean holding one ScoreBean of two floats, scores and outscs, plus a
 * list of DetailBean rows, each with its own createtime, scores and descs.
 */
package com.welrarex.model.home;

import java.util.List;

public class IntegralEntity {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public ScoreBean score;
        public List<DetailBean> detail;

        public static class ScoreBean {

            public float scores;
            public float outscs;
        }

        public static class DetailBean {

            public long createtime;
            public float scores;
            public String descs;
        }
    }
}
