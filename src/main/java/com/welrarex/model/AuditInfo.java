/*
 * Read-only Gson model of an audit state: a status code, the inviting user, the group and a list
 * of users, all using the community UserInfo type.
 */
package com.welrarex.model;

import com.welrarex.model.community.UserInfo;

import java.util.List;

public class AuditInfo {
    private int status;
    private UserInfo inviter;
    private GroupBean group;
    /**
     * list is null, not empty, when the reply leaves it out.
     */
    private List<UserInfo> list;

    public int getStatus() {
        return status;
    }

    public UserInfo getInviter() {
        return inviter;
    }

    public GroupBean getGroup() {
        return group;
    }

    public List<UserInfo> getList() {
        return list;
    }

    public static class GroupBean {
        private String gid;
        private String title;

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }
    }
}
