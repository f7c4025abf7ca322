/*
 * Holds a group's member list along with the is_creator flag. ListBean is Serializable while the
 * outer class is not, so a single member can be passed along on its own.
 */
package com.welrarex.model.community;

import java.io.Serializable;
import java.util.List;

public class GroupChatModel {
    // Read by the group data screen: whether the current user created the group (1) and its members.
    private int is_creator;
    private List<ListBean> list;

    public int getIs_creator() {
        return is_creator;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * isSelect is a plain field with a setter and starts false, so each member object can carry
     * its own selection state.
     */
    public static class ListBean implements Serializable {
        private String uid;
        private String nickname;
        private String headimg;
        private boolean isSelect;

        public String getUid() {
            return uid;
        }

        /**
         * uid and nickname have setters, so a member can be built or edited in memory. headimg has
         * no setter.
         */
        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        /**
         * Named getIsSelect rather than isSelect, so code that looks for the usual boolean getter
         * name will not find it.
         */
        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
