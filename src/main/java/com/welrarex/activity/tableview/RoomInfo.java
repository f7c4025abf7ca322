package com.welrarex.activity.tableview;

/**
 * One row header of the matrix table: a position (roomType) with the person holding it
 * (roomName), the duty name, and whether the post is filled (hasPerson 0 means vacant).
 */
public class RoomInfo {

    private int roomId;
    private String roomName;
    private String roomType;
    private String dutyName;
    private int hasPerson;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public int getHasPerson() {
        return hasPerson;
    }

    public void setHasPerson(int hasPerson) {
        this.hasPerson = hasPerson;
    }
}
