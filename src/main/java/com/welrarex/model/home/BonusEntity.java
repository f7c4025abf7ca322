/*
 * Nests code, msg and a DataBean holding one Reward of three floats, a day_lst list of Day_lst
 * entries (float scashs and String time), and a log_lst list of History records.
 */
package com.welrarex.model.home;

import java.util.List;

public class BonusEntity {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public Reward reward;
        public List<Day_lst> day_lst;
        /**
         * The field is named log_lst, but its element type is History.
         */
        public List<History> log_lst;

        public static class Reward {

            public float preward;
            public float reward;
            public float totalrew;
        }

        public static class Day_lst {

            public float scashs;
            public String time;
        }

        public static class History {

            public float cash;
            public String desc;
            public long createtime;
            public float s_m_cash;
            public String s_m_status;
        }
    }
}
