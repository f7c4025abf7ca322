/*
 * Holds the fields of a ranking push message: which ranking it concerns, the values that identify
 * it, display strings, and the current leader in FirstBean. The class only stores and returns
 * values; it does no parsing and no checks. Every field starts at its Java default, 0 or null,
 * until a setter runs.
 */
package com.welrarex.model;

import com.welrarex.model.community.UserInfo;

/**
 * 用户通知  推送消息的属性 json字符串 message
 */
public class RankPushBean {


    /**
     * date_type : 1   //时间区间 (这个是相对的  为了查当前排行,值传0 返回的日期)
     * first : {"countScore":21,"isPraise":false,"praise":0,"rank":1,"user":{...}}
     * rank_desc : 本店长期列车，历史总积分排名
     * rank_type : 5   // 排名类型 (选填)1.第三方线上 2.第三方线下 3.我的门店 4. 我的能力结构 5长期列车
     * time : 数据的  周期或者uuid
     * type_desc : 长期列车
     * rank_name:"什么排名"
     */

    private int date_type; //随着 time 传给服务器
    private FirstBean first;  //当前排名冠军的userinfo
    private String rank_desc; //副标题
    /**
     * A String even though the sample and the listed types are numbers, so comparisons must be
     * made against text such as "5" and not against the int 5.
     */
    private String rank_type; // 1 2 3 4 5
    private int time;  //随着 type 传给服务器   时间戳或者uuid 标识唯一排行
    private String type_desc;
    private String rank_name;

    public int getDate_type() {
        return date_type;
    }

    public void setDate_type(int date_type) {
        this.date_type = date_type;
    }

    public FirstBean getFirst() {
        return first;
    }

    public void setFirst(FirstBean first) {
        this.first = first;
    }

    public String getRank_desc() {
        return rank_desc;
    }

    public void setRank_desc(String rank_desc) {
        this.rank_desc = rank_desc;
    }

    public String getRank_type() {
        return rank_type;
    }

    public void setRank_type(String rank_type) {
        this.rank_type = rank_type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    /**
     * Static nested, so it can be created without a RankPushBean, unlike the inner row classes in
     * RankBean.
     */
    public static class FirstBean {
        /**
         * countScore : 21
         * isPraise : false
         * praise : 0
         * rank : 1
         * user : {...}
         */

        private String countScore;
        private boolean isPraise;
        private int praise;
        private int rank;
        /**
         * Null until set; nothing here fills it from the other fields.
         */
        private UserInfo user;

        public String getCountScore() {
            return countScore;
        }

        public void setCountScore(String countScore) {
            this.countScore = countScore;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

    }
}
