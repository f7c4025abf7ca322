/*
 * Bundles the data for one 全品购 screen: a CatePageOfABModel and an ad banner list fixed at
 * construction, plus a goods list and an image URL list that callers fill in later through
 * setters. Getters return the stored references as they are, so changes made through a returned
 * list show up in this object.
 */
package com.welrarex.model.shop;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 全品购实体模型
 */
public class SeventeenBuyModel {

    private final CatePageOfABModel catePageOfABModel;
    private final List<AdBannerModel> advertisingModel;

    private List<HomePageCateModel.CateGoodsListBean.GoodsListBean> mGoodsInfoBeans;
    private ArrayList<String> mImageUrls;

    public ArrayList<String> getmImageUrls() {
        return mImageUrls;
    }

    public void setmImageUrls(ArrayList<String> mImageUrls) {
        this.mImageUrls = mImageUrls;
    }

    public SeventeenBuyModel(CatePageOfABModel catePageOfABModel, List<AdBannerModel> advertisingModel) {
        this.catePageOfABModel = catePageOfABModel;
        this.advertisingModel = advertisingModel;
    }

    public CatePageOfABModel getCatePageOfABModel() {
        return catePageOfABModel;
    }

    public List<AdBannerModel> getAdvertisingModel() {
        return advertisingModel;
    }

    public void setGoodsInfoBeans(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goodsInfoBeans) {
        mGoodsInfoBeans = goodsInfoBeans;
    }

    public List<HomePageCateModel.CateGoodsListBean.GoodsListBean> getmGoodsInfoBeans() {
        return mGoodsInfoBeans;
    }
}
