/*
 * Holds a paged list of people: the outer object carries a PageBean with current_page and
 * last_page, a list of ListBean rows, and its own userinfo, is_follow, piny and isSelset. Each
 * ListBean row repeats those four fields and adds a ContactsOrg.DepartmentBean and an int state.
 * Outer and row copies are separate fields, so setting one never changes the other. All three
 * classes implement Serializable and expose their state only through plain getters and setters
 * with no checks.
 */
package com.welrarex.model.community;

import com.welrarex.model.ContactsOrg;

import java.io.Serializable;
import java.util.List;

public class AllFriendInfoListModel implements Serializable {
    /**
     * Null until setPage is called; getPage never creates a PageBean on its own.
     */
    private PageBean page;
    private int is_follow;
    /**
     * setList stores the caller's list itself and getList hands that same list back, so edits made
     * through either reference show up in both.
     */
    private List<ListBean> list;
    private String piny;
    /**
     * Starts false, which matches the boolean default; the accessor pair is isSelset and
     * setSelset.
     */
    private boolean isSelset = false;
    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public boolean isSelset() {
        return isSelset;
    }

    public void setSelset(boolean selset) {
        isSelset = selset;
    }

    public String getPiny() {
        return piny;
    }

    public void setPiny(String piny) {
        this.piny = piny;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Both ints default to 0, and nothing here checks that current_page stays at or below
     * last_page.
     */
    public static class PageBean implements Serializable{
        private int current_page;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }

    /**
     * One row of the list; its isSelset also starts false, its ints default to 0, and its
     * references stay null until set.
     */
    public static class ListBean implements Serializable {

        private boolean isSelset = false;
        private UserInfo userinfo;
        private ContactsOrg.DepartmentBean departmentBean;
        private int is_follow;
        private String piny;
        private int state;

        public boolean isSelset() {
            return isSelset;
        }

        public void setSelset(boolean selset) {
            isSelset = selset;
        }

        public String getPiny() {
            return piny;
        }

        public void setPiny(String piny) {
            this.piny = piny;
        }

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public ContactsOrg.DepartmentBean getDepartmentBean() {
            return departmentBean;
        }

        public void setDepartmentBean(ContactsOrg.DepartmentBean departmentBean) {
            this.departmentBean = departmentBean;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
