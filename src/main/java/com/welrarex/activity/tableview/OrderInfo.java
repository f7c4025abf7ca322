package com.welrarex.activity.tableview;

import com.welrarex.model.MatrixBean;

import java.util.List;
import java.util.Random;

/**
 * One cell of the matrix table. point 1 means the cell holds staff (the first one's name, join
 * date, uid and score are copied in; staffList is kept only for two or more people), point 2 a
 * vacancy, anything else no access.
 */
public class OrderInfo {

    private String guestName;
    private String joinDate;
    private int point;
    private String score;
    private String uid;
    private List<MatrixBean.YBean.DataBean.StaffListBean> staffList;
    private boolean begin;
    private Status status;

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<MatrixBean.YBean.DataBean.StaffListBean> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<MatrixBean.YBean.DataBean.StaffListBean> staffList) {
        this.staffList = staffList;
    }

    public void setBegin(boolean begin) {
        this.begin = begin;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Cell state left from the table's sample data; the matrix screen fills it at random and
     * nothing reads it.
     */
    public enum Status {
        REVERSE, CHECK_IN, BLANK;

        private static final Random RANDOM = new Random();

        public static Status randomStatus() {
            return values()[RANDOM.nextInt(values().length)];
        }
    }
}
