/*
 * Read-only holder for an integer code and a message string.
 */
package com.welrarex.model.home;

public class NewOrderEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
