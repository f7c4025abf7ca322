/*
 * Mutable pair of a group name and a list of ChatGalleryDataBean items. The getter returns the
 * stored list itself, so edits made through it change this bean.
 */
package com.welrarex.model;

import java.util.List;

public class ChatGalleryGroupDataBean {
    private String groupName;
    private List<ChatGalleryDataBean> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChatGalleryDataBean> getList() {
        return list;
    }

    public void setList(List<ChatGalleryDataBean> list) {
        this.list = list;
    }
}
