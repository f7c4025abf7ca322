/*
 * Holds a single result string, readable only through its getter.
 */
package com.welrarex.model.machine;

public class OpenDoorFindModel {

    private String result;

    public String getResult() {
        return result;
    }
}
