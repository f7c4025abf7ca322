/*
 * Holds a meeting detail result: theme, time, duration, address, presenter, summary, sign-in state
 * and four lists. presenterUser and attendUserList share AttendUserListBean, and meetingAttach and
 * docAttach share AttachBean, so a change to either nested type affects both of its lists. Every
 * value is read-only through a getter.
 */
package com.welrarex.model.meeting;

import java.io.Serializable;
import java.util.List;

public class MeetingDetailResultBean {
    private String theme;
    private String formatStartTime;
    private int duration;
    private String address;
    private String presenter;
    private String presenterName;
    private String summary;
    /**
     * A boolean that defaults to false when not supplied. signInStatus is a separate int that
     * defaults to 0.
     */
    private boolean isSignIn;
    private int signInStatus;
    private List<AttendUserListBean> presenterUser;
    private List<AttendUserListBean> attendUserList;
    private List<AttachBean> meetingAttach;
    private List<AttachBean> docAttach;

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

    public String getPresenter() {
        return presenter;
    }

    public String getPresenterName() {
        return presenterName;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isIsSignIn() {
        return isSignIn;
    }

    public int getSignInStatus() {
        return signInStatus;
    }

    public List<AttendUserListBean> getPresenterUser() {
        return presenterUser;
    }

    public List<AttendUserListBean> getAttendUserList() {
        return attendUserList;
    }

    public List<AttachBean> getMeetingAttach() {
        return meetingAttach;
    }

    public List<AttachBean> getDocAttach() {
        return docAttach;
    }

    /**
     * A different type from MeetingDetailBean.AttendUserListBean, with different fields. It is
     * Serializable with no serialVersionUID, so changing its fields breaks reading entries
     * serialized earlier.
     */
    public static class AttendUserListBean implements Serializable {
        private int uid;
        private String realName;
        private String avatar;
        private int status;

        public int getUid() {
            return uid;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Pairs a display name with a url string. The url is not checked or parsed here.
     */
    public static class AttachBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
