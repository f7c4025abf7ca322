/*
 * Carries a single order number, readable only through its getter.
 */
package com.welrarex.model.machine;

public class MachineOrderBean {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
