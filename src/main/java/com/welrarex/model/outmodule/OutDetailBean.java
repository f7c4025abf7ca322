/*
 * Holds the detail of one request: a StaffBriefBean, a type description, status, formatted start
 * and end, day types, duration, reason, pictures and an approval list. StaffBriefBean is used for
 * the top-level staff brief, in every ApprovalListBean entry, and in OutListItemBean, so its
 * fields serve all three places.
 */
package com.welrarex.model.outmodule;

import java.util.List;

public class OutDetailBean {
    private StaffBriefBean staffBrief;
    private String leaveTypeDesc;
    private int status;
    private String fmtStart;
    private String fmtEnd;
    /**
     * startDayType and endDayType are ints that default to 0. They sit beside the formatted
     * fmtStart and fmtEnd strings, and nothing here derives one from the other.
     */
    private int startDayType;
    private int endDayType;
    private int duration;
    private String reason;
    // image addresses joined with commas
    private String pics;
    /**
     * Can be null or empty. Entries keep the order in which they were supplied.
     */
    private List<ApprovalListBean> approvalList;

    public StaffBriefBean getStaffBrief() {
        return staffBrief;
    }

    public String getLeaveTypeDesc() {
        return leaveTypeDesc;
    }

    public int getStatus() {
        return status;
    }

    public String getFmtStart() {
        return fmtStart;
    }

    public String getFmtEnd() {
        return fmtEnd;
    }

    public int getStartDayType() {
        return startDayType;
    }

    public int getEndDayType() {
        return endDayType;
    }

    public int getDuration() {
        return duration;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns the joined string without splitting it, so a value such as "a,b" has to be split by
     * the caller into two entries. It can be null.
     */
    public String getPics() {
        return pics;
    }

    public List<ApprovalListBean> getApprovalList() {
        return approvalList;
    }

    public static class StaffBriefBean {
        private String realName;
        private String avatar;
        private String userCode;
        private String dutyNo;
        private String dutyName;
        private String orgName;

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getDutyNo() {
            return dutyNo;
        }

        public String getDutyName() {
            return dutyName;
        }

        public String getOrgName() {
            return orgName;
        }
    }

    public static class ApprovalListBean {
        private StaffBriefBean staffBrief;
        /**
         * op is an int code that defaults to 0. opReason and gmtModified are Strings kept as
         * supplied.
         */
        private int op;
        private String opReason;
        private String gmtModified;

        public StaffBriefBean getStaffBrief() {
            return staffBrief;
        }

        public int getOp() {
            return op;
        }

        public String getOpReason() {
            return opReason;
        }

        public String getGmtModified() {
            return gmtModified;
        }
    }
}
