/*
 * Models a ranking page: the caller's own entry, a list of ranked entries, a PageBean, a manage
 * object and an identities value of type Quantity.IdtDescBean. MyBean and ListBean have the same
 * fields (user, rank, countScore, praise and isPraise) but are separate types, so code that
 * handles both needs two paths or a copy. In both types, the praise count and the isPraise flag
 * have setters, so a like can be shown locally by changing both without reloading.
 */
package com.welrarex.model.improvement;

import com.welrarex.model.PageBean;
import java.util.List;

public class ImproveRankModel {
    /**
     * my is held apart from list, and nothing here says whether the same entry also appears in
     * list.
     */
    private MyBean my;
    private List<ListBean> list;
    private PageBean page;
    private ManageBean manage;
    private Quantity.IdtDescBean identities;

    public MyBean getMy() {
        return my;
    }

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public ManageBean getManage() {
        return manage;
    }

    public void setManage(ManageBean manage) {
        this.manage = manage;
    }

    public Quantity.IdtDescBean getIdentities() {
        return identities;
    }

    public void setIdentities(Quantity.IdtDescBean identities) {
        this.identities = identities;
    }

    public static class UserBean {
        private int uid;
        private String nickname;
        private String headImg;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }
    }

    public static class MyBean {
        private UserBean user;
        private int rank;
        private int countScore;
        private int praise;
        /**
         * When toggling, update praise and isPraise together, because this class does not keep
         * them in step.
         */
        private boolean isPraise;

        public UserBean getUser() {
            return user;
        }

        public int getRank() {
            return rank;
        }

        public int getCountScore() {
            return countScore;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }
    }

    public static class ListBean {
        private UserBean user;
        private int rank;
        private int countScore;
        private int praise;
        private boolean isPraise;

        public UserBean getUser() {
            return user;
        }

        public int getRank() {
            return rank;
        }

        public int getCountScore() {
            return countScore;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }
    }

    /**
     * ManageBean has no fields, so getManage() conveys only whether the object is present or null.
     */
    public static class ManageBean {
    }
}
