/*
 * Represents a confirm-receipt update for a shop order. order_where names the order by its id,
 * order_save_data holds the new status and confirmation time, and a boolean mark sits beside them.
 * The snake_case field names carry into the accessor names, as in getOrder_where.
 */
package com.welrarex.model.shop;

/**
 * 商城 -- 订单确认收货
 */
public class AffirmOrderModel {

    /**
     * Both nested objects are null until set. The getters return them as stored and create no
     * defaults.
     */
    private OrderWhereBean order_where;
    private OrderSaveDataBean order_save_data;
    private boolean trans_save_order_mark;

    public OrderWhereBean getOrder_where() {
        return order_where;
    }

    public void setOrder_where(OrderWhereBean order_where) {
        this.order_where = order_where;
    }

    public OrderSaveDataBean getOrder_save_data() {
        return order_save_data;
    }

    public void setOrder_save_data(OrderSaveDataBean order_save_data) {
        this.order_save_data = order_save_data;
    }

    public boolean isTrans_save_order_mark() {
        return trans_save_order_mark;
    }

    public void setTrans_save_order_mark(boolean trans_save_order_mark) {
        this.trans_save_order_mark = trans_save_order_mark;
    }

    public static class OrderWhereBean {

        /**
         * Held as a String, so ids must be compared with equals rather than ==.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

    public static class OrderSaveDataBean {

        private int order_status;    //3：待评价
        /**
         * An int that reads 0 when unset.
         */
        private int confirm_time;    //收货时间  时间戳

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getConfirm_time() {
            return confirm_time;
        }

        public void setConfirm_time(int confirm_time) {
            this.confirm_time = confirm_time;
        }
    }
}
