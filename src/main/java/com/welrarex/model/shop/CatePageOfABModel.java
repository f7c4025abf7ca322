/*
 * Holds one category page: a flag and an object for today's new recommendations, a list of
 * categories and a list of goods grouped by category. All nested types come from
 * HomePageCateModel, not from the same-named types inside CatePageOfCModel. The two sets are
 * distinct Java types, so a list of one cannot be assigned to a field of the other.
 */
package com.welrarex.model.shop;

import java.util.List;

/**
 * 赞助、服务商B页面
 */
public class CatePageOfABModel {

    /**
     * An int flag, not a boolean. Nothing here ties it to whether today_new_recommand is null, so
     * readers should check both.
     */
    private int is_have_today_new_recommand;
    private TodayNewRecommandBean today_new_recommand;
    private List<HomePageCateModel.CateListBean> cate_list;
    private List<HomePageCateModel.CateGoodsListBean> cate_goods_list;

    public int getIs_have_today_new_recommand() {
        return is_have_today_new_recommand;
    }

    public void setIs_have_today_new_recommand(int is_have_today_new_recommand) {
        this.is_have_today_new_recommand = is_have_today_new_recommand;
    }

    public TodayNewRecommandBean getToday_new_recommand() {
        return today_new_recommand;
    }

    public void setToday_new_recommand(TodayNewRecommandBean today_new_recommand) {
        this.today_new_recommand = today_new_recommand;
    }

    public List<HomePageCateModel.CateListBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<HomePageCateModel.CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

    public List<HomePageCateModel.CateGoodsListBean> getCate_goods_list() {
        return cate_goods_list;
    }

    public void setCate_goods_list(List<HomePageCateModel.CateGoodsListBean> cate_goods_list) {
        this.cate_goods_list = cate_goods_list;
    }

    /**
     * One category's recommended goods: the first-level category id and name as strings, plus its
     * goods list, which is null until set.
     */
    public static class TodayNewRecommandBean {

        private String first_level_cate_id;
        private String first_level_cate_name;
        private List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goods_list;

        public String getFirst_level_cate_id() {
            return first_level_cate_id;
        }

        public void setFirst_level_cate_id(String first_level_cate_id) {
            this.first_level_cate_id = first_level_cate_id;
        }

        public String getFirst_level_cate_name() {
            return first_level_cate_name;
        }

        public void setFirst_level_cate_name(String first_level_cate_name) {
            this.first_level_cate_name = first_level_cate_name;
        }

        public List<HomePageCateModel.CateGoodsListBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

}
