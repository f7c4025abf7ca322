/*
 * Holds one int count behind a getter; it reads 0 unless set reflectively.
 */
package com.welrarex.model.shop;

public class CarGoodsTotalAddNumModel {

    private int count;

    public int getCount() {
        return count;
    }
}
