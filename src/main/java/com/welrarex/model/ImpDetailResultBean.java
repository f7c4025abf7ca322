/*
 * Holds a detail record read through getters: state fields, content location fields, old and fresh
 * content, button ints and a log list. The log list nests two levels deep, because each
 * ImproveLogBean holds its own list of LogContentBean entries. ImpSubBean declares many of the
 * same fields, from contentId through picUrl.
 */
package com.welrarex.model;

import java.util.List;

public class ImpDetailResultBean {
    private int id;
    private int state;
    private String stateDes;
    private int improveType;
    private int contentId;
    private String contentTitle;
    private int paragraphId;
    /**
     * start and end are plain ints with no check made between them, and both read 0 when absent.
     */
    private int start;
    private int end;
    private String oldContent;
    private String freshContent;
    private String desc;
    private int equally;
    private String picUrl;
    private int voteButton;
    private int approvalButton;
    private List<ImproveLogBean> improveLog;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getStateDes() {
        return stateDes;
    }

    public int getImproveType() {
        return improveType;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getParagraphId() {
        return paragraphId;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getOldContent() {
        return oldContent;
    }

    public String getFreshContent() {
        return freshContent;
    }

    public String getDesc() {
        return desc;
    }

    public int getEqually() {
        return equally;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getVoteButton() {
        return voteButton;
    }

    public int getApprovalButton() {
        return approvalButton;
    }

    public List<ImproveLogBean> getImproveLog() {
        return improveLog;
    }

    /**
     * Groups log entries. A null logContent means the group carried none, so check for null before
     * iterating.
     */
    public static class ImproveLogBean {
        private List<LogContentBean> logContent;

        public List<LogContentBean> getLogContent() {
            return logContent;
        }
    }

    /**
     * Declared beside ImproveLogBean rather than inside it, yet ImproveLogBean can still use it as
     * its element type through the outer class scope.
     */
    public static class LogContentBean {
        private String gmtCreate;
        private String realName;
        private String orgName;
        private String dutyName;
        private String remark;
        /**
         * Per-entry state int, separate from the outer bean's state and stateDes.
         */
        private int state;

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getRealName() {
            return realName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getDutyName() {
            return dutyName;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }
    }
}
