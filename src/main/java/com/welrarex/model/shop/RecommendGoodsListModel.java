/*
 * Read-only record pairing an int, user_is_have_orderl, with a list of GoodsItem entries; nothing
 * in it has a setter.
 */
package com.welrarex.model.shop;

import java.util.List;

public class RecommendGoodsListModel {

    /**
     * Reads 0 when never set; the meaning of other values is left to its readers.
     */
    private int user_is_have_orderl;
    private List<GoodsItem> goods_list;

    public int getUser_is_have_orderl() {
        return user_is_have_orderl;
    }

    public List<GoodsItem> getGoods_list() {
        return goods_list;
    }

    public static class GoodsItem {

        private String goods_id;
        private String goods_name;
        private String original_img;
        /**
         * The price fields and goods_integral are Strings, so callers must parse them before any
         * arithmetic, and a missing one reads as null.
         */
        private String shop_price;
        private String member_goods_price;
        private String goods_integral;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMember_goods_price() {
            return member_goods_price;
        }

        public String getGoods_integral() {
            return goods_integral;
        }
    }
}
