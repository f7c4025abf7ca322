/* Stand-in for AMap's GeoFence (com.amap.api.fence), which Maven Central does not serve: one fence (a circle). */
package com.amap.api.fence;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.DPoint;

public class GeoFence implements Parcelable {
    public static final int ADDGEOFENCE_SUCCESS = 0;
    /** The fence could not be made: there is no place search here. */
    public static final int ERROR_CODE_NO_SEARCH = 100;

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_STAYED = 3;

    /**
     * Only a round fence's fields are kept and parcelled; the real GeoFence also carries a fence
     * type, polygon points and place details, which this stub lacks.
     */
    private String fenceId;
    private String customId;
    private DPoint center;
    private float radius;
    private int status = STATUS_UNKNOWN;

    public GeoFence() {
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setCenter(DPoint center) {
        this.center = center;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeParcelable(center, flags);
        dest.writeFloat(radius);
        dest.writeInt(status);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            GeoFence f = new GeoFence();
            f.fenceId = in.readString();
            f.customId = in.readString();
            f.center = in.readParcelable(DPoint.class.getClassLoader());
            f.radius = in.readFloat();
            f.status = in.readInt();
            return f;
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
