/*
 * Read-only Gson model of one leave request's detail: applicant, timing, duration, remark,
 * attached files and approval log entries.
 */
package com.welrarex.model;

import java.util.List;

public class AttDetailBean {
    private String avatar;
    private String gmtCreate;
    private int status;
    private String statusString;
    private String dutyName;
    private String userCode;
    private String leaveTypeDesc;
    private String startTime;
    /**
     * startDayType and endDayType are strings here but ints in AttHistoryListItemBean, so code
     * that compares or parses day types cannot treat the two models alike.
     */
    private String startDayType;
    private String endTime;
    private String endDayType;
    /**
     * A float, so fractional lengths such as 1.5 are kept.
     */
    private float leaveTimeLong;
    private String remark;
    /**
     * These lists are null, not empty, when the reply leaves them out, so check them before
     * iterating.
     */
    private List<AttachBean> attach;
    private List<ApprovalLogsBean> approvalLogs;

    public String getAvatar() {
        return avatar;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getLeaveTypeDesc() {
        return leaveTypeDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartDayType() {
        return startDayType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndDayType() {
        return endDayType;
    }

    public float getLeaveTimeLong() {
        return leaveTimeLong;
    }

    public String getRemark() {
        return remark;
    }

    public List<AttachBean> getAttach() {
        return attach;
    }

    public List<ApprovalLogsBean> getApprovalLogs() {
        return approvalLogs;
    }

    /**
     * Holds a name and url for one attachment; only url has a getter.
     */
    public static class AttachBean {
        private String name;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Each log entry is read-only: name, time, remark and image URL.
     */
    public static class ApprovalLogsBean {
        private String name;
        private String gmtCreate;
        private String remark;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
