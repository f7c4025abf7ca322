/*
 * Holds search results split into staff and groups, each with a flag saying whether more results
 * exist, following the sample below.
 */
package com.welrarex.model;

import com.welrarex.model.community.UserInfo;

import java.util.List;

public class NewSearchListBean {

    /*"staff": [],
    "group": [
        {
        "name": "妹子呢",
        "cgid": 139,
        "status": 0,
        "statusFormat": "未通过"
        }
    ],
    "is_more_group": false,
    "is_more_staff": false*/

    private List<UserInfo> staff;

    /**
     * Items are GroupBean.ListBean; the sample gives each group a name, a cgid, a status and a
     * statusFormat text.
     */
    private List<GroupBean.ListBean> group;

    /**
     * The boolean accessors add "is" in front of these names, giving isIs_more_group and
     * isIs_more_staff.
     */
    private boolean is_more_group;
    private boolean is_more_staff;

    public List<UserInfo> getStaff() {
        return staff;
    }

    public void setStaff(List<UserInfo> staff) {
        this.staff = staff;
    }

    public List<GroupBean.ListBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean.ListBean> group) {
        this.group = group;
    }

    public boolean isIs_more_group() {
        return is_more_group;
    }

    public void setIs_more_group(boolean is_more_group) {
        this.is_more_group = is_more_group;
    }

    public boolean isIs_more_staff() {
        return is_more_staff;
    }

    public void setIs_more_staff(boolean is_more_staff) {
        this.is_more_staff = is_more_staff;
    }
}
