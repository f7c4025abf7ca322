/*
 * Holds one page of schedule results: the paging figures page, size and total, and a list of
 * meeting rows. Each row describes one meeting for the current user, with codes for its status,
 * the user's join and approval state and role, text for display, and a nested set of button flags
 * that say which actions to offer. MeetingHomeBean also uses the row type for its schedule list.
 * All values are stored as given, and nothing here derives one from another.
 */
package com.welrarex.model.meeting;

import java.util.List;

/**
 * 日程列表item实体
 */
public class ScheduleItemBean {

    /**
     * page, size and total are set independently. Nothing checks that the list length fits size or
     * that page lies within total.
     */
    private int page;
    private int size;
    private int total;
    /**
     * Null until set, not an empty list, so callers must check for null before iterating.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int meetingId;         //会议id
        private String title;          //会议主题
        private String meetingDate;    //会议时间
        private String theme;          //会议内容起始部分（第一行）
        /**
         * Defaults to 0, which matches none of the four listed codes, so an unset row carries no
         * valid status.
         */
        private int status;            //（待开始[1]/进行中[2]/已结束[3]/已取消[4]）.
        private int joinState;         //参会人状态
        /**
         * A boolean, unlike the int-coded state fields around it. It defaults to false.
         */
        private boolean journalState;    //是否可以编辑日志
        /**
         * Like status, an unset value of 0 matches neither listed code.
         */
        private int viewStatus;           //会议访问状态（1-参会人即日志编辑人，2-只读权限）
        /**
         * The tag is a String, so checks must compare text, for example "1".equals(tag), not an
         * int.
         */
        private String docUploadTag;      //会前资料上传（1-有，2-无）
        private int myState;                 //1为待审批，2为已签到
        /**
         * An int code rather than a boolean: 1 and 2 carry meaning, and the default 0 means
         * neither.
         */
        private int initiator;            //是否为发起人 1是 2否

        private String avatar;           //发起人头像
        private String firstLine;      //会议纪要第一行文本
        /**
         * Null until set, and the getter returns it as stored, so a caller reading a flag through
         * it must check for null first.
         */
        private ButtonOnOffBean buttonOnOff;   //待审批 已取消 操作

        private String scoreKpi;     //AI数/点赞数


        public int getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(int meetingId) {
            this.meetingId = meetingId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMeetingDate() {
            return meetingDate;
        }

        public void setMeetingDate(String meetingDate) {
            this.meetingDate = meetingDate;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getJoinState() {
            return joinState;
        }

        public void setJoinState(int joinState) {
            this.joinState = joinState;
        }

        public boolean isJournalState() {
            return journalState;
        }

        public void setJournalState(boolean journalState) {
            this.journalState = journalState;
        }

        public int getViewStatus() {
            return viewStatus;
        }

        public void setViewStatus(int viewStatus) {
            this.viewStatus = viewStatus;
        }

        public String getDocUploadTag() {
            return docUploadTag;
        }

        public void setDocUploadTag(String docUploadTag) {
            this.docUploadTag = docUploadTag;
        }

        public int getMyState() {
            return myState;
        }

        public void setMyState(int myState) {
            this.myState = myState;
        }

        public int getInitiator() {
            return initiator;
        }

        public void setInitiator(int initiator) {
            this.initiator = initiator;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFirstLine() {
            return firstLine;
        }

        public void setFirstLine(String firstLine) {
            this.firstLine = firstLine;
        }

        public ButtonOnOffBean getButtonOnOff() {
            return buttonOnOff;
        }

        public void setButtonOnOff(ButtonOnOffBean buttonOnOff) {
            this.buttonOnOff = buttonOnOff;
        }

        public String getScoreKpi() {
            return scoreKpi;
        }

        public void setScoreKpi(String scoreKpi) {
            this.scoreKpi = scoreKpi;
        }

        /**
         * Ten independent action switches, each defaulting to false, so an unset instance offers
         * no action. The comments tie the first six to the initiator and the last four to a
         * participant, but nothing here stops both groups from being true at once.
         */
        public static class ButtonOnOffBean {

            private boolean cancelMeeting;   //发起人取消会议
            private boolean editMeeting;     //发起人修改会议
            private boolean againOpen;       //发起人再次发起会议
            private boolean editSummary;     //发起人编辑纪要
            private boolean addJournal;     //发起人添加笔记
            private boolean saveNote;       //发起人保存到笔记

            private boolean agree;       //参与人同意
            private boolean refuse;      //参与人拒绝
            /**
             * Separate from agree: each has its own field and accessors, so setting one leaves the
             * other unchanged.
             */
            private boolean againAgree;  //参与人同意(取消审批再同意)
            private boolean quit;      //退出会议

            public boolean isCancelMeeting() {
                return cancelMeeting;
            }

            public void setCancelMeeting(boolean cancelMeeting) {
                this.cancelMeeting = cancelMeeting;
            }

            public boolean isEditMeeting() {
                return editMeeting;
            }

            public void setEditMeeting(boolean editMeeting) {
                this.editMeeting = editMeeting;
            }

            public boolean isAgainOpen() {
                return againOpen;
            }

            public void setAgainOpen(boolean againOpen) {
                this.againOpen = againOpen;
            }

            public boolean isEditSummary() {
                return editSummary;
            }

            public void setEditSummary(boolean editSummary) {
                this.editSummary = editSummary;
            }

            public boolean isAddJournal() {
                return addJournal;
            }

            public void setAddJournal(boolean addJournal) {
                this.addJournal = addJournal;
            }

            public boolean isSaveNote() {
                return saveNote;
            }

            public void setSaveNote(boolean saveNote) {
                this.saveNote = saveNote;
            }

            public boolean isAgree() {
                return agree;
            }

            public void setAgree(boolean agree) {
                this.agree = agree;
            }

            public boolean isRefuse() {
                return refuse;
            }

            public void setRefuse(boolean refuse) {
                this.refuse = refuse;
            }

            public boolean isAgainAgree() {
                return againAgree;
            }

            public void setAgainAgree(boolean againAgree) {
                this.againAgree = againAgree;
            }

            public boolean isQuit() {
                return quit;
            }

            public void setQuit(boolean quit) {
                this.quit = quit;
            }
        }
    }
}
