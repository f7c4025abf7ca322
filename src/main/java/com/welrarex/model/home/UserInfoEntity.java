/*
 * Holds a user info response: a code plus a DataBean with uid, nickname, mobile, head image, sex,
 * recom, is_payw, is_ck and wxname.
 */
package com.welrarex.model.home;

public class UserInfoEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String nickname;
        private String mobile;
        private String headimg;
        private String sex;
        private String recom;
        /**
         * An int that defaults to 0, whereas is_ck beside it is a String that stays null when
         * unset.
         */
        private int is_payw;
        private String is_ck;
        private String wxname;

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

        public String getRecom() {
            return recom;
        }

        public int getIs_payw() {
            return is_payw;
        }

        public String getIs_ck() {
            return is_ck;
        }

        public String getWxname() {
            return wxname;
        }
    }
}
