/*
 * Holds a VIP price response: level id and name plus payacount as a float, 6280 in the sample.
 */
package com.welrarex.model.home;

public class VipPriceEntity {

    /**
     * code : 0
     * data : {"level_id":11,"level_name":"省级经济人VIP","payacount":6280}
     * msg :
     */

    public int code;
    public DadaBean data;
    public String msg;

    public static class DadaBean {

        public int level_id;
        public String level_name;
        public float payacount;
    }
}
