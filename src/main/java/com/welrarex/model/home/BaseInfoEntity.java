/*
 * The outer class has no members; its DataBean holds an is_bound int and an openid string.
 */
package com.welrarex.model.home;

public class BaseInfoEntity {

    public static class DataBean {

        private int is_bound;
        private String openid;

        public int getIs_bound() {
            return is_bound;
        }

        public String getOpenid() {
            return openid;
        }
    }
}
