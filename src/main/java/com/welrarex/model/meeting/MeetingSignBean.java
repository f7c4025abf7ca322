/*
 * Holds sign-in figures for one meeting: four counts and a list of attendee rows, each row a flat
 * record of one person's name, avatar, states and sign-in time. Nothing computes the counts from
 * the list, so they can disagree with its size. Counts default to 0 and the list to null.
 */
package com.welrarex.model.meeting;

import java.util.List;

/**
 * 会议 -- 签到信息 实体
 */
public class MeetingSignBean {

    private int actual;  //签到实际人数
    private int absent;
    private int due;
    private int late;
    /**
     * The getter returns the stored list itself rather than a copy, so adding or removing rows
     * through it changes this bean.
     */
    private List<AttendStaffBean> attendStaff;

    public int getAbsent() {
        return absent;
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }


    public int getDue() {
        return due;
    }

    public void setDue(int due) {
        this.due = due;
    }


    public int getLate() {
        return late;
    }

    public void setLate(int late) {
        this.late = late;
    }


    public List<AttendStaffBean> getAttendStaff() {
        return attendStaff;
    }

    public void setAttendStaff(List<AttendStaffBean> attendStaff) {
        this.attendStaff = attendStaff;
    }

    /**
     * One attendee row. The ids id, uid and journalId are separate ints that default to 0, so an
     * unset id reads as 0 rather than as missing.
     */
    public static class AttendStaffBean {

        private String realName;
        /**
         * Held as text, not a number, so any arithmetic needs parsing first.
         */
        private String scoreKpi;                    //AI数/点赞数
        private int journalId;
        private String refuseCause;                  //未参会原因
        private int status;
        /**
         * joinState is an int code while joinStateStr is text. Nothing here keeps the two in step,
         * so setting one leaves the other as it was.
         */
        private int joinState;
        private int id;
        private int roleType;
        /**
         * Stored as an int with no conversion in this class, and it reads 0 when never set.
         */
        private int signInTime;
        private String avatar;
        private int uid;
        private String joinStateStr;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getJoinState() {
            return joinState;
        }

        public void setJoinState(int joinState) {
            this.joinState = joinState;
        }

        public String getJoinStateStr() {
            return joinStateStr;
        }

        public void setJoinStateStr(String joinStateStr) {
            this.joinStateStr = joinStateStr;
        }

        public int getJournalId() {
            return journalId;
        }

        public void setJournalId(int journalId) {
            this.journalId = journalId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRefuseCause() {
            return refuseCause;
        }

        public void setRefuseCause(String refuseCause) {
            this.refuseCause = refuseCause;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getScoreKpi() {
            return scoreKpi;
        }

        public void setScoreKpi(String scoreKpi) {
            this.scoreKpi = scoreKpi;
        }

        public int getSignInTime() {
            return signInTime;
        }

        public void setSignInTime(int signInTime) {
            this.signInTime = signInTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

    }
}
