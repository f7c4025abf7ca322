/*
 * Read-only pair of Strings, orderNo and payAmount, exposed through getters.
 */
package com.welrarex.model.store;

public class PrepareOrderModel {

    private String orderNo;
    private String payAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
