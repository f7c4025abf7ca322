/*
 * Holds a list of record rows, each with cash text, a description, a long creation time, a float
 * s_m_cash and an s_m_status string. Unlike most classes beside it, every row field has a setter,
 * so rows can be edited after loading.
 */
package com.welrarex.model.home;

import java.util.ArrayList;

public class RecordsEntity {

    /**
     * Typed as ArrayList rather than List, so callers get the concrete mutable type; null until
     * filled.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cash;
        private String desc;
        private long createtime;
        /**
         * A float, while cash is a String, so the two amounts need different handling when they
         * are compared or shown.
         */
        private float s_m_cash;
        private String s_m_status;

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public float getS_m_cash() {
            return s_m_cash;
        }

        public void setS_m_cash(float s_m_cash) {
            this.s_m_cash = s_m_cash;
        }

        public String getS_m_status() {
            return s_m_status;
        }

        public void setS_m_status(String s_m_status) {
            this.s_m_status = s_m_status;
        }
    }
}
