/*
 * Read-only holder for one leave record: the person's name, avatar, code and duty, a status, start
 * and end times each paired with a day-type code, a day count, type text, a remark, an attachment
 * and a list of log entries. None of its own methods assign a field. Until something fills them
 * from outside, the ints stay 0, the float 0.0, and the Strings and the list null.
 */
package com.welrarex.model;

import java.util.List;

public class LeaveNewDetailModel {
    private String realName;
    private String avatar;
    private String userCode;
    private String dutyName;
    private int status;
    private String startTime;
    private int startDayType;
    private String endTime;
    private int endDayType;
    /**
     * Kept as a float so that a fractional count such as 1.5 is held without rounding to a whole
     * day.
     */
    private float days;
    private String leaveTypeDesc;
    private String remark;
    private String attach;
    private List<LogsBean> logs;

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getDutyName() {
        return dutyName;
    }

    public int getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStartDayType() {
        return startDayType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEndDayType() {
        return endDayType;
    }

    public float getDays() {
        return days;
    }

    public String getLeaveTypeDesc() {
        return leaveTypeDesc;
    }

    public String getRemark() {
        return remark;
    }

    public String getAttach() {
        return attach;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
     * object.
     */
    public List<LogsBean> getLogs() {
        return logs;
    }

    /**
     * One entry of the log list: who acted (avatar, name), when (gmtCreate kept as text), a remark
     * and an int status code.
     */
    public static class LogsBean {
        private String avatar;
        private String name;
        private String gmtCreate;
        private String remark;
        private int status;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }
    }
}
