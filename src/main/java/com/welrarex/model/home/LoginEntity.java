/*
 * Wraps a code and a DataBean of login data: token, uid, nickname, mobile, headimg, sex, a long
 * birthday, group_id, hx_custom, and a DetailBean holding a vip int.
 */
package com.welrarex.model.home;

public class LoginEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        /**
         * uid and sex are Strings here, while User keeps uid as a long and sex as an int, so
         * copying values across needs parsing.
         */
        private String uid;
        private String nickname;
        private String mobile;
        private String headimg;
        private String sex;
        private long birthday;
        private String group_id;
        private String hx_custom;
        /**
         * detail stays null unless it is filled, so getDetail().getVip() needs a null check first.
         */
        private DetailBean detail;

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getSex() {
            return sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getHx_custom() {
            return hx_custom;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {

            private int vip;

            public int getVip() {
                return vip;
            }
        }
    }
}
