/* Stand-in for AMap search's Tip (com.amap.api.services.help), which Maven Central does not serve: one input
 * suggestion. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    /**
     * Write-only in this stub: setID stores it but no getter reads it back, unlike AMap's Tip with
     * getPoiID.
     */
    private String poiID;
    private String name;
    private String district;
    private String adcode;
    private String address;
    private String typeCode;
    private LatLonPoint point;

    public void setID(String id) {
        this.poiID = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPostion(LatLonPoint point) {
        this.point = point;
    }

    @Override
    public String toString() {
        return "name:" + name + " district:" + district + " adcode:" + adcode;
    }
}
