/*
 * Holds one response's schedule data in a plain mutable container: top-level int and String
 * fields, one nested ScheduleInfoBean, and two lists whose elements are ScheduleListBean and
 * PunchInListBean. Each accessor only reads or assigns its own field, so no method depends on
 * another and setters may be called in any order. Nothing here computes, converts or validates a
 * value. String fields keep exactly the text that was set, and the nested object and lists are
 * held by reference rather than copied.
 */
package com.welrarex.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every int at 0 and every
 * String, nested bean and list at null until a setter runs. A reader therefore cannot tell an
 * explicit 0 from a field that was never set.
 */
public class StaffScheduleInfoResultBean {
    /**
     * The int status and the String that follows are set separately, so nothing keeps the text in
     * step with the number.
     */
    private int buttonStatus;
    private String buttonStatusDes;
    private int canChoice;
    /**
     * Stored as a raw String with no parsing, so any format, an empty string or null is accepted
     * and returned unchanged.
     */
    private String scheduleDate;

    /**
     * These five ints have no range check or named constants: any value, including negatives, is
     * stored as given. The top-level onOut is a separate field from PunchInListBean's onOut, and
     * no code here copies one into the other.
     */
    private int canOnOut;
    private int onOut;
    private int onOutRemarkMust;
    private int onOutPhotoMust;
    private int isRestDay;

    private String avatar;
    /**
     * mustExam and examAmount are independent ints; setting one does not adjust or check the
     * other.
     */
    private int mustExam;
    private int examAmount;

    /**
     * hasSchedule is not derived from scheduleInfo or scheduleList, so it can disagree with
     * whether scheduleInfo is null or scheduleList is empty.
     */
    private int hasSchedule;
    /**
     * Stays null until setScheduleInfo is called, so code that dereferences getScheduleInfo()
     * needs a null check.
     */
    private ScheduleInfoBean scheduleInfo;
    /**
     * Both lists start as null rather than empty, so iterating a getter's result before its setter
     * has run throws a NullPointerException.
     */
    private List<PunchInListBean> punchInList;
    private List<ScheduleListBean> scheduleList;


    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getButtonStatusDes() {
        return buttonStatusDes;
    }

    public void setButtonStatusDes(String buttonStatusDes) {
        this.buttonStatusDes = buttonStatusDes;
    }

    public int getCanChoice() {
        return canChoice;
    }

    public void setCanChoice(int canChoice) {
        this.canChoice = canChoice;
    }

    public int getHasSchedule() {
        return hasSchedule;
    }

    public void setHasSchedule(int hasSchedule) {
        this.hasSchedule = hasSchedule;
    }

    /**
     * Returns the held instance itself, so changes made through it are visible in this bean.
     */
    public ScheduleInfoBean getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(ScheduleInfoBean scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public List<PunchInListBean> getPunchInList() {
        return punchInList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getPunchInList and the reverse; passing null clears the field.
     */
    public void setPunchInList(List<PunchInListBean> punchInList) {
        this.punchInList = punchInList;
    }

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    /**
     * Same reference semantics as setPunchInList: the list is shared, not copied, and null is
     * accepted.
     */
    public void setScheduleList(List<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public int getOnOut() {
        return onOut;
    }

    public void setOnOut(int onOut) {
        this.onOut = onOut;
    }

    public int getCanOnOut() {
        return canOnOut;
    }

    public void setCanOnOut(int canOnOut) {
        this.canOnOut = canOnOut;
    }

    public int getOnOutRemarkMust() {
        return onOutRemarkMust;
    }

    public void setOnOutRemarkMust(int onOutRemarkMust) {
        this.onOutRemarkMust = onOutRemarkMust;
    }

    public int getOnOutPhotoMust() {
        return onOutPhotoMust;
    }

    public void setOnOutPhotoMust(int onOutPhotoMust) {
        this.onOutPhotoMust = onOutPhotoMust;
    }

    public int getIsRestDay() {
        return isRestDay;
    }

    public void setIsRestDay(int isRestDay) {
        this.isRestDay = isRestDay;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMustExam() {
        return mustExam;
    }

    public void setMustExam(int mustExam) {
        this.mustExam = mustExam;
    }

    public int getExamAmount() {
        return examAmount;
    }

    public void setExamAmount(int examAmount) {
        this.examAmount = examAmount;
    }

    /**
     * Element type of scheduleList. Its ruleId, scheduleId, shiftsType and four time Strings share
     * names with fields of ScheduleInfoBean, but no code here copies, links or compares them.
     */
    public static class ScheduleListBean {
        private int ruleId;
        private int scheduleId;
        private String scheduleName;
        private int shiftsType;
        /**
         * The four time values are unparsed Strings. Nothing checks their format or that a start
         * comes before its end, and the second pair can stay null while the first is set.
         */
        private String firstStartTime;
        private String firstEndTime;
        private String secondStartTime;
        private String secondEndTime;

        public int getRuleId() {
            return ruleId;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public void setScheduleName(String scheduleName) {
            this.scheduleName = scheduleName;
        }

        public int getShiftsType() {
            return shiftsType;
        }

        public void setShiftsType(int shiftsType) {
            this.shiftsType = shiftsType;
        }

        public String getFirstStartTime() {
            return firstStartTime;
        }

        public void setFirstStartTime(String firstStartTime) {
            this.firstStartTime = firstStartTime;
        }

        public String getFirstEndTime() {
            return firstEndTime;
        }

        public void setFirstEndTime(String firstEndTime) {
            this.firstEndTime = firstEndTime;
        }

        public String getSecondStartTime() {
            return secondStartTime;
        }

        public void setSecondStartTime(String secondStartTime) {
            this.secondStartTime = secondStartTime;
        }

        public String getSecondEndTime() {
            return secondEndTime;
        }

        public void setSecondEndTime(String secondEndTime) {
            this.secondEndTime = secondEndTime;
        }
    }

    /**
     * Element type of punchInList. Each instance carries its own independent fields, with no link
     * back to the list or to scheduleInfo beyond the matching scheduleId number a caller may set.
     */
    public static class PunchInListBean {
        private int actionType;
        private String attendanceDate;
        /**
         * The create and modify values are plain Strings, not time objects, so ordering or
         * comparing them needs parsing by the caller.
         */
        private String gmtCreate;
        private String gmtModified;
        /**
         * id defaults to 0 when unset, which is indistinguishable from a real id of 0.
         */
        private int id;
        private String networkName;
        private int networkType;
        private int onGoOut;
        private int onOut;
        private int onRest;
        private int scheduleId;
        private String scheduleTime;
        private int type;
        private String address;
        private String remark;
        private String pic;
        private int punchState;
        /**
         * canUpdate is a String while the neighbouring flag-like fields are ints, so callers must
         * compare it as text, and it is null until set.
         */
        private String canUpdate;
        /**
         * Neither punchIndex nor isCurrent is bounded or kept unique across the list; several
         * elements may hold the same values.
         */
        private int punchIndex;
        private int isCurrent;

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNetworkName() {
            return networkName;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        public int getNetworkType() {
            return networkType;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

        public int getOnGoOut() {
            return onGoOut;
        }

        public void setOnGoOut(int onGoOut) {
            this.onGoOut = onGoOut;
        }

        public int getOnOut() {
            return onOut;
        }

        public void setOnOut(int onOut) {
            this.onOut = onOut;
        }

        public int getOnRest() {
            return onRest;
        }

        public void setOnRest(int onRest) {
            this.onRest = onRest;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(String scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getPunchState() {
            return punchState;
        }

        public void setPunchState(int punchState) {
            this.punchState = punchState;
        }

        public String getCanUpdate() {
            return canUpdate;
        }

        public void setCanUpdate(String canUpdate) {
            this.canUpdate = canUpdate;
        }

        public int getPunchIndex() {
            return punchIndex;
        }

        public void setPunchIndex(int punchIndex) {
            this.punchIndex = punchIndex;
        }

        public int getIsCurrent() {
            return isCurrent;
        }

        public void setIsCurrent(int isCurrent) {
            this.isCurrent = isCurrent;
        }
    }

    /**
     * Type of the single scheduleInfo field. It holds one rule's times, limits and durations as
     * unrelated fields with no cross-field checks.
     */
    public static class ScheduleInfoBean {
        /**
         * Each duration-style field is an independent int. For example, nothing ensures
         * lateTimeLong is below seriousLateTimeLong or absenteeismLateTimeLong, or that
         * workTimeLong matches the time Strings.
         */
        private int absenteeismLateTimeLong;
        private int advanceTimeLong;
        /**
         * The LimitsOff/LimitsOn Strings for each start and end are stored raw and are never
         * compared with firstStartTime, firstEndTime or their second-half counterparts.
         */
        private String firstEndLimitsOff;
        private String firstEndLimitsOn;
        private String firstEndTime;
        private String firstStartLimitsOff;
        private String firstStartLimitsOn;
        private String firstStartTime;
        private String gmtCreate;
        private String gmtModified;
        private int id;
        /**
         * Stored as an int, not a boolean, so any value may be set and read back unchanged.
         */
        private int isFlexibleTime;
        private int lateTimeLong;
        private String name;
        private int opUid;
        /**
         * The rest window is two unparsed Strings with no check that they fall inside the working
         * times.
         */
        private String restEndTime;
        private String restStartTime;
        private int ruleId;
        private String secondEndLimitsOff;
        private String secondEndLimitsOn;
        private String secondEndTime;
        private String secondStartLimitsOff;
        private String secondStartLimitsOn;
        private String secondStartTime;
        private int seriousLateTimeLong;
        private int shiftsType;  // 班组类型
        private int workTimeLong;

        public int getAbsenteeismLateTimeLong() {
            return absenteeismLateTimeLong;
        }

        public void setAbsenteeismLateTimeLong(int absenteeismLateTimeLong) {
            this.absenteeismLateTimeLong = absenteeismLateTimeLong;
        }

        public int getAdvanceTimeLong() {
            return advanceTimeLong;
        }

        public void setAdvanceTimeLong(int advanceTimeLong) {
            this.advanceTimeLong = advanceTimeLong;
        }

        public String getFirstEndLimitsOff() {
            return firstEndLimitsOff;
        }

        public void setFirstEndLimitsOff(String firstEndLimitsOff) {
            this.firstEndLimitsOff = firstEndLimitsOff;
        }

        public String getFirstEndLimitsOn() {
            return firstEndLimitsOn;
        }

        public void setFirstEndLimitsOn(String firstEndLimitsOn) {
            this.firstEndLimitsOn = firstEndLimitsOn;
        }

        public String getFirstEndTime() {
            return firstEndTime;
        }

        public void setFirstEndTime(String firstEndTime) {
            this.firstEndTime = firstEndTime;
        }

        public String getFirstStartLimitsOff() {
            return firstStartLimitsOff;
        }

        public void setFirstStartLimitsOff(String firstStartLimitsOff) {
            this.firstStartLimitsOff = firstStartLimitsOff;
        }

        public String getFirstStartLimitsOn() {
            return firstStartLimitsOn;
        }

        public void setFirstStartLimitsOn(String firstStartLimitsOn) {
            this.firstStartLimitsOn = firstStartLimitsOn;
        }

        public String getFirstStartTime() {
            return firstStartTime;
        }

        public void setFirstStartTime(String firstStartTime) {
            this.firstStartTime = firstStartTime;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFlexibleTime() {
            return isFlexibleTime;
        }

        public void setIsFlexibleTime(int isFlexibleTime) {
            this.isFlexibleTime = isFlexibleTime;
        }

        public int getLateTimeLong() {
            return lateTimeLong;
        }

        public void setLateTimeLong(int lateTimeLong) {
            this.lateTimeLong = lateTimeLong;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOpUid() {
            return opUid;
        }

        public void setOpUid(int opUid) {
            this.opUid = opUid;
        }

        public String getRestEndTime() {
            return restEndTime;
        }

        public void setRestEndTime(String restEndTime) {
            this.restEndTime = restEndTime;
        }

        public String getRestStartTime() {
            return restStartTime;
        }

        public void setRestStartTime(String restStartTime) {
            this.restStartTime = restStartTime;
        }

        public String getSecondEndLimitsOff() {
            return secondEndLimitsOff;
        }

        public void setSecondEndLimitsOff(String secondEndLimitsOff) {
            this.secondEndLimitsOff = secondEndLimitsOff;
        }

        public String getSecondEndLimitsOn() {
            return secondEndLimitsOn;
        }

        public void setSecondEndLimitsOn(String secondEndLimitsOn) {
            this.secondEndLimitsOn = secondEndLimitsOn;
        }

        public String getSecondEndTime() {
            return secondEndTime;
        }

        public void setSecondEndTime(String secondEndTime) {
            this.secondEndTime = secondEndTime;
        }

        public String getSecondStartLimitsOff() {
            return secondStartLimitsOff;
        }

        public void setSecondStartLimitsOff(String secondStartLimitsOff) {
            this.secondStartLimitsOff = secondStartLimitsOff;
        }

        public String getSecondStartLimitsOn() {
            return secondStartLimitsOn;
        }

        public void setSecondStartLimitsOn(String secondStartLimitsOn) {
            this.secondStartLimitsOn = secondStartLimitsOn;
        }

        public String getSecondStartTime() {
            return secondStartTime;
        }

        public void setSecondStartTime(String secondStartTime) {
            this.secondStartTime = secondStartTime;
        }

        public int getSeriousLateTimeLong() {
            return seriousLateTimeLong;
        }

        public void setSeriousLateTimeLong(int seriousLateTimeLong) {
            this.seriousLateTimeLong = seriousLateTimeLong;
        }

        public int getShiftsType() {
            return shiftsType;
        }

        public void setShiftsType(int shiftsType) {
            this.shiftsType = shiftsType;
        }

        public int getWorkTimeLong() {
            return workTimeLong;
        }

        public void setWorkTimeLong(int workTimeLong) {
            this.workTimeLong = workTimeLong;
        }

        /**
         * The accessors for ruleId sit after the other members, but their position has no effect;
         * ruleId here is not tied to ScheduleListBean's ruleId.
         */
        public int getRuleId() {
            return ruleId;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }
    }
}
