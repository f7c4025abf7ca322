/*
 * Carries one message string, read-only and null until populated.
 */
package com.welrarex.model.machine;

public class MachineAddGoodsModel {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
