/*
 * Wraps a list of store records. Each record has an id, store id, name, image, phone, address and
 * a numeric creation time.
 */
package com.welrarex.model.home;

import java.util.List;

public class OrderInfoEntity {

    /**
     * Null, not empty, when nothing has filled it, so callers iterating getData() must check for
     * null first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String store_id;
        private String store_name;
        private String store_img;
        private String mobile;
        private String address;
        /**
         * Held as a long while every other field is a String; this class does not fix its unit.
         */
        private long createtime;

        public String getId() {
            return id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_img() {
            return store_img;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
