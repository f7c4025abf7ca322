/*
 * Carries a single data string, readable only through its getter.
 */
package com.welrarex.model.machine;

public class PayList {

    private String data;

    public String getData() {
        return data;
    }
}
