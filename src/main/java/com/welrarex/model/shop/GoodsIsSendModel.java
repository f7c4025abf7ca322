/*
 * Holds a single boolean, is_send, which is false until setIs_send stores a value.
 */
package com.welrarex.model.shop;

/**
 * 商品是否配送
 */


public class GoodsIsSendModel {
    private boolean is_send;
    public boolean isIs_send() {
        return is_send;
    }

    public void setIs_send(boolean is_send) {
        this.is_send = is_send;
    }
}
