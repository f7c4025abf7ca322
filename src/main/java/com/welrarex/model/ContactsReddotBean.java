/*
 * Wraps three nested beans: one holds a company_name string, and the other two each hold a single
 * int num. Any of the three getters returns null when that part was never set, so callers must
 * check for null before reading num.
 */
package com.welrarex.model;

public class ContactsReddotBean {
    private CompanyBean company;
    private FriendBean friend;
    private FollowedBean followed;

    public CompanyBean getCompany() {
        return company;
    }

    public FriendBean getFriend() {
        return friend;
    }

    public FollowedBean getFollowed() {
        return followed;
    }

    public static class CompanyBean {
        private String company_name;

        public String getCompany_name() {
            return company_name;
        }
    }

    public static class FriendBean {
        private int num;

        public int getNum() {
            return num;
        }
    }

    public static class FollowedBean {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
