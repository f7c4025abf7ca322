/*
 * Write-only holder for a located position: type, latitude and longitude, and address parts from
 * province down to street number.
 */
package com.welrarex.model;

public class BDLocationModel {
    private String type;
    /**
     * lat and lng are strings, so numeric coordinates must be turned into text before setLat and
     * setLng; for example, 31.23 becomes "31.23".
     */
    private String lat;
    private String lng;
    private String city;
    private String province;
    private String district;
    private String street;
    private String streetnumber;

    public void setType(String type) {
        this.type = type;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetnumber(String streetnumber) {
        this.streetnumber = streetnumber;
    }
}
