/*
 * Holds an int code and an ArrayList of address DataBean entries. Each entry has id, consignee,
 * mobile, proviceID, cityID, areaID, street, address and an is_default marker, all Strings.
 */
package com.welrarex.model.home;

import java.io.Serializable;
import java.util.ArrayList;

public class AdressInfoEntity {

    private int code;
    /**
     * data is typed as ArrayList rather than List, so code receiving it must accept the concrete
     * class; it is null until filled.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * DataBean is Serializable while the outer entity is not, so a single address can be
     * serialized on its own.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String consignee;
        private String mobile;
        private String proviceID;
        private String cityID;
        private String areaID;
        private String street;
        private String address;
        private String is_default;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getproviceID() {
            return proviceID;
        }

        public void setproviceID(String proviceID) {
            this.proviceID = proviceID;
        }

        public String getcityID() {
            return cityID;
        }

        public void setcityID(String cityID) {
            this.cityID = cityID;
        }

        public String getareaID() {
            return areaID;
        }

        public void setareaID(String areaID) {
            this.areaID = areaID;
        }

        public String getStreet() {
            return street;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }

        /**
         * is_default is a String with a setter, so a loaded entry can be re-marked locally. Its
         * expected values are not fixed here.
         */
        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
