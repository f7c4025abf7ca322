/*
 * Serializable Gson model of an account summary: a staff record, score and balance accounts,
 * profit figures, VIP purchase text and link, and a coupon count and link. Every field has only a
 * getter, so instances are filled by deserialization.
 */
package com.welrarex.model;

import java.io.Serializable;

/**
 * Every nested type also implements Serializable. A field of a non-serializable type would make
 * serializing the whole object fail with NotSerializableException.
 */
public class AccountInfoBean implements Serializable {
    private StaffBean staff;
    private ScoreAccountBean scoreAccount;
    private BalanceAccountBean balanceAccount;
    private Profit profit;
    private String buyVipDes;
    private String buyVipUrl;
    /**
     * couponNum and firstBuyVip are ints, so a field missing from the reply reads as 0.
     */
    private int couponNum;
    private String couponUrl;
    private int firstBuyVip;

    public StaffBean getStaff() {
        return staff;
    }

    public ScoreAccountBean getScoreAccount() {
        return scoreAccount;
    }

    public BalanceAccountBean getBalanceAccount() {
        return balanceAccount;
    }

    public Profit getProfit() {
        return profit;
    }

    public String getBuyVipDes() {
        return buyVipDes;
    }

    public String getBuyVipUrl() {
        return buyVipUrl;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public int getFirstBuyVip() {
        return firstBuyVip;
    }

    /**
     * This staff record is a different class from the MineModel StaffBean that LSApplication
     * reads.
     */
    public static class StaffBean implements Serializable {
        private String uid;
        private String realName;
        private String avatar;
        private int type;
        /**
         * Values such as score, scores, allBalance and the profit amounts are strings, so they
         * keep the server's formatting and must be parsed before any arithmetic.
         */
        private String score;

        public String getUid() {
            return uid;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getType() {
            return type;
        }

        public String getScore() {
            return score;
        }
    }

    public static class ScoreAccountBean implements Serializable {
        private String scores;
        private String scoreUrl;

        public String getScores() {
            return scores;
        }

        public String getScoreUrl() {
            return scoreUrl;
        }
    }

    public static class BalanceAccountBean implements Serializable {
        private String allBalance;
        private String balanceUrl;

        public String getAllBalance() {
            return allBalance;
        }

        public String getBalanceUrl() {
            return balanceUrl;
        }
    }

    /**
     * Profit is split into own, disciple and grandDisciple amounts, each with a URL, plus a total
     * and counts for the last two levels. The counts default to 0 when absent.
     */
    public static class Profit implements Serializable {
        private String total;
        private String own;
        private String disciple;
        private String grandDisciple;
        private int discipleCount;
        private int grandDiscipleCount;
        private String totalUrl;
        private String ownUrl;
        private String discipleUrl;
        private String grandDiscipleUrl;

        public String getTotal() {
            return total;
        }

        public String getOwn() {
            return own;
        }

        public String getDisciple() {
            return disciple;
        }

        public String getGrandDisciple() {
            return grandDisciple;
        }

        public int getDiscipleCount() {
            return discipleCount;
        }

        public int getGrandDiscipleCount() {
            return grandDiscipleCount;
        }

        public String getTotalUrl() {
            return totalUrl;
        }

        public String getOwnUrl() {
            return ownUrl;
        }

        public String getDiscipleUrl() {
            return discipleUrl;
        }

        public String getGrandDiscipleUrl() {
            return grandDiscipleUrl;
        }
    }
}
