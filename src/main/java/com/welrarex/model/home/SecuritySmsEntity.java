/*
 * Holds a single integer code, read-only and 0 until populated.
 */
package com.welrarex.model.home;

public class SecuritySmsEntity {

    private int code;

    public int getCode() {
        return code;
    }
}
