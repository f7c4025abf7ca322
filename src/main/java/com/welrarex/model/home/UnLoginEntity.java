/*
 * Holds one integer code, read-only and 0 until populated.
 */
package com.welrarex.model.home;

public class UnLoginEntity {

    private int code;

    public int getCode() {
        return code;
    }
}
