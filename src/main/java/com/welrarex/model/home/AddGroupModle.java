/*
 * The outer class has no members. Its DataBean groups a GroupInfoBean, holding title and img
 * strings, with a list of ListBean entries that each hold one uid.
 */
package com.welrarex.model.home;

import java.util.List;

public class AddGroupModle {

    public static class DataBean {

        private GroupInfoBean group_info;
        private List<ListBean> list;

        public GroupInfoBean getGroup_info() {
            return group_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class GroupInfoBean {

            private String title;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }

        public static class ListBean {

            /**
             * uid is a String here, unlike the int uids in the community models, so comparing
             * across them needs a conversion.
             */
            private String uid;

            public String getUid() {
                return uid;
            }
        }
    }
}
