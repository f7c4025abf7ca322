/* Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which Maven Central does not serve: one
 * answer of a LocationClient. A "no fix" answer has locType TYPE_NO_FIX, latitude/longitude 0 and no address. */
package com.baidu.location;

public class BDLocation {
    /**
     * Only these two codes exist in this stub, and no getLocType reads them back, whereas Baidu's
     * BDLocation names many kinds of fix and failure and offers getLocType.
     */
    public static final int TYPE_NO_FIX = 0;
    public static final int TYPE_FIX = 1;

    private int locType = TYPE_NO_FIX;
    private double latitude;
    private double longitude;
    private String coorType;
    private String time;
    private String addrStr;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
