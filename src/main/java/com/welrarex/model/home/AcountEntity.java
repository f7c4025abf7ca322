/*
 * Nests code, msg and a DataBean. The DataBean pairs one AcountBean of two floats with a list of
 * DetailBean rows, each holding a long createtime, a float cashs and descs text.
 */
package com.welrarex.model.home;

import java.util.List;

public class AcountEntity {

    public int code;
    public String msg;
    public DataBean data;



    public static class DataBean {

        public AcountBean acounts;
        public List<DetailBean> detail;

        public static class AcountBean {
            public float towards;
            public float acount;
        }

        public static class DetailBean {
            public long createtime;
            public float cashs;
            public String descs;
        }
    }
}
