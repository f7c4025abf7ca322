/*
 * Models a store detail response nested as code, then data, then store, then a goods list. Store
 * fields cover name, image, phone, city, dist, address, pprice and two rag score strings. Each
 * goods entry holds a name, logo, goods_price and goods_vprice. Every value is a String, prices
 * and scores included, so callers must parse them before any arithmetic.
 */
package com.welrarex.model.home;

import java.util.List;

public class ShopInfoEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reaching the goods means calling getData().getStore().getGoods(), and any step may be
         * null when the payload omits it.
         */
        private StoreBean store;

        public StoreBean getStore() {
            return store;
        }

        public static class StoreBean {

            private String store_name;
            private String store_img;
            private String mobile;
            private String city;
            private String dist;
            private String address;
            private String pprice;
            /**
             * Scores arrive as strings; a value like "4.5" must be parsed first, and text that is
             * not numeric makes Float.parseFloat throw.
             */
            private String rag_quality_score;
            private String rag_service_score;
            private List<GoodsBean> goods;

            public String getStore_name() {
                return store_name;
            }

            public String getStore_img() {
                return store_img;
            }

            public String getMobile() {
                return mobile;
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

            public String getPprice() {
                return pprice;
            }

            public String getRag_quality_score() {
                return rag_quality_score;
            }

            public String getRag_service_score() {
                return rag_service_score;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {

                private String goods_name;
                private String goods_logo;
                /**
                 * goods_price and goods_vprice are separate strings, and this class does nothing
                 * to relate them.
                 */
                private String goods_price;
                private String goods_vprice;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_logo() {
                    return goods_logo;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_vprice() {
                    return goods_vprice;
                }
            }
        }
    }
}
