/*
 * Bundles a GoodsInfoModel, a CarGoodsTotalAddNumModel and a SendAreaModel into one holder. The
 * three references are final and set once in the constructor, which stores whatever it is given,
 * null included.
 */
package com.welrarex.model.shop;

public class GoodsInfoCarNumModel {
    private final GoodsInfoModel goodsInfo;
    private final CarGoodsTotalAddNumModel carGoodsTotalNum;
    private final SendAreaModel sendAreaModel;

    public GoodsInfoCarNumModel(GoodsInfoModel goodsInfoModel, CarGoodsTotalAddNumModel carGoodsTotalNum, SendAreaModel sendAreaModel) {
        this.goodsInfo = goodsInfoModel;
        this.carGoodsTotalNum = carGoodsTotalNum;
        this.sendAreaModel = sendAreaModel;
    }

    public SendAreaModel getSendAreaModel() {
        return sendAreaModel;
    }

    public GoodsInfoModel getGoodsInfo() {
        return goodsInfo;
    }

    public CarGoodsTotalAddNumModel getCarGoodsTotalNum() {
        return carGoodsTotalNum;
    }
}
