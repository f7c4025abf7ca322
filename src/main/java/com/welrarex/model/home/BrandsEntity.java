/*
 * Wraps code, msg and a DataBean whose store list holds StoreBean entries. Each entry has ids,
 * names, image paths, city, dist, address, a float dis and two rag scores.
 */
package com.welrarex.model.home;

import java.util.List;

public class BrandsEntity {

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
         * store stays null if nothing fills it, so iterating over it needs a null check.
         */
        private List<StoreBean> store;

        public List<StoreBean> getStore() {
            return store;
        }

        /**
         * Each StoreBean is read-only, and every field is a String except dis.
         */
        public static class StoreBean {

            private String store_id;
            private String store_name;
            private String store_img;
            private String store_logo;
            private String city;
            private String dist;
            private String address;
            /**
             * dis is the only numeric field, so stores can be ordered by it directly. The two rag
             * score strings need parsing before they can be compared as numbers.
             */
            private float dis;
            private String rag_quality_score;
            private String rag_service_score;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_img() {
                return store_img;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public String getCity() {
                return city;
            }

            public String getDist() {
                return dist;
            }

            public String getAddress() {
                return address;
            }

            public float getDis() {
                return dis;
            }

            public String getRag_quality_score() {
                return rag_quality_score;
            }

            public String getRag_service_score() {
                return rag_service_score;
            }
        }
    }
}
