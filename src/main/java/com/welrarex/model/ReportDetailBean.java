/*
 * Read-only view of one report. It holds the author's identity and organisation, a time span, a
 * read count, free-text sections for work, summary, reflection, support, risk and plans, image and
 * link strings, and four lists for field settings, receivers, receiver groups and tasks. No method
 * assigns a field. Unassigned Strings and lists read as null and ints as 0. Every list getter
 * returns the stored list itself.
 */
package com.welrarex.model;

import com.welrarex.model.meeting.MeetingDetailBean;

import java.util.List;

public class ReportDetailBean {
    private int uid;
    private int type;
    private String name;
    private String realName;
    private String avatar;
    private String orgName;
    private String dutyName;
    private String startTime;
    private String endTime;
    private int readTotal;
    private String finishWork;
    private String summary;
    private String selfReflect;
    private String needSupport;
    private String risk;
    private String url;
    private String plan;
    private String planSupport;
    private String address;
    private String pic;
    private String planPic;
    private String addTaskUri;
    /**
     * Per-field settings. Each entry pairs a key with int state and required codes, and nothing
     * here restricts those codes to particular values.
     */
    private List<FieldListBean> fieldList;
    private List<ReceiverListBean> receiverList;
    /**
     * Holds this class's own ReceiveGroupBean. That type is distinct from the same-named nested
     * class in ReportDraftDetailBean, even though both carry gid and name, so a list of one cannot
     * be assigned to the other.
     */
    private List<ReceiveGroupBean> receiveGroup;
    /**
     * Reuses the task entry type nested in MeetingDetailBean instead of declaring its own.
     */
    private List<MeetingDetailBean.TaskListBean> taskList;

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getReadTotal() {
        return readTotal;
    }

    public String getFinishWork() {
        return finishWork;
    }

    public String getSummary() {
        return summary;
    }

    public String getSelfReflect() {
        return selfReflect;
    }

    public String getNeedSupport() {
        return needSupport;
    }

    public String getRisk() {
        return risk;
    }

    public String getUrl() {
        return url;
    }

    public String getPlan() {
        return plan;
    }

    public String getPlanSupport() {
        return planSupport;
    }

    public String getAddress() {
        return address;
    }

    public String getPic() {
        return pic;
    }

    public String getPlanPic() {
        return planPic;
    }

    public String getAddTaskUri() {
        return addTaskUri;
    }

    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    public List<ReceiverListBean> getReceiverList() {
        return receiverList;
    }

    public List<ReceiveGroupBean> getReceiveGroup() {
        return receiveGroup;
    }

    public List<MeetingDetailBean.TaskListBean> getTaskList() {
        return taskList;
    }

    /**
     * Declared separately from ReportFieldBean.FieldListBean, although it has the same three
     * fields, so the two types are not interchangeable.
     */
    public static class FieldListBean {
        private String key;
        private int state;
        private int required;

        public String getKey() {
            return key;
        }

        public int getState() {
            return state;
        }

        public int getRequired() {
            return required;
        }
    }

    public static class ReceiverListBean {
        private int uidX;
        private String realName;
        private String avatar;
        private int state;

        public int getUidX() {
            return uidX;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * gid is a String here, not an int, so group ids are compared as text.
     */
    public static class ReceiveGroupBean {
        private String gid;
        private String name;

        public String getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }
    }
}
