/*
 * Read-only record with a cuid, a cstorename and two lists, storelist of StorelistBean and
 * citylist of CitylistBean; no field has a setter.
 */
package com.welrarex.model.store;

import java.util.List;

public class StoreHomeModel {

    private String cuid;
    private String cstorename;
    private List<StorelistBean> storelist;
    private List<CitylistBean> citylist;

    public String getCuid() {
        return cuid;
    }

    public String getCstorename() {
        return cstorename;
    }

    public List<StorelistBean> getStorelist() {
        return storelist;
    }

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    /**
     * Every field is a String, distance included, so sorting or comparing distances needs parsing
     * first.
     */
    public static class StorelistBean {

        private String storeid;
        private String storename;
        private String picurl;
        private String cityname;
        private String distance;

        public String getStoreid() {
            return storeid;
        }

        public String getStorename() {
            return storename;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getCityname() {
            return cityname;
        }

        public String getDistance() {
            return distance;
        }
    }

    /**
     * Holds only cityname, the same field name as in StorelistBean; nothing here links a store to
     * a city entry.
     */
    public static class CitylistBean {

        private String cityname;

        public String getCityname() {
            return cityname;
        }
    }
}
