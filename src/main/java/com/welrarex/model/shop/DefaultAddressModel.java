/*
 * Carries a single address_id String behind a getter; null until filled reflectively.
 */
package com.welrarex.model.shop;

public class DefaultAddressModel {

    private String address_id;

    public String getAddress_id() {
        return address_id;
    }
}
