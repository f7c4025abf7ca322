/*
 * Holds a page number, a total and a list of read-only DataBean entries that each describe one
 * history record.
 */
package com.welrarex.model;

import java.util.List;

public class ImpPageHistoryListBean {
    private int page;
    /**
     * page and total are independent of list: for example, page 2 with total 45 may still carry a
     * list of 10.
     */
    private int total;
    private List<DataBean> list;

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * id is a long here, unlike the int ids in the other entry beans.
         */
        private long id;
        private String avatar;
        private String realName;
        private String dutyName;
        private String userCode;
        private String desc;
        private String gmtCreate;
        /**
         * scoreKpi is a String, so any numeric use needs the caller to parse it.
         */
        private String scoreKpi;
        private int state;
        private int indexNum;

        public long getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRealName() {
            return realName;
        }

        public String getDutyName() {
            return dutyName;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getDesc() {
            return desc;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getScoreKpi() {
            return scoreKpi;
        }

        public int getState() {
            return state;
        }

        public int getIndexNum() {
            return indexNum;
        }
    }
}
