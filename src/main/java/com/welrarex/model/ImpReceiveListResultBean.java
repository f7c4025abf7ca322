/*
 * Holds a list of read-only entries that each describe one received record with its person fields
 * and state.
 */
package com.welrarex.model;

import java.util.List;

public class ImpReceiveListResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Shares the person fields of ImpPageHistoryListBean.DataBean, but its id is an int and it
     * adds name and stateDes.
     */
    public static class ListBean {
        private int id;
        private String avatar;
        private String realName;
        private String dutyName;
        private String userCode;
        private String name;
        private String gmtCreate;
        private int state;
        /**
         * stateDes is stored beside state, with no mapping between the two here.
         */
        private String stateDes;

        public int getId() {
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

        public String getName() {
            return name;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getState() {
            return state;
        }

        public String getStateDes() {
            return stateDes;
        }
    }
}
