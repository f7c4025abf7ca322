/*
 * Wraps a list of meeting entries. Each ListBean carries an id, title, date, address, a doc upload
 * tag and two int states, all read-only.
 */
package com.welrarex.model.meeting;

import java.util.List;

public class MeetingListResultBean {
    /**
     * Can be null when not supplied, so callers must handle both null and an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int meetingId;
        private String title;
        private String meetingDate;
        private String address;
        private String docUploadTag;
        /**
         * status and viewStatus are independent ints, and each defaults to 0.
         */
        private int status;
        private int viewStatus;

        public int getMeetingId() {
            return meetingId;
        }

        public String getTitle() {
            return title;
        }

        public String getMeetingDate() {
            return meetingDate;
        }

        public String getAddress() {
            return address;
        }

        public String getDocUploadTag() {
            return docUploadTag;
        }

        public int getStatus() {
            return status;
        }

        public int getViewStatus() {
            return viewStatus;
        }
    }
}
