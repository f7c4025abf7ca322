/*
 * Holds one ranking entry: a rank, person and organization strings, a scoreKpi string and a count,
 * all read-only.
 */
package com.welrarex.model.meeting;

public class MeetingRankItemBean {
    private int rank;
    private String realName;
    private String avatar;
    private String orgName;
    private String dutyName;
    /**
     * scoreKpi is a String while rank and count are ints, so ordering by score needs parsing.
     */
    private String scoreKpi;
    private int count;

    public int getRank() {
        return rank;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getScoreKpi() {
        return scoreKpi;
    }

    public int getCount() {
        return count;
    }
}
