/*
 * Wraps a single account string, spelled payacount in both the field and its accessors.
 */
package com.welrarex.model;

public class PayAccount {

    private String payacount ;

    public String getPayacount() {
        return payacount;
    }

    public void setPayacount(String payacount) {
        this.payacount = payacount;
    }
}
