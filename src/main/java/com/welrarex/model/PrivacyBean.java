/*
 * Holds three int settings, one each for current address, mobile and id card. Their codes are not
 * given here, and each reads 0 until set.
 */
package com.welrarex.model;

public class PrivacyBean {
    private int current_address ;
    private int mobile ;
    private int id_card ;

    public int getId_card() {
        return id_card;
    }

    public void setId_card(int id_card) {
        this.id_card = id_card;
    }

    public int getCurrent_address() {
        return current_address;
    }

    public void setCurrent_address(int current_address) {
        this.current_address = current_address;
    }

    public int getMobile() {
        return mobile;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }
}
