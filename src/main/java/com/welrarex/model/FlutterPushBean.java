/*
 * Read-only pair of an int perm and a string ca.
 */
package com.welrarex.model;

public class FlutterPushBean {
    private int perm;
    private String ca;

    public int getPerm() {
        return perm;
    }

    public String getCa() {
        return ca;
    }
}
