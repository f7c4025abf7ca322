/*
 * Read-only response with an int code, a msg, and data as a single plain String rather than a
 * nested object.
 */
package com.welrarex.model.home;

public class GetPayAliyModel {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
