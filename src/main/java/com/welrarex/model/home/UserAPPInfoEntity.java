/*
 * Holds a user profile response: a code, a message, and a DataBean of account fields such as
 * mobile, nickname, recom, vip, level_name and three wx strings.
 */
package com.welrarex.model.home;

public class UserAPPInfoEntity {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String mobile;
        private String nickname;
        private String recom;
        /**
         * is_bound and is_payw are ints while is_safe and is_ck are Strings, so these flags must
         * be compared in different ways: int defaults to 0, String to null.
         */
        private int is_bound;
        private String is_safe;
        private String vip;
        private String level_name;
        private int is_payw;
        private String is_ck;
        private String wxname;
        private String wxcard;
        private String wximg;

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRecom() {
            return recom;
        }

        public int getIs_bound() {
            return is_bound;
        }

        public String getIs_safe() {
            return is_safe;
        }

        /**
         * is_safe is the only field with a setter, so callers can update it locally without
         * reloading the profile.
         */
        public void setIs_safe(String is_safe) {
            this.is_safe = is_safe;
        }

        public String getVip() {
            return vip;
        }

        public String getLevel_name() {
            return level_name;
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

        public String getWxcard() {
            return wxcard;
        }

        public String getWximg() {
            return wximg;
        }
    }
}
