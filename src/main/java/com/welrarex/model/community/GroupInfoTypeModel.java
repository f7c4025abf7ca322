/*
 * Holds one item tagged by an int type, with userinfo, sysinfo and groupinof slots. sysinfo reuses
 * the UserInfo type. Nothing here checks which slots match which type, so test each one for null
 * before using it.
 */
package com.welrarex.model.community;

public class GroupInfoTypeModel {
    private int type;
    private UserInfo userinfo;
    private UserInfo sysinfo;
    private GroupinofBean groupinof;

    public int getType() {
        return type;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public UserInfo getSysinfo() {
        return sysinfo;
    }

    public GroupinofBean getGroupinof() {
        return groupinof;
    }

    public static class GroupinofBean {
        private String gid;
        private String title;
        private String img;
        private int category;
        private long msgtime;

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getCategory() {
            return category;
        }

        public long getMsgtime() {
            return msgtime;
        }

        /**
         * msgtime is a long and the only field with a setter, so a group's time is the only value
         * that can change after loading.
         */
        public void setMsgtime(long msgtime) {
            this.msgtime = msgtime;
        }
    }
}
