/*
 * Write-only bean: the three setters fill it, no getter reads it back, and goods_num stays 0 if
 * never set.
 */
package com.welrarex.model.shop;

public class GoodsInfoDialogModel {

    private String goods_id;
    private int goods_num;
    private String spec_key;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }
}
