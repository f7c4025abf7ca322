/*
 * Carries one message string, read-only and null until populated.
 */
package com.welrarex.model.home;

public class ModifyPhoneEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
