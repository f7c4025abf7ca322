/*
 * Holds one category-page result. The CatePageOfCModel and the banner list are set only by the
 * constructor and have no setters, while the image URLs and the goods list stay null until their
 * setters run.
 */
package com.welrarex.model.shop;

import java.util.List;

public class MallClassificationModel {
    private List<String> imageUrls;
    private List<MallclassificationGoodsModel> goodsInfoBeans;
    private List<AdBannerModel> bannerModel;
    private CatePageOfCModel catePageOfCModel;

    /**
     * Stores both references as passed, so a null argument is kept and returned by its getter.
     */
    public MallClassificationModel(CatePageOfCModel catePageOfCModel, List<AdBannerModel> bannerModel) {
        this.bannerModel = bannerModel;
        this.catePageOfCModel = catePageOfCModel;
    }

    public CatePageOfCModel getCatePageOfCModel() {
        return catePageOfCModel;
    }

    public List<MallclassificationGoodsModel> getGoodsInfoBeans() {
        return goodsInfoBeans;
    }

    public void setGoodsInfoBeans(List<MallclassificationGoodsModel> goodsInfoBeans) {
        this.goodsInfoBeans = goodsInfoBeans;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<AdBannerModel> getBannerModel() {
        return bannerModel;
    }
}
