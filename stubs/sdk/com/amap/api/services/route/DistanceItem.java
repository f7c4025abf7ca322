/* Stand-in for AMap search's DistanceItem (com.amap.api.services.route), which Maven Central does not serve: the
 * distance from one origin to the destination. */
package com.amap.api.services.route;

public class DistanceItem {
    private int originId;
    private int destId;
    private float distance;
    private float duration;
    private int errorCode;
    private String errorInfo;

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public void setDestId(int destId) {
        this.destId = destId;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /** Seconds (0 when unknown). */
    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
