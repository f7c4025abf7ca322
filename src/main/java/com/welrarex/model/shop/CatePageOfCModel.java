/*
 * Holds the data for a category page: a flat list of first-level categories and a tree of goods
 * grouped first by first-level and then by second-level category. The flat list carries a
 * selection flag per category, and the tree ends in goods rows holding names, images, stock and
 * prices. Both lists hold first-level category ids, but nothing here links a CateListBean to its
 * CateGoodsListBean, so matching them by id is up to the caller. Every list is null until set, and
 * every getter returns the stored reference.
 */
package com.welrarex.model.shop;

import java.util.List;

/**
 * 赞助、服务商C页面
 */
public class CatePageOfCModel {

    /**
     * Unlike CatePageOfABModel, this page uses its own nested types. These are separate Java types
     * from those in HomePageCateModel, even where the names match.
     */
    private List<CateListBean> cate_list;
    private List<CateGoodsListBean> cate_goods_list;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

    public List<CateGoodsListBean> getCate_goods_list() {
        return cate_goods_list;
    }

    public void setCate_goods_list(List<CateGoodsListBean> cate_goods_list) {
        this.cate_goods_list = cate_goods_list;
    }

    /**
     * One entry in the category bar. Only this type has a selection flag. It defaults to false, so
     * a fresh list has no entry selected until setSelect(true) is called.
     */
    public static class CateListBean {

        /**
         * The accessors are isSelect() and setSelect(), so JavaBeans property tools name this
         * property select, while the field itself is named isSelect.
         */
        private boolean isSelect;
        /**
         * Ids are Strings, so compare them with equals. Using == on two equal ids read from
         * different places can give false.
         */
        private String first_level_cate_id;
        private String first_level_cate_name;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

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
    }

    /**
     * One first-level category in the goods tree. It repeats the id and name found in CateListBean
     * and holds that category's second-level categories.
     */
    public static class CateGoodsListBean {

        private String first_level_cate_id;
        private String first_level_cate_name;
        private List<SecondLevelCateListBean> second_level_cate_list;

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

        public List<SecondLevelCateListBean> getSecond_level_cate_list() {
            return second_level_cate_list;
        }

        public void setSecond_level_cate_list(List<SecondLevelCateListBean> second_level_cate_list) {
            this.second_level_cate_list = second_level_cate_list;
        }

        /**
         * One second-level category with its own id, name and goods list, the last level before
         * the goods rows.
         */
        public static class SecondLevelCateListBean {

            private String second_level_cate_id;
            private String second_level_cate_name;
            private List<GoodsListBean> goods_list;

            public String getSecond_level_cate_id() {
                return second_level_cate_id;
            }

            public void setSecond_level_cate_id(String second_level_cate_id) {
                this.second_level_cate_id = second_level_cate_id;
            }

            public String getSecond_level_cate_name() {
                return second_level_cate_name;
            }

            public void setSecond_level_cate_name(String second_level_cate_name) {
                this.second_level_cate_name = second_level_cate_name;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public static class GoodsListBean {
                /**
                 *  staff_price : 员工价 （元）
                 *  member_goods_price : VIP价 （元）
                 *  is_first_order_return_integral : 是否首单加赠积分：1:是 0：否
                 *  first_order_return_integral : 首单加赠量
                 *  goods_integral : 赠送AI币数量
                 *  return_integral : 商品点赞人可获赠AI币数量
                 */

                private String goods_id;
                private String goods_name;
                private String original_img;
                /**
                 * is_on_sale, is_staff and is_vip_goods are int flags whose values are not checked
                 * here, and each defaults to 0.
                 */
                private int is_on_sale;
                private int is_staff;
                private int is_vip_goods;
                /**
                 * An int stock count. An unset row reads 0, the same as an empty stock.
                 */
                private int store_count;
                /**
                 * Prices are Strings, not numbers, so a caller must parse them, for example with
                 * new BigDecimal(shop_price), before comparing or adding. That parse throws on a
                 * null or non-numeric value.
                 */
                private String cost_price;
                private String shop_price;
                private String short_title;

                private String staff_price;
                private String member_goods_price;
                /**
                 * goods_integral and return_integral are also Strings, so amounts need converting
                 * before any sum. Joining "5" and "3" as text gives "53", while converting them
                 * first gives 8.
                 */
                private String goods_integral;
                /**
                 * The first-order flag is text holding 1 or 0, so test it with "1".equals(...)
                 * rather than an int comparison. The amount beside it is likewise text.
                 */
                private String is_first_order_return_integral;
                private String first_order_return_integral;
                private String return_integral;

                public String getCost_price() {
                    return cost_price;
                }

                public void setCost_price(String cost_price) {
                    this.cost_price = cost_price;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getOriginal_img() {
                    return original_img;
                }

                public void setOriginal_img(String original_img) {
                    this.original_img = original_img;
                }

                public int getIs_on_sale() {
                    return is_on_sale;
                }

                public void setIs_on_sale(int is_on_sale) {
                    this.is_on_sale = is_on_sale;
                }

                public int getIs_staff() {
                    return is_staff;
                }

                public void setIs_staff(int is_staff) {
                    this.is_staff = is_staff;
                }

                public int getIs_vip_goods() {
                    return is_vip_goods;
                }

                public void setIs_vip_goods(int is_vip_goods) {
                    this.is_vip_goods = is_vip_goods;
                }

                public String getShort_title() {
                    return short_title;
                }

                public void setShort_title(String short_title) {
                    this.short_title = short_title;
                }

                public int getStore_count() {
                    return store_count;
                }

                public void setStore_count(int store_count) {
                    this.store_count = store_count;
                }

                public String getShop_price() {
                    return shop_price;
                }

                public void setShop_price(String shop_price) {
                    this.shop_price = shop_price;
                }

                public String getStaff_price() {
                    return staff_price;
                }

                public void setStaff_price(String staff_price) {
                    this.staff_price = staff_price;
                }

                public String getMember_goods_price() {
                    return member_goods_price;
                }

                public void setMember_goods_price(String member_goods_price) {
                    this.member_goods_price = member_goods_price;
                }

                public String getGoods_integral() {
                    return goods_integral;
                }

                public void setGoods_integral(String goods_integral) {
                    this.goods_integral = goods_integral;
                }


                public String getReturn_integral() {
                    return return_integral;
                }

                public void setReturn_integral(String return_integral) {
                    this.return_integral = return_integral;
                }


                public String getIs_first_order_return_integral() {
                    return is_first_order_return_integral;
                }

                public void setIs_first_order_return_integral(String is_first_order_return_integral) {
                    this.is_first_order_return_integral = is_first_order_return_integral;
                }

                public String getFirst_order_return_integral() {
                    return first_order_return_integral;
                }

                public void setFirst_order_return_integral(String first_order_return_integral) {
                    this.first_order_return_integral = first_order_return_integral;
                }
            }
        }
    }
}
