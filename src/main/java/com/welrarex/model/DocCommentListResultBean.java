/*
 * Holds one batch of comment entries plus a total count, all read through getters only.
 */
package com.welrarex.model;

import java.util.List;

public class DocCommentListResultBean {
    /**
     * total is stored apart from list, so the two can differ: for example, total 35 alongside a
     * list of 10 entries.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String avatar;
        private String date;
        private int likeNum;
        /**
         * like is a primitive boolean, so it reads false whenever it was never set.
         */
        private boolean like;
        private String comment;
        private String share;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDate() {
            return date;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public boolean isLike() {
            return like;
        }

        public String getComment() {
            return comment;
        }

        public String getShare() {
            return share;
        }
    }
}
