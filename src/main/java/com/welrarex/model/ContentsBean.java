/*
 * Write-only holder for a name and a number, with the number kept as a string.
 */
package com.welrarex.model;

public class ContentsBean {
    private String name;
    private String number;

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
