/*
 * Read-only record of text fields, an int status, a nested UserInfoBean and a list of FileBean
 * paths; no field has a setter.
 */
package com.welrarex.model.work;

import java.util.List;

public class WorkDetail {
    private String title;
    private String steps;
    private String note;
    private String project;
    private String phone;
    private String interval;
    private String openedDate;
    /**
     * An int, so it reads 0 when never set; the meaning of each value is up to its readers.
     */
    private int status;
    private UserInfoBean userInfo;
    /**
     * The getter hands out this list itself, not a copy, so changes through it alter the record;
     * it is null when never filled.
     */
    private List<FileBean> file;

    public String getTitle() {
        return title;
    }

    public String getSteps() {
        return steps;
    }

    public String getNote() {
        return note;
    }

    public String getProject() {
        return project;
    }

    public String getPhone() {
        return phone;
    }

    public String getInterval() {
        return interval;
    }

    public String getOpenedDate() {
        return openedDate;
    }

    public int getStatus() {
        return status;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public static class UserInfoBean {
        private String nickname;
        private String account;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Holds one pathname String per entry.
     */
    public static class FileBean {
        private String pathname;

        public String getPathname() {
            return pathname;
        }
    }
}
