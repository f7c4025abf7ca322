/*
 * Holds a profile: a UserBean with the user's UserInfo, flags and totals, and a list of FollowBean
 * entries that each wrap one UserInfo. Only is_follow and type have setters, so those are the only
 * values that can change after loading.
 */
package com.welrarex.model.community;

import java.util.List;

public class PresonHomeUserInfoModel {
    private UserBean user;
    private List<FollowBean> follow;

    public UserBean getUser() {
        return user;
    }

    public List<FollowBean> getFollow() {
        return follow;
    }

    public static class UserBean {
        private UserInfo userinfo;
        private int is_follow;
        private int type;
        private int report_show;
        private int total_vip;
        private int total_fans;
        /**
         * total_reward is a String while the other totals are ints, so parse it before doing any
         * arithmetic.
         */
        private String total_reward;
        private int total_scores;
        private String monitor_url;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getReport_show() {
            return report_show;
        }

        public int getTotal_vip() {
            return total_vip;
        }

        public int getTotal_fans() {
            return total_fans;
        }

        public String getTotal_reward() {
            return total_reward;
        }

        public int getTotal_scores() {
            return total_scores;
        }

        public String getMonitor_url() {
            return monitor_url;
        }
    }

    /**
     * FollowBean adds no fields beyond its UserInfo, so each list entry has to be unwrapped with
     * getUserinfo.
     */
    public static class FollowBean {
        private UserInfo userinfo;

        public UserInfo getUserinfo() {
            return userinfo;
        }
    }
}
