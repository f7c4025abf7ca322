/*
 * Groups a list of departments with a list of UserInfo staff entries, both read through getters
 * that return the stored lists themselves rather than copies.
 */
package com.welrarex.model;

import com.welrarex.model.community.UserInfo;

import java.io.Serializable;
import java.util.List;

public class ContactsOrg {
    private List<DepartmentBean> department;
    private List<UserInfo> staffs;

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public List<UserInfo> getStaffs() {
        return staffs;
    }

    /**
     * Serializable, unlike the enclosing ContactsOrg, so a single department can be serialized on
     * its own without the staff list.
     */
    public static class DepartmentBean implements Serializable {
        private int id;
        private String code;
        private String name;
        private int count;
        private int type;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getType() {
            return type;
        }
    }
}
