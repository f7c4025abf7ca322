/*
 * Holds the outcome of cancelling a shop order as five separate boolean marks. Each mark has its
 * own getter and setter, with no links between them. The field names keep their spelling, such as
 * cancle and reslut, and the accessor names follow it.
 */
package com.welrarex.model.shop;

/**
 * 商城 -- 取消订单返回数据
 */
public class CancelOrderModel {

    /**
     * Primitive booleans default to false, so a mark that was never set cannot be told apart from
     * one set to false.
     */
    private boolean trans_coupon_return_mark;
    private boolean trans_cancle_reslut_mark;
    private boolean order_cancle_mark;
    private boolean trans_spec_store_count_mark;
    private boolean trans_store_count_mark;

    public boolean isOrder_cancle_mark() {
        return order_cancle_mark;
    }

    public void setOrder_cancle_mark(boolean order_cancle_mark) {
        this.order_cancle_mark = order_cancle_mark;
    }

    public boolean isTrans_spec_store_count_mark() {
        return trans_spec_store_count_mark;
    }

    public void setTrans_spec_store_count_mark(boolean trans_spec_store_count_mark) {
        this.trans_spec_store_count_mark = trans_spec_store_count_mark;
    }

    public boolean isTrans_store_count_mark() {
        return trans_store_count_mark;
    }

    public void setTrans_store_count_mark(boolean trans_store_count_mark) {
        this.trans_store_count_mark = trans_store_count_mark;
    }

    public boolean isTrans_coupon_return_mark() {
        return trans_coupon_return_mark;
    }

    public void setTrans_coupon_return_mark(boolean trans_coupon_return_mark) {
        this.trans_coupon_return_mark = trans_coupon_return_mark;
    }

    public boolean isTrans_cancle_reslut_mark() {
        return trans_cancle_reslut_mark;
    }

    public void setTrans_cancle_reslut_mark(boolean trans_cancle_reslut_mark) {
        this.trans_cancle_reslut_mark = trans_cancle_reslut_mark;
    }
}
