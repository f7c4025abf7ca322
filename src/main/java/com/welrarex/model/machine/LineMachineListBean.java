package com.welrarex.model.machine;

// LineMachineActivity reads a tapped machine row as a LineListBean (its code is the machine id).
public class LineMachineListBean extends LineListBean {

    private String machineName;
    private String lackNum;
    private String totalCapacity;
    private String currentCapacity;
    private String latitude;
    private String longitude;

    public String getMachineName() {
        return machineName;
    }

    public String getLackNum() {
        return lackNum;
    }

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public String getCurrentCapacity() {
        return currentCapacity;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
