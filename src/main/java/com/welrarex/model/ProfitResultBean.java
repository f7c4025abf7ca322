/*
 * Holds a profit result in two parts: a NumberBean of amounts, counts and strings, and a list of
 * ListBean rows whose fields are numeric lists. Every class here only stores and returns values
 * through getters and setters. None of them computes, validates or copies anything. Boxed Double
 * fields stay null until set, while int fields start at 0, so readers must null-check amounts but
 * not counts.
 */
package com.welrarex.model;

import java.util.List;

public class ProfitResultBean {

    /**
     * Null until setNumber is called; getNumber returns the same instance, so changes made through
     * it are seen by every holder of this bean.
     */
    private NumberBean number;
    /**
     * The list reference is stored and returned as is, so a caller that adds or removes rows
     * changes this bean's contents too.
     */
    private List<ListBean> list;

    public NumberBean getNumber() {
        return number;
    }

    public void setNumber(NumberBean number) {
        this.number = number;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each Double amount has a matching String field with the Url suffix; only disciple and
     * grandDisciple also carry an int count, while own and total have none.
     */
    public static class NumberBean {
        /**
         * disciple : 0
         * discipleCount : 0
         * discipleUrl :
         * grandDisciple : 0
         * grandDiscipleCount : 0
         * grandDiscipleUrl :
         * own : 155.92
         * ownUrl :
         * total : 0
         * totalUrl :
         */

        private Double disciple;
        private int discipleCount;
        private String discipleUrl;
        private Double grandDisciple;
        private int grandDiscipleCount;
        private String grandDiscipleUrl;
        /**
         * total is stored on its own and no setter here recomputes it from own, disciple or
         * grandDisciple, so the sample's own of 155.92 beside a total of 0 is held exactly as
         * given.
         */
        private Double own;
        private String ownUrl;
        private Double total;
        private String totalUrl;

        public Double getDisciple() {
            return disciple;
        }

        public void setDisciple(Double disciple) {
            this.disciple = disciple;
        }

        public int getDiscipleCount() {
            return discipleCount;
        }

        public void setDiscipleCount(int discipleCount) {
            this.discipleCount = discipleCount;
        }

        public String getDiscipleUrl() {
            return discipleUrl;
        }

        public void setDiscipleUrl(String discipleUrl) {
            this.discipleUrl = discipleUrl;
        }

        public Double getGrandDisciple() {
            return grandDisciple;
        }

        public void setGrandDisciple(Double grandDisciple) {
            this.grandDisciple = grandDisciple;
        }

        public int getGrandDiscipleCount() {
            return grandDiscipleCount;
        }

        public void setGrandDiscipleCount(int grandDiscipleCount) {
            this.grandDiscipleCount = grandDiscipleCount;
        }

        public String getGrandDiscipleUrl() {
            return grandDiscipleUrl;
        }

        public void setGrandDiscipleUrl(String grandDiscipleUrl) {
            this.grandDiscipleUrl = grandDiscipleUrl;
        }

        public Double getOwn() {
            return own;
        }

        public void setOwn(Double own) {
            this.own = own;
        }

        public String getOwnUrl() {
            return ownUrl;
        }

        public void setOwnUrl(String ownUrl) {
            this.ownUrl = ownUrl;
        }

        public Double getTotal() {
            return total;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public String getTotalUrl() {
            return totalUrl;
        }

        public void setTotalUrl(String totalUrl) {
            this.totalUrl = totalUrl;
        }
    }

    /**
     * In the sample every list has seven entries that line up by index, e.g. index 4 pairs month 7
     * with bonusSum 104.9; nothing here enforces equal lengths, so reading one index across lists
     * can run past a shorter list.
     */
    public static class ListBean {
        /**
         * bonusBase : [0,0,0,0,0,0,0]
         * bonusOther : [0,0,0,0,0,0,0]
         * bonusSum : [51.02,0,0,0,104.9,0,0]
         * month : [3,4,5,6,7,8,9]
         * turnover : [0,0,0,0,0,0,0]
         * real :
         * type : 3
         */

        private List<Double> bonusBase;
        private List<Double> bonusOther;
        private List<Double> bonusSum;
        private String label;
        /**
         * Months are held as Double values, not ints, so a caller that needs month 3 as an index
         * or label must convert it, for example with intValue().
         */
        private List<Double> month;
        private int monthRel;
        /**
         * Boxed, so it is null when never set, unlike monthRel and type, which default to 0.
         */
        private Double real;
        private int type;
        private List<Double> turnover;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getMonthRel() {
            return monthRel;
        }

        public void setMonthRel(int monthRel) {
            this.monthRel = monthRel;
        }

        public Double getReal() {
            return real;
        }

        public void setReal(Double real) {
            this.real = real;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<Double> getBonusBase() {
            return bonusBase;
        }

        public void setBonusBase(List<Double> bonusBase) {
            this.bonusBase = bonusBase;
        }

        public List<Double> getBonusOther() {
            return bonusOther;
        }

        public void setBonusOther(List<Double> bonusOther) {
            this.bonusOther = bonusOther;
        }

        public List<Double> getBonusSum() {
            return bonusSum;
        }

        public void setBonusSum(List<Double> bonusSum) {
            this.bonusSum = bonusSum;
        }

        public List<Double> getMonth() {
            return month;
        }

        public void setMonth(List<Double> month) {
            this.month = month;
        }

        public List<Double> getTurnover() {
            return turnover;
        }

        public void setTurnover(List<Double> turnover) {
            this.turnover = turnover;
        }
    }
}
