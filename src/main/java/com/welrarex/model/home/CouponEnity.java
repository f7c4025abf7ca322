/*
 * Wraps a code and a list of coupon DataBean entries. Each entry has id, cou_name, cou_money,
 * direction and three time strings: createtime, begintime and availtime.
 */
package com.welrarex.model.home;

import java.util.List;

public class CouponEnity {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String cou_name;
        private String cou_money;
        private String direction;
        private String createtime;
        /**
         * The times are Strings whose format is not fixed here, so any date logic must parse them
         * first; cou_money is likewise text.
         */
        private String begintime;
        private String availtime;

        public String getId() {
            return id;
        }

        public String getCou_name() {
            return cou_name;
        }

        public String getCou_money() {
            return cou_money;
        }

        public String getDirection() {
            return direction;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getAvailtime() {
            return availtime;
        }
    }
}
