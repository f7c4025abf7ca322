/*
 * Holds the detail of one meeting: scheduling values, location text and coordinates, presenter and
 * attendee references, several state flags, a summary, and lists of attendees and tasks. Every
 * field is read-only through a getter. Only AttendUserListBean implements Serializable, so
 * attendee entries can go through Java serialization, but the outer bean and TaskListBean cannot.
 */
package com.welrarex.model.meeting;

import java.io.Serializable;
import java.util.List;

public class MeetingDetailBean {
    private int meetingId;
    private String title;
    private String type;
    private String meetingType;
    private String theme;
    private String formatStartTime;
    private int duration;
    private String address;
    private String location;
    /**
     * Primitive doubles default to 0.0, so a meeting without coordinates reads as 0,0 instead of
     * missing.
     */
    private double lat;
    private double lng;
    private int initiator;
    private String presenter;
    private String presenterName;
    /**
     * attendeeUids is a single String and attendUserList holds full entries. Nothing in this class
     * keeps the two consistent.
     */
    private String attendeeUids;
    /**
     * The state values are ints that default to 0 when absent, so a 0 cannot be told apart from a
     * missing value.
     */
    private int status;
    private int joinState;
    private int countdown;
    private int signAheadTime;
    private int signInStatus;
    private int signOffline;
    /**
     * isNeedDoc is an int and selfIsNeedDoc is a boolean. They are separate fields, and neither is
     * derived from the other.
     */
    private int isNeedDoc;
    private boolean selfIsNeedDoc;
    private String summary;
    private List<AttendUserListBean> attendUserList;
    private List<TaskListBean> taskList;

    public int getMeetingId() {
        return meetingId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public String getTheme() {
        return theme;
    }

    public String getFormatStartTime() {
        return formatStartTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getInitiator() {
        return initiator;
    }

    public String getPresenter() {
        return presenter;
    }

    public String getPresenterName() {
        return presenterName;
    }

    public String getAttendeeUids() {
        return attendeeUids;
    }

    public int getStatus() {
        return status;
    }

    public int getJoinState() {
        return joinState;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getSignAheadTime() {
        return signAheadTime;
    }

    public int getSignInStatus() {
        return signInStatus;
    }

    public int getSignOffline() {
        return signOffline;
    }

    public int getIsNeedDoc() {
        return isNeedDoc;
    }

    public boolean isSelfIsNeedDoc() {
        return selfIsNeedDoc;
    }

    public String getSummary() {
        return summary;
    }

    public List<AttendUserListBean> getAttendUserList() {
        return attendUserList;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding or
     * removing a field changes it, and entries serialized before the change then fail to
     * deserialize.
     */
    public static class AttendUserListBean implements Serializable {
        private int uid;
        private String realName;
        private String avatar;
        private String scoreKpi;
        /**
         * This per-attendee joinState is separate from the meeting-level joinState, and the two
         * are read independently.
         */
        private int joinState;
        private String refuseCause;
        private int journalId;

        public int getUid() {
            return uid;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getScoreKpi() {
            return scoreKpi;
        }

        public int getJoinState() {
            return joinState;
        }

        public String getRefuseCause() {
            return refuseCause;
        }

        public int getJournalId() {
            return journalId;
        }
    }

    /**
     * Not Serializable, so writing it with Java serialization throws NotSerializableException.
     */
    public static class TaskListBean {
        private int taskId;
        private int sourceId;
        private String desc;
        private String deadline;
        private String detailUri;

        public int getTaskId() {
            return taskId;
        }

        public int getSourceId() {
            return sourceId;
        }

        public String getDesc() {
            return desc;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getDetailUri() {
            return detailUri;
        }
    }
}
