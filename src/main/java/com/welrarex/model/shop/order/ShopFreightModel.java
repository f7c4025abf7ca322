/*
 * Holds the shipping price returned by the freight calculation as a boxed Double, so it stays null
 * when the value is absent.
 */
package com.welrarex.model.shop.order;

/**
 * description:计算运费返回参数
 */
public class ShopFreightModel {
    private Double shipping_price;

    public Double getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(Double shipping_price) {
        this.shipping_price = shipping_price;
    }
}
