/*
 * Read-only holder for a two-axis table. The x list holds named entries, each with a count and an
 * orgId. The y list holds named entries, each with a duty name, a real name, a hasPerson value and
 * a list of cells. Each cell holds a point value and the staff entries that belong to it. No
 * method links the length of a y entry's cell list to the x list, so code that reads cells by x
 * position has to check both lengths.
 */
package com.welrarex.model;

import java.util.List;

public class MatrixBean {
    private List<XBean> x;
    private List<YBean> y;

    public List<XBean> getX() {
        return x;
    }

    public List<YBean> getY() {
        return y;
    }

    public static class XBean {
        private String name;
        private int count;
        private int orgId;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getOrgId() {
            return orgId;
        }
    }

    public static class YBean {
        private String name;
        private String dutyName;
        private String realName;
        /**
         * An int rather than a boolean, and no range is enforced here.
         */
        private int hasPerson;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public String getDutyName() {
            return dutyName;
        }

        public String getRealName() {
            return realName;
        }

        public int getHasPerson() {
            return hasPerson;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One cell in a y entry's data list.
         */
        public static class DataBean {
            private int point;
            private List<StaffListBean> staffList;

            public int getPoint() {
                return point;
            }

            public List<StaffListBean> getStaffList() {
                return staffList;
            }

            public static class StaffListBean {
                private int uid;
                private String realName;
                private String joinDate;
                /**
                 * Kept as text, so comparing or summing scores needs parsing first.
                 */
                private String score;

                public int getUid() {
                    return uid;
                }

                public String getRealName() {
                    return realName;
                }

                public String getJoinDate() {
                    return joinDate;
                }

                public String getScore() {
                    return score;
                }
            }
        }
    }
}
