/*
 * Read-only list of review entries. Each entry has an int noteId, a title, the reviewer's name and
 * avatar, a creation time as text, and content and comment strings.
 */
package com.welrarex.model;

import java.util.List;

public class ReportDetailReviewBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * No method assigns these fields, so an entry that was never filled reads back noteId 0 and
     * null strings.
     */
    public static class ListBean {
        private int noteId;
        private String title;
        private String realName;
        private String avatar;
        private String gmtCreate;
        private String content;
        private String comment;

        public int getNoteId() {
            return noteId;
        }

        public String getTitle() {
            return title;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getContent() {
            return content;
        }

        public String getComment() {
            return comment;
        }
    }
}
