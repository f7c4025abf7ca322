package com.welrarex.view.weekpicker.entity;

import java.util.Date;

/**
 * One choice of the period picker: a week, or a month, quarter or year. weekBegin is the label
 * shown ("2024.01.01", "3月份", "2季度", "2024年"); for a week weekEnd is the last day's label.
 * The dates hold the first moment of the first day and the last moment of the last day.
 */
public class Week {

    private String weekBegin;
    private String weekEnd;
    private Date weekBeginDate;
    private Date weekEndDate;
    private int beginYear;
    private int weekNo;

    public String getWeekBegin() {
        return weekBegin;
    }

    public void setWeekBegin(String weekBegin) {
        this.weekBegin = weekBegin;
    }

    public String getWeekEnd() {
        return weekEnd;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public Date getWeekBeginDate() {
        return weekBeginDate;
    }

    public void setWeekBeginDate(Date weekBeginDate) {
        this.weekBeginDate = weekBeginDate;
    }

    public Date getWeekEndDate() {
        return weekEndDate;
    }

    public void setWeekEndDate(Date weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    public int getBeginYear() {
        return beginYear;
    }

    public void setBeginYear(int beginYear) {
        this.beginYear = beginYear;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    /**
     * "begin~end(第N周)", e.g. "2024.01.01~2024.01.07(第1周)".
     */
    public String getSelectWeekBeginAndEnd() {
        return weekBegin + "~" + weekEnd + "(第" + weekNo + "周)";
    }
}
