package com.welrarex.activity.machine;

import com.google.gson.Gson;

/**
 * The new prices of one goods item. toString() gives its JSON object followed by a comma, so the
 * caller can append several items, drop the last comma and wrap them in [ ], e.g.
 * {"goodsId":"12","memberPrice":"2.5","originalPrice":"3"},
 */
public class UpdatePriceModel {

    private String goodsId;
    private String memberPrice;
    private String originalPrice;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this) + ",";
    }
}
