/*
 * Holds a search response of code, msg and a data block listing stores, each with id, logo,
 * content, image and lat fields.
 */
package com.welrarex.model.home;

import java.util.List;

public class SearchEntity {

    /**
     * code : 0
     * msg :
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<StoreDataBean> store;

        public static class StoreDataBean {
            /**
             * store_id : 103419
             * lat : 235
             */

            public String store_id;
            public String store_logo;
            public String store_content;
            public String store_img;
            /**
             * Text, not a number, so numeric use needs parsing.
             */
            public String lat;
        }
    }
}
