/*
 * Holds a group's info and its member list. setList replaces the member list as a whole, while the
 * group info is read-only. Every class here is Serializable, but a non-null member list serializes
 * only if UserInfo is Serializable as well.
 */
package com.welrarex.model.community;

import java.io.Serializable;
import java.util.List;

public class GroupMemberInfoModel implements Serializable {
    private GroupInfoBean group_info;
    private List<UserInfo> list;

    public GroupInfoBean getGroup_info() {
        return group_info;
    }

    public List<UserInfo> getList() {
        return list;
    }

    public void setList(List<UserInfo> list) {
        this.list = list;
    }

    public static class GroupInfoBean implements Serializable {
        private String uid;
        private String title;
        private String img;
        private String notice;
        /**
         * category is a String here, while GroupChatDetailsModel and GroupInfoTypeModel keep it as
         * an int. Convert before comparing values across them.
         */
        private String category;
        private int numbers;
        /**
         * is_audit and group_type are int flags whose values this class does not interpret.
         */
        private int is_audit;
        private int group_type;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getNotice() {
            return notice;
        }

        public String getCategory() {
            return category;
        }

        public int getNumbers() {
            return numbers;
        }

        public int getIs_audit() {
            return is_audit;
        }

        public int getGroup_type() {
            return group_type;
        }
    }
}
