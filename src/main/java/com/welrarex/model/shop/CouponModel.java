/*
 * Paged coupon record: an int current_page alongside a list of CouponDataBean entries, all read
 * through getters.
 */
package com.welrarex.model.shop;

import java.util.List;

public class CouponModel {

    private int current_page;
    private List<CouponDataBean> coupon_data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<CouponDataBean> getCoupon_data() {
        return coupon_data;
    }

    /**
     * Distinct from ShopCouponList.CouponDataBean, which has coupon_list_id and lacks is_use and
     * is_expire, so the two types are not interchangeable.
     */
    public static class CouponDataBean {

        private int coupon_type_id;
        private String money;
        private String condition;
        private String limit_category;
        private String start_time;
        private String end_time;
        /**
         * use_identity, is_use and is_expire are ints that read 0 when absent; what each value
         * means is decided by the code that reads them.
         */
        private int use_identity;
        private int is_use;
        private int is_expire;
        /**
         * The only field with a setter, so it is the one value callers change on a loaded entry;
         * it starts false.
         */
        private boolean seletor;

        public int getCoupon_type_id() {
            return coupon_type_id;
        }

        public String getMoney() {
            return money;
        }

        public String getCondition() {
            return condition;
        }

        public String getLimit_category() {
            return limit_category;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getUse_identity() {
            return use_identity;
        }

        public int getIs_use() {
            return is_use;
        }

        public int getIs_expire() {
            return is_expire;
        }

        public boolean isSeletor() {
            return seletor;
        }

        public void setSeletor(boolean seletor) {
            this.seletor = seletor;
        }
    }
}
