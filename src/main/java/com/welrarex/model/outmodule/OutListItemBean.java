/*
 * Wraps a list of brief request entries. Each entry has an id, a reused
 * OutDetailBean.StaffBriefBean, formatted start and end, duration and status.
 */
package com.welrarex.model.outmodule;

import java.util.List;

public class OutListItemBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        /**
         * Reuses OutDetailBean.StaffBriefBean, so changing that class also changes the fields
         * available here.
         */
        private OutDetailBean.StaffBriefBean staffBrief;
        private String fmtStart;
        private String fmtEnd;
        private int duration;
        private int status;

        public int getId() {
            return id;
        }

        public OutDetailBean.StaffBriefBean getStaffBrief() {
            return staffBrief;
        }

        public String getFmtStart() {
            return fmtStart;
        }

        public String getFmtEnd() {
            return fmtEnd;
        }

        public int getDuration() {
            return duration;
        }

        public int getStatus() {
            return status;
        }
    }
}
