/*
 * Holds the home page's category data: a list of first-level categories, a list of categories that
 * each carry their goods, and three first-order values kept as strings. Each goods entry extends
 * ItemHeaderMes and answers its four overridden methods from its own category id and name, isTitle
 * and groupIndex fields. As a result, the same bean type can stand for either a title entry or a
 * goods entry, depending on isTitle. Apart from reading a field, no method here computes anything.
 * isTitle, isRecommand, groupIndex, recommandGoodsLists and each category's isSelect change only
 * through their own setters.
 */
package com.welrarex.model.shop;

import com.welrarex.view.shop.itemheader.ItemHeaderMes;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分类model
 */


public class HomePageCateModel {
    /**
     * Categories as given, null until set. Each entry carries a first_level_cate_id, as do the
     * entries of cate_goods_list, and this class holds no other link between the two lists.
     */
    private List<CateListBean> cate_list;
    private List<CateGoodsListBean> cate_goods_list;
    /**
     * A String here but an int in GoodsInfoModel. It has no accessors under its own name and is
     * reached only through getIs_first_order and setIs_first_order.
     */
    private String is_hava_first_order;
    /**
     * Kept as a String like the coupon amount below, null until set, so callers parse or compare
     * the text themselves.
     */
    private String display_first_order_coupon;
    /**
     * The amount is text too; a null or empty value is passed on as is, with no default applied.
     */
    private String first_order_coupon_amount;

    public String getIs_first_order() {
        return is_hava_first_order;
    }

    public void setIs_first_order(String is_hava_first_order) {
        this.is_hava_first_order = is_hava_first_order;
    }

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

    public String getDisplay_first_order_coupon() {
        return display_first_order_coupon;
    }

    public void setDisplay_first_order_coupon(String display_first_order_coupon) {
        this.display_first_order_coupon = display_first_order_coupon;
    }

    public String getFirst_order_coupon_amount() {
        return first_order_coupon_amount;
    }

    public void setFirst_order_coupon_amount(String first_order_coupon_amount) {
        this.first_order_coupon_amount = first_order_coupon_amount;
    }

    /**
     * One first-level category as an id and a name, plus a selection flag that only setSelect
     * changes.
     */
    public static class CateListBean {

        private String first_level_cate_id;
        private String first_level_cate_name;

        /**
         * False until setSelect is called. Marking one category leaves the other entries' flags as
         * they were, so keeping a single selection across cate_list is the caller's job.
         */
        private boolean isSelect;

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

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isSelect() {
            return isSelect;
        }
    }

    /**
     * A first-level category together with its goods. The same id and name also sit on each
     * GoodsListBean inside it, and nothing here keeps those copies equal.
     */
    public static class CateGoodsListBean {

        private String first_level_cate_id;
        private String first_level_cate_name;
        /**
         * Null until set; the setter keeps the given list reference, so later changes to that list
         * show through getGoods_list.
         */
        private List<GoodsListBean> goods_list;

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

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One goods entry for the home page. Among its data fields only
         * is_first_order_return_integral is an int; stock, on-sale, staff and VIP flags, prices,
         * rebates and percentages are all Strings that callers parse before use. The fields after
         * class_price_percent hold state set only by callers, never filled in from the data
         * fields.
         */
        public static class GoodsListBean extends ItemHeaderMes {

            private String goods_id;
            private String goods_name;
            private String original_img;
            /**
             * A String flag here; HomeContentDetailsModel keeps is_on_sale as an int, so comparing
             * the two needs a conversion.
             */
            private String is_on_sale;
            private String is_staff;
            private String is_vip_goods;
            private String first_level_cate_id;
            private String first_level_cate_name;
            /**
             * A String, so converting it with Integer.parseInt throws NumberFormatException for
             * null or non-numeric text, and any conversion needs that case handled.
             */
            private String store_count;
            private String shop_price;
            private String staff_price;
            private String member_goods_price;
            private String cost_price;
            private String return_rebate;
            /**
             * The percent fields are stored, not computed. Setting a price such as class_price
             * leaves class_price_percent unchanged, so each pair must be set together to stay
             * consistent.
             */
            private String return_rebate_percent;
            private String gross_rebate;
            private String short_title;
            private String sale_count;
            /**
             * The only int among the data fields, 0 until set, while the integral amount beside it
             * is a String.
             */
            private int is_first_order_return_integral;
            private String first_order_return_integral;
            private String min_rebate;
            private String min_rebate_prcie;
            private String gross_rebate_prcie;
            /**
             * Typed as the ShareDataBean nested inside this class, which has four fields, not
             * GoodsInfoModel's seven-field version.
             */
            private ShareDataBean share_data;
            private String class_price;
            private String goods_integral;
            private String other_price;
            private String goods_integral_percent;
            private String other_price_percent;
            private String cost_price_percent;
            private String class_price_percent;


            // 首页推荐
            private boolean isRecommand;

            // 所有数据集合里面加入是否是标题
            private boolean isTitle;
            /**
             * Defaults to 0 and is written only by setGroupIndex, which takes any int without a
             * range check.
             */
            private int groupIndex;

            /**
             * Holds further beans of this same type, so one goods entry can carry others. It is
             * null until set, and the setter keeps the list reference rather than copying it.
             */
            private List<GoodsListBean> recommandGoodsLists;


            public String getOther_price() {
                return other_price;
            }

            public void setOther_price(String other_price) {
                this.other_price = other_price;
            }

            public String getGoods_integral_percent() {
                return goods_integral_percent;
            }

            public void setGoods_integral_percent(String goods_integral_percent) {
                this.goods_integral_percent = goods_integral_percent;
            }

            public String getReturn_rebate_percent() {
                return return_rebate_percent;
            }

            public void setReturn_rebate_percent(String return_rebate_percent) {
                this.return_rebate_percent = return_rebate_percent;
            }

            public String getOther_price_percent() {
                return other_price_percent;
            }

            public void setOther_price_percent(String other_price_percent) {
                this.other_price_percent = other_price_percent;
            }

            public String getCost_price_percent() {
                return cost_price_percent;
            }

            public void setCost_price_percent(String cost_price_percent) {
                this.cost_price_percent = cost_price_percent;
            }

            public String getClass_price_percent() {
                return class_price_percent;
            }

            public void setClass_price_percent(String class_price_percent) {
                this.class_price_percent = class_price_percent;
            }

            public String getClass_price() {
                return class_price;
            }

            public void setClass_price(String class_price) {
                this.class_price = class_price;
            }

            /**
             * This override and the next three answer ItemHeaderMes from this bean's own fields.
             * Setting first_level_cate_id or first_level_cate_name therefore changes what
             * getFirstLevelId and getFirstLevelName return.
             */
            @Override
            public String getFirstLevelId() {
                return first_level_cate_id;
            }

            @Override
            public String getFirstLevelName() {
                return first_level_cate_name;
            }

            /**
             * Reads the same isTitle field as isTitle(), so both report what setTitle last stored,
             * false by default.
             */
            @Override
            public boolean isItemTitle() {
                return isTitle;
            }

            /**
             * Returns groupIndex, the same value as getGroupIndex just below.
             */
            @Override
            public int getItemGroupIndex() {
                return groupIndex;
            }

            public int getGroupIndex() {
                return groupIndex;
            }

            public List<GoodsListBean> getRecommandGoodsLists() {
                return recommandGoodsLists;
            }

            public void setRecommandGoodsLists(List<GoodsListBean> recommandGoodsLists) {
                this.recommandGoodsLists = recommandGoodsLists;
            }

            public int getIs_first_order_return_integral() {
                return is_first_order_return_integral;
            }

            public void setIs_first_order_return_integral(int is_first_order_return_integral) {
                this.is_first_order_return_integral = is_first_order_return_integral;
            }

            public String getFirst_order_return_integral() {
                return first_order_return_integral;
            }

            public void setFirst_order_return_integral(String first_order_return_integral) {
                this.first_order_return_integral = first_order_return_integral;
            }

            public String getMin_rebate() {
                return min_rebate;
            }

            public void setMin_rebate(String min_rebate) {
                this.min_rebate = min_rebate;
            }

            public String getMin_rebate_prcie() {
                return min_rebate_prcie;
            }

            public void setMin_rebate_prcie(String min_rebate_prcie) {
                this.min_rebate_prcie = min_rebate_prcie;
            }

            public String getGross_rebate_prcie() {
                return gross_rebate_prcie;
            }

            public void setGross_rebate_prcie(String gross_rebate_prcie) {
                this.gross_rebate_prcie = gross_rebate_prcie;
            }

            public String getGross_rebate() {
                return gross_rebate;
            }

            public void setGross_rebate(String gross_rebate) {
                this.gross_rebate = gross_rebate;
            }

            public String getReturn_rebate() {
                return return_rebate;
            }

            public void setReturn_rebate(String return_rebate) {
                this.return_rebate = return_rebate;
            }

            public String getSale_count() {
                return sale_count;
            }

            public void setSale_count(String sale_count) {
                this.sale_count = sale_count;
            }

            public ShareDataBean getShare_data() {
                return share_data;
            }

            public void setShare_data(ShareDataBean share_data) {
                this.share_data = share_data;
            }

            public boolean isTitle() {
                return isTitle;
            }

            public void setTitle(boolean title) {
                isTitle = title;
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

            /**
             * The only writer of isRecommand, which starts false; its reader isRecommand() sits at
             * the end of the bean.
             */
            public void setRecommand(boolean recommand) {
                isRecommand = recommand;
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

            public String getIs_on_sale() {
                return is_on_sale;
            }

            public void setIs_on_sale(String is_on_sale) {
                this.is_on_sale = is_on_sale;
            }

            public String getIs_staff() {
                return is_staff;
            }

            public void setIs_staff(String is_staff) {
                this.is_staff = is_staff;
            }

            public String getIs_vip_goods() {
                return is_vip_goods;
            }

            public void setIs_vip_goods(String is_vip_goods) {
                this.is_vip_goods = is_vip_goods;
            }

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
            }

            public String getStore_count() {
                return store_count;
            }

            public void setStore_count(String store_count) {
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

            public String getCost_price() {
                return cost_price;
            }

            public void setCost_price(String cost_price) {
                this.cost_price = cost_price;
            }

            public String getGoods_integral() {
                return goods_integral;
            }

            public void setGoods_integral(String goods_integral) {
                this.goods_integral = goods_integral;
            }

            public void setGroupIndex(int groupIndex) {
                this.groupIndex = groupIndex;
            }

            public boolean isRecommand() {
                return isRecommand;
            }

            /**
             * Four-field share data for one goods entry, and the only class in this model that
             * declares Serializable. It has no toString override, so printing it gives Object's
             * class name and hash code rather than the field values.
             */
            public static class ShareDataBean implements Serializable {

                private String imgUrl;
                private String title;
                private String desc;
                private String link;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }
}
