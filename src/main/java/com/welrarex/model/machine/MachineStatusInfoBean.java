/*
 * Carries a machine status snapshot: identity and location strings, temperature and capacity
 * values, several untyped readings, and a list of FaultBean records. It implements Parcelable, but
 * writeToParcel and the Parcel constructor handle only nine string fields, in one shared order.
 * The five Object fields and the fault list are left null in an unparceled copy. FaultBean is
 * Parcelable too and round-trips all five of its strings the same way. Getters and setters neither
 * validate nor copy.
 */
package com.welrarex.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MachineStatusInfoBean implements Parcelable {
    private String                masterCode;
    private String                machineName;
    private String                address;
    private String                restriction;
    private String                temperature;
    /**
     * These five fields are typed Object, so their runtime type is set by whatever fills the bean.
     * None of them travel through the Parcel.
     */
    private Object                compressor;
    private Object                lighting;
    private Object                todayTurnover;
    private Object                todaySales;
    private Object                lastReplenishmentTime;
    /**
     * Capacities are text. A fill ratio such as current "30" over total "60" gives 0.5 only after
     * the caller parses both.
     */
    private String                totalCapacity;
    private String                currentCapacity;
    /**
     * Coordinates stay as strings, and any numeric parsing is left to callers.
     */
    private String                longitude;
    private String                latitude;
    /**
     * Not part of the parcel form even though FaultBean is Parcelable. getFault returns this
     * stored list itself, not a copy.
     */
    private ArrayList<FaultBean> fault;

    /**
     * Read order must mirror writeToParcel exactly: masterCode, machineName, address, restriction,
     * temperature, totalCapacity, currentCapacity, longitude, latitude.
     */
    protected MachineStatusInfoBean(Parcel in) {
        masterCode = in.readString();
        machineName = in.readString();
        address = in.readString();
        restriction = in.readString();
        temperature = in.readString();
        totalCapacity = in.readString();
        currentCapacity = in.readString();
        longitude = in.readString();
        latitude = in.readString();
    }

    /**
     * Framework entry point for unparceling; it must stay public static final and be named
     * CREATOR.
     */
    public static final Creator<MachineStatusInfoBean> CREATOR = new Creator<MachineStatusInfoBean>() {
        @Override
        public MachineStatusInfoBean createFromParcel(Parcel in) {
            return new MachineStatusInfoBean(in);
        }

        @Override
        public MachineStatusInfoBean[] newArray(int size) {
            return new MachineStatusInfoBean[size];
        }
    };

    public String getMasterCode() {
        return masterCode;
    }

    public void setMasterCode(String masterCode) {
        this.masterCode = masterCode;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRestriction() {
        return restriction;
    }

    public void setRestriction(String restriction) {
        this.restriction = restriction;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public Object getCompressor() {
        return compressor;
    }

    public void setCompressor(Object compressor) {
        this.compressor = compressor;
    }

    public Object getLighting() {
        return lighting;
    }

    public void setLighting(Object lighting) {
        this.lighting = lighting;
    }

    public Object getTodayTurnover() {
        return todayTurnover;
    }

    public void setTodayTurnover(Object todayTurnover) {
        this.todayTurnover = todayTurnover;
    }

    public Object getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(Object todaySales) {
        this.todaySales = todaySales;
    }

    public Object getLastReplenishmentTime() {
        return lastReplenishmentTime;
    }

    public void setLastReplenishmentTime(Object lastReplenishmentTime) {
        this.lastReplenishmentTime = lastReplenishmentTime;
    }

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public String getCurrentCapacity() {
        return currentCapacity;
    }

    public void setCurrentCapacity(String currentCapacity) {
        this.currentCapacity = currentCapacity;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public ArrayList<FaultBean> getFault() {
        return fault;
    }

    public void setFault(ArrayList<FaultBean> fault) {
        this.fault = fault;
    }

    /**
     * Writes the nine strings in the order the constructor reads them. A new field must be added
     * at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(masterCode);
        dest.writeString(machineName);
        dest.writeString(address);
        dest.writeString(restriction);
        dest.writeString(temperature);
        dest.writeString(totalCapacity);
        dest.writeString(currentCapacity);
        dest.writeString(longitude);
        dest.writeString(latitude);
    }

    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Record for one fault. It has the same fields as QrCodeBean.FaultBean, but the two are
     * distinct types and cannot be assigned to each other.
     */
    public static class FaultBean implements Parcelable {

        private String id;
        private String vmCode;
        private String faultType;
        private String faultLevel;
        private String cTime;

        /**
         * Reads id, vmCode, faultType, faultLevel and cTime in the order writeToParcel writes
         * them.
         */
        protected FaultBean(Parcel in) {
            id = in.readString();
            vmCode = in.readString();
            faultType = in.readString();
            faultLevel = in.readString();
            cTime = in.readString();
        }

        /**
         * Required by Android to recreate FaultBean instances and arrays from a Parcel.
         */
        public static final Creator<FaultBean> CREATOR = new Creator<FaultBean>() {
            @Override
            public FaultBean createFromParcel(Parcel in) {
                return new FaultBean(in);
            }

            @Override
            public FaultBean[] newArray(int size) {
                return new FaultBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVmCode() {
            return vmCode;
        }

        public void setVmCode(String vmCode) {
            this.vmCode = vmCode;
        }

        public String getFaultType() {
            return faultType;
        }

        public void setFaultType(String faultType) {
            this.faultType = faultType;
        }

        public String getFaultLevel() {
            return faultLevel;
        }

        public void setFaultLevel(String faultLevel) {
            this.faultLevel = faultLevel;
        }

        public String getCTime() {
            return cTime;
        }

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        /**
         * All five fields are written, so a FaultBean survives a round trip whole, null values
         * included.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(vmCode);
            dest.writeString(faultType);
            dest.writeString(faultLevel);
            dest.writeString(cTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
