/*
 * Describes a red packet's record: a nickname and headimg, sum as text, an int count, and a log of
 * LogBean entries that each carry nickname, headimg, money and time strings.
 */
package com.welrarex.model.community;

import java.util.List;

public class RedPacketRecordModel {
    private String nickname;
    private String headimg;
    /**
     * sum and each entry's money are Strings, so totals must be parsed before any arithmetic.
     * count is not tied to the size of log.
     */
    private String sum;
    private int count;
    private List<LogBean> log;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSum() {
        return sum;
    }

    public int getCount() {
        return count;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public static class LogBean {
        private String nickname;
        private String headimg;
        private String money;
        private String time;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
