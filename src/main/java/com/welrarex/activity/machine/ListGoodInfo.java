package com.welrarex.activity.machine;

import com.google.gson.Gson;

/**
 * The new prices of one goods item on a machine, as the goodsInfos list the price update sends:
 * toString() gives a JSON array holding this item, e.g.
 * [{"goodsId":"12","memberPrice":"2.5","originalPrice":"3"}].
 */
public class ListGoodInfo {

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
        return "[" + new Gson().toJson(this) + "]";
    }
}
