package com.welrarex.model.shop;

// Only its nested AdListBean is used, as the element type of ShopHomeBannerModel's ad_list.
public class HomeBannerModel {

    public static class ResultBean {

        public static class AdListBean {
        }
    }
}
