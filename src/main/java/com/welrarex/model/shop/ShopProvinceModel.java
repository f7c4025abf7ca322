/*
 * Holds three separate lists, one each of ProvinceInfoBean, CityInfoBean and DistricInfoBean;
 * nothing here links an entry in one list to entries in another.
 */
package com.welrarex.model.shop;

import java.util.List;

public class ShopProvinceModel {

    /**
     * The only list with a setter, so callers can replace it after loading while the city and
     * district lists stay as filled.
     */
    private List<ProvinceInfoBean> province_info;
    private List<CityInfoBean> city_info;
    private List<DistricInfoBean> district_info;

    public List<ProvinceInfoBean> getProvince_info() {
        return province_info;
    }

    public void setProvince_info(List<ProvinceInfoBean> province_info) {
        this.province_info = province_info;
    }

    public List<CityInfoBean> getCity_info() {
        return city_info;
    }

    public List<DistricInfoBean> getDistrict_info() {
        return district_info;
    }

    /**
     * Each nested bean is an id and name String pair read through getters; a list left unfilled is
     * null rather than empty.
     */
    public static class ProvinceInfoBean {

        private String province_id;
        private String province_name;

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }
    }

    public static class CityInfoBean {

        private String city_id;
        private String city_name;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }

    public static class DistricInfoBean {

        private String district_id;
        private String district_name;

        public String getDistrict_id() {
            return district_id;
        }

        public String getDistrict_name() {
            return district_name;
        }
    }
}
