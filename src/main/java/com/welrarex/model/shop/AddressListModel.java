/*
 * Serializable address record in which every field has a getter and only is_default also has a
 * setter, so it is the one value callers change after the object is filled.
 */
package com.welrarex.model.shop;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding, removing or
 * retyping a field breaks reading back objects serialized before.
 */
public class AddressListModel implements Serializable {

    private String address_id;
    private String consignee;
    private String mobile;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;
    private String detaile_address;
    /**
     * An int, so it reads 0 when never set.
     */
    private int is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDetaile_address() {
        return detaile_address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
