/*
 * Bundles the data for one home screen. Three parts are fixed at construction: banner ads, the
 * category model and the home entity. Image URLs, a goods list and a coupon list can be attached
 * later through setters. The constructor keeps the given references without copying, so later
 * edits to a passed list show through its getter.
 */
package com.welrarex.model.shop;

import com.welrarex.model.home.HomeEntity;
import com.welrarex.model.shop.order.ShopCouponList;

import java.util.ArrayList;
import java.util.List;

public class MainPageRecommendGoodsBean {

    private final List<AdBannerModel> mAdvertisingModel;
    private final HomePageCateModel mHomePageCateModel;
    private final HomeEntity mHomeBean;
    /**
     * Null until setmImageUrls is called, and unlike the three final fields it can be replaced at
     * any time.
     */
    private ArrayList<String> mImageUrls;
    private List<HomePageCateModel.CateGoodsListBean.GoodsListBean> mGoodsInfoBeans;
    private ShopCouponList couponDataBeanList;

    public MainPageRecommendGoodsBean(List<AdBannerModel> advertisingModel, HomePageCateModel homePageCateModel, HomeEntity homeBean) {
        mAdvertisingModel = advertisingModel;
        mHomePageCateModel = homePageCateModel;
        mHomeBean = homeBean;
    }

    public HomeEntity getmHomeBean() {
        return mHomeBean;
    }

    public HomePageCateModel getmHomePageCateModel() {
        return mHomePageCateModel;
    }

    public List<AdBannerModel> getmAdvertisingModel() {
        return mAdvertisingModel;
    }


    public ArrayList<String> getmImageUrls() {
        return mImageUrls;
    }

    public void setmImageUrls(ArrayList<String> mImageUrls) {
        this.mImageUrls = mImageUrls;
    }

    /**
     * Pairs with getmGoodsInfoBeans despite the different prefix; both read and write
     * mGoodsInfoBeans.
     */
    public void setGoodsInfoBeans(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goodsInfoBeans) {
        mGoodsInfoBeans = goodsInfoBeans;
    }

    public List<HomePageCateModel.CateGoodsListBean.GoodsListBean> getmGoodsInfoBeans() {
        return mGoodsInfoBeans;
    }

    public ShopCouponList getCouponDataBeanList() {
        return couponDataBeanList;
    }

    public void setCouponDataBeanList(ShopCouponList couponDataBeanList) {
        this.couponDataBeanList = couponDataBeanList;
    }
}
