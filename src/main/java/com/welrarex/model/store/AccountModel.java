/*
 * Holds a member's account summary: profile strings, brand and customer ids, share and level data,
 * several balance fields, and two nested beans, RewardBean and DataUpBean. All members are plain
 * fields with getters and setters and no checks. Number types vary by field: balance is a double,
 * while balance_reg, balance_present, balance_reward and balance_hot are Strings, so summing
 * balances needs parsing. toString prints every field in declaration order.
 */
package com.welrarex.model.store;

public class AccountModel {

    /**
     * sex : 0
     * brand_id : 58
     * is_share : 1
     * is_ck : 1
     * level_id : 0
     * level_name : 普通会员
     * num_vip : 0
     * num_fans : 0
     * scores : 7083
     * balance_reg : 0
     * balance_present : 0
     * balance_reward : 63.68
     * balance_hot : 0
     * balance : 63.68
     * reward : {"reward":"0.00","totalrew":"0.00","preward":0}
     * is_staff : 0
     * user_type : 2
     * data_up : {"num_vips":0,"num_fans":0,"rewards":0,"integral":0}
     */

    private String user_id;
    /**
     * mobile, nickname, headimg and sex are Strings and stay null until set; sex is text even
     * though the sample shows 0.
     */
    private String mobile;
    private String nickname;
    private String headimg;
    private String sex;
    /**
     * customer_id, brand_id, is_share and is_ck are ints, so a missing value reads as 0 and cannot
     * be told apart from an explicit 0.
     */
    private int customer_id;
    private int brand_id;
    private int is_share;
    private int is_ck;
    /**
     * level_id is a String although the sample shows 0, so tests against it compare text;
     * level_name is stored beside it with no link enforced between the two.
     */
    private String level_id;
    private String level_name;
    private String cardcode;
    private int num_vip;
    private int num_fans;
    /**
     * scores is a String although the sample shows the integer 7083, so numeric use needs parsing.
     */
    private String scores;
    private String balance_reg;
    private String balance_present;
    private String balance_reward;
    private String balance_hot;
    /**
     * balance is the only double among the balance fields; in the sample it equals balance_reward
     * at 63.68 while the other three are 0, but nothing here keeps them in step.
     */
    private double balance;
    private RewardBean reward;
    /**
     * is_staff is a String here while user_type is an int, so the two are compared in different
     * ways.
     */
    private String is_staff;
    private int user_type;
    private DataUpBean data_up;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public int getIs_ck() {
        return is_ck;
    }

    public void setIs_ck(int is_ck) {
        this.is_ck = is_ck;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public int getNum_vip() {
        return num_vip;
    }

    public void setNum_vip(int num_vip) {
        this.num_vip = num_vip;
    }

    public int getNum_fans() {
        return num_fans;
    }

    public void setNum_fans(int num_fans) {
        this.num_fans = num_fans;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getBalance_reg() {
        return balance_reg;
    }

    public void setBalance_reg(String balance_reg) {
        this.balance_reg = balance_reg;
    }

    public String getBalance_present() {
        return balance_present;
    }

    public void setBalance_present(String balance_present) {
        this.balance_present = balance_present;
    }

    public String getBalance_reward() {
        return balance_reward;
    }

    public void setBalance_reward(String balance_reward) {
        this.balance_reward = balance_reward;
    }

    public String getBalance_hot() {
        return balance_hot;
    }

    public void setBalance_hot(String balance_hot) {
        this.balance_hot = balance_hot;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public RewardBean getReward() {
        return reward;
    }

    public void setReward(RewardBean reward) {
        this.reward = reward;
    }

    public String getIs_staff() {
        return is_staff;
    }

    public void setIs_staff(String is_staff) {
        this.is_staff = is_staff;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public DataUpBean getData_up() {
        return data_up;
    }

    public void setData_up(DataUpBean data_up) {
        this.data_up = data_up;
    }

    /**
     * Builds one line listing all 24 fields. String fields are wrapped in single quotes, so a null
     * prints as 'null'. reward and data_up print through their own toString, which neither nested
     * class overrides, so they show as a class name and hash code rather than their contents.
     */
    @Override
    public String toString() {
        return "AccountModel{" +
                "user_id='" + user_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimg='" + headimg + '\'' +
                ", sex='" + sex + '\'' +
                ", customer_id=" + customer_id +
                ", brand_id=" + brand_id +
                ", is_share=" + is_share +
                ", is_ck=" + is_ck +
                ", level_id='" + level_id + '\'' +
                ", level_name='" + level_name + '\'' +
                ", cardcode='" + cardcode + '\'' +
                ", num_vip=" + num_vip +
                ", num_fans=" + num_fans +
                ", scores='" + scores + '\'' +
                ", balance_reg='" + balance_reg + '\'' +
                ", balance_present='" + balance_present + '\'' +
                ", balance_reward='" + balance_reward + '\'' +
                ", balance_hot='" + balance_hot + '\'' +
                ", balance=" + balance +
                ", reward=" + reward +
                ", is_staff='" + is_staff + '\'' +
                ", user_type=" + user_type +
                ", data_up=" + data_up +
                '}';
    }

    /**
     * reward and totalrew are Strings while preward is a double, matching the sample, where only
     * preward is a bare 0.
     */
    public static class RewardBean {
        /**
         * reward : 0.00
         * totalrew : 0.00
         * preward : 0
         */

        private String reward;
        private String totalrew;
        private double preward;

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getTotalrew() {
            return totalrew;
        }

        public void setTotalrew(String totalrew) {
            this.totalrew = totalrew;
        }

        public double getPreward() {
            return preward;
        }

        public void setPreward(double preward) {
            this.preward = preward;
        }
    }

    /**
     * The counts num_vips and num_fans are ints, while rewards and integral are doubles.
     */
    public static class DataUpBean {
        /**
         * num_vips : 0
         * num_fans : 0
         * rewards : 0
         * integral : 0
         */

        private int num_vips;
        private int num_fans;
        private double rewards;
        private double integral;

        public int getNum_vips() {
            return num_vips;
        }

        public void setNum_vips(int num_vips) {
            this.num_vips = num_vips;
        }

        public int getNum_fans() {
            return num_fans;
        }

        public void setNum_fans(int num_fans) {
            this.num_fans = num_fans;
        }

        public double getRewards() {
            return rewards;
        }

        /**
         * Takes an int, which Java widens to double on assignment, so a fractional value such as
         * 1.5 cannot be passed through this setter even though getRewards returns a double.
         */
        public void setRewards(int rewards) {
            this.rewards = rewards;
        }

        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }
    }
}
