/*
 * Holds two boolean flags for a refund request, refund_add_mark and order_save_mark; each is false
 * until its setter is called, and the class computes nothing itself.
 */
package com.welrarex.model.shop;

public class RefundCauseModel {
    private boolean refund_add_mark;
    private boolean order_save_mark;

    public boolean isRefund_add_mark() {
        return refund_add_mark;
    }

    public void setRefund_add_mark(boolean refund_add_mark) {
        this.refund_add_mark = refund_add_mark;
    }

    public boolean isOrder_save_mark() {
        return order_save_mark;
    }

    public void setOrder_save_mark(boolean order_save_mark) {
        this.order_save_mark = order_save_mark;
    }
}
