/*
 * Read-only holder of one int result code, which stays 0 unless it is assigned from outside.
 */
package com.welrarex.model;

public class QrLoginResultBean {
    private int code;

    public int getCode() {
        return code;
    }
}
