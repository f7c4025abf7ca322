/*
 * Holds one ranking page: the caller's own entry in MyBean, a PageBean, the ranked rows as
 * ListBean, and identities and manage objects typed by classes from other packages. MyBean and
 * ListBean are non-static inner classes, so each instance is tied to an enclosing RankBean. Every
 * member only stores and returns values. Nothing here sorts, ranks or checks the rows.
 */
package com.welrarex.model;

import com.welrarex.model.community.UserInfo;
import com.welrarex.model.improvement.ImproveRankModel;
import com.welrarex.model.improvement.Quantity;

import java.util.List;

//本地排名与总公司排名
public class RankBean {


    /**
     * my : {"rank":3,"praise":0,"is_praise":0,"countScore":113,"store_name":"...","user":{...}}
     * page : {"totalPage":1,"curPage":1,"isSuccess":true,"isHaveNewRecord":false,"msg":"","totalResult":2}
     * list : [{"rank":1,"praise":0,"is_praise":0,"countScore":113,"store_name":"...","user":{...}},{"rank":2,"praise":0,"is_praise":0,"countScore":111,"store_name":"...","user":{...}}]
     * identities : {"describe":"","Title":"","MiddleGiftPack":"","is_real_name":1}
     */

    private MyBean my;
    private PageBean page;
    /**
     * Typed by Quantity's nested IdtDescBean and not defined here, so its fields follow that
     * class.
     */
    private Quantity.IdtDescBean identities;
    private ImproveRankModel.ManageBean manage;

    /**
     * Rows come back in the order they were set; no code here sorts by rank, so list position and
     * the rank field can differ if the source data does.
     */
    private List<ListBean> list;

    public MyBean getMy() {
        return my;
    }

    public void setMy(MyBean my) {
        this.my = my;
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

    public Quantity.IdtDescBean getIdentities() {
        return identities;
    }

    public void setIdentities(Quantity.IdtDescBean identities) {
        this.identities = identities;
    }

    public ImproveRankModel.ManageBean getManage() {
        return manage;
    }

    public void setManage(ImproveRankModel.ManageBean manage) {
        this.manage = manage;
    }

    /**
     * Its only constructor takes countScoreString, so there is no no-argument constructor. As an
     * inner class it is created with rankBean.new MyBean(text) and keeps a reference to that
     * RankBean.
     */
    public class MyBean {
        public MyBean(String countScoreString) {
            this.countScoreString = countScoreString;
        }

        /**
         * rank : 3
         * praise : 0
         * is_praise : 0
         * countScore : 113
         * store_name : ...
         * user : {...}
         */


        private int rank;
        private int praise;
        /**
         * Read through isIsPraise and written through setIsPraise, so tools that find properties
         * from accessor names see it under those names.
         */
        private boolean isPraise;
        private int countScore;
        /**
         * Set separately from countScore; nothing here derives one from the other, so changing
         * countScore leaves this text as it was.
         */
        private String countScoreString;
        private String store_name;
        private UserInfo user;


        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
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

        public int getCountScore() {
            return countScore;
        }

        public void setCountScore(int countScore) {
            this.countScore = countScore;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public String getCountScoreString() {
            return countScoreString;
        }

        public void setCountScoreString(String countScoreString) {
            this.countScoreString = countScoreString;
        }
    }


    /**
     * Has the same fields as MyBean but keeps the implicit no-argument constructor, so a row can
     * exist without countScoreString. It is also a non-static inner class that needs an enclosing
     * RankBean.
     */
    public class ListBean {
        /**
         * rank : 1
         * praise : 0
         * is_praise : 0
         * countScore : 113
         * store_name : ...
         * user : {...}
         */

        private int rank;
        private int praise;
        private boolean isPraise;
        private int countScore;
        private String store_name;
        private UserInfo user;
        /**
         * Independent of countScore, as in MyBean, and null unless set.
         */
        private String countScoreString;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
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

        public int getCountScore() {
            return countScore;
        }

        public void setCountScore(int countScore) {
            this.countScore = countScore;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public String getCountScoreString() {
            return countScoreString;
        }

        public void setCountScoreString(String countScoreString) {
            this.countScoreString = countScoreString;
        }
    }
}
