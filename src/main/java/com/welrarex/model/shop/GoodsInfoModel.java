/*
 * Holds one product's detail data as a plain serializable bean. Names, images, prices, costs and
 * totals are kept as strings, while stock and several flags are kept as ints. Nested beans carry
 * the share data, the spec groups with their selectable items, and the per-spec price rows. Every
 * member is a field reached through a getter and setter, and no method computes, validates or
 * converts anything, so parsing the string amounts and keeping related fields in step is left to
 * callers. Three accessor pairs are aliases for fields that another pair already reaches.
 * userSelectCount, userSelectSpecKey and each spec item's isSelect flag are never derived here
 * from the other fields.
 */
package com.welrarex.model.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, as does each nested bean class below, so Java serialization of an
 * instance does not fail on those types. For serialization to succeed, the lists handed to the
 * setters must themselves be serializable implementations, such as ArrayList.
 */
public class GoodsInfoModel implements Serializable {

    private String id;
    private String goods_name;
    private String goods_thumbnail;
    /**
     * Prices, costs, rates, profits and totals here are Strings, null until set, so callers must
     * parse them before any arithmetic. Comparing them as strings gives the wrong order, since
     * "10" sorts before "9".
     */
    private String shop_price;
    private String staff_price;
    /**
     * Stock as an int, 0 until set. GoodsListBean in HomePageCateModel keeps its store_count as a
     * String, so copying between the two models needs a conversion.
     */
    private int store_count;
    /**
     * An int flag, 0 until set; the matching is_staff field of GoodsListBean is a String.
     */
    private int goods_is_staff;
    private String goods_content;
    private String is_spec_exist;
    private String userIdentity;
    private String pack_cost;
    private String admin_cost;
    private String logistics_cost;
    private String first_order_integral;
    private String tb_price;
    private String cost_price;
    /**
     * An int, 0 until set; HomePageCateModel keeps a field of the same name as a String.
     */
    private int is_hava_first_order;
    private String jd_price;
    private String min_rebate;
    /**
     * Refers to the ShareDataBean nested in this class, not the smaller one inside
     * HomePageCateModel's GoodsListBean. The two are unrelated types, and neither can be assigned
     * to the other.
     */
    private ShareDataBean share_data;
    private String min_share_integral;
    private String max_share_integral;
    private String low_gross_rate;
    private String high_gross_rate;
    private String low_gross_profit;
    private String high_gross_profit;
    private String total_sale_price;
    private String total_sale_num;
    private String total_gross_profit;
    private String total_num;
    private List<String> goods_image_list;
    /**
     * Spec groups, each holding its own item list. The field is null until set, so code walking
     * the groups has to handle null as well as an empty list.
     */
    private List<SpecListBean> spec_list;
    /**
     * Price rows per spec combination, each told apart by its key string; null until set.
     */
    private List<SpecGoodsPriceListBean> spec_goods_price_list;
    private String max_rebate;

    /**
     * An int count, 0 until set and kept apart from userSelectCount; neither is updated when the
     * other changes.
     */
    private int carGoodsTotalNum;
    private String member_goods_price;
    private String goods_integral;
    /**
     * An int here, while GoodsListBean stores is_vip_goods as a String.
     */
    private int is_vip_goods;
    /**
     * Starts at 1 on a newly constructed instance, unlike the other int fields, which start at 0.
     * The setter stores any int, zero and negatives included, without a check.
     */
    private int userSelectCount = 1;
    /**
     * Null until set; nothing here checks that it equals the key of any row in
     * spec_goods_price_list.
     */
    private String userSelectSpecKey;

    public String getLogistics_cost() {
        return logistics_cost;
    }

    public void setLogistics_cost(String logistics_cost) {
        this.logistics_cost = logistics_cost;
    }

    public String getMax_share_integral() {
        return max_share_integral;
    }

    public void setMax_share_integral(String max_share_integral) {
        this.max_share_integral = max_share_integral;
    }

    public String getMin_share_integral() {
        return min_share_integral;
    }

    public void setMin_share_integral(String min_share_integral) {
        this.min_share_integral = min_share_integral;
    }

    public int getIs_hava_first_order() {
        return is_hava_first_order;
    }

    public void setIs_hava_first_order(int is_hava_first_order) {
        this.is_hava_first_order = is_hava_first_order;
    }

    /**
     * Alias of getIs_hava_first_order: both return is_hava_first_order, and setIs_first_order
     * writes that same field. A value set through either setter therefore comes back from both
     * getters.
     */
    public int getIs_first_order() {
        return is_hava_first_order;
    }

    public void setIs_first_order(int is_first_order) {
        this.is_hava_first_order = is_first_order;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getFirst_order_integral() {
        return first_order_integral;
    }

    public void setFirst_order_integral(String first_order_integral) {
        this.first_order_integral = first_order_integral;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_gross_profit() {
        return total_gross_profit;
    }

    public void setTotal_gross_profit(String total_gross_profit) {
        this.total_gross_profit = total_gross_profit;
    }

    public String getTotal_sale_num() {
        return total_sale_num;
    }

    public void setTotal_sale_num(String total_sale_num) {
        this.total_sale_num = total_sale_num;
    }

    public String getTotal_sale_price() {
        return total_sale_price;
    }

    public void setTotal_sale_price(String total_sale_price) {
        this.total_sale_price = total_sale_price;
    }

    public String getHigh_gross_profit() {
        return high_gross_profit;
    }

    public void setHigh_gross_profit(String high_gross_profit) {
        this.high_gross_profit = high_gross_profit;
    }

    public String getLow_gross_profit() {
        return low_gross_profit;
    }

    public void setLow_gross_profit(String low_gross_profit) {
        this.low_gross_profit = low_gross_profit;
    }

    public String getHigh_gross_rate() {
        return high_gross_rate;
    }

    public void setHigh_gross_rate(String high_gross_rate) {
        this.high_gross_rate = high_gross_rate;
    }

    public String getLow_gross_rate() {
        return low_gross_rate;
    }

    public void setLow_gross_rate(String low_gross_rate) {
        this.low_gross_rate = low_gross_rate;
    }

    public String getPack_cost() {
        return pack_cost;
    }

    public void setPack_cost(String pack_cost) {
        this.pack_cost = pack_cost;
    }

    public String getAdmin_cost() {
        return admin_cost;
    }

    public void setAdmin_cost(String admin_cost) {
        this.admin_cost = admin_cost;
    }

    /**
     * Alias of getLogistics_cost: this pair reads and writes logistics_cost, so the two pairs
     * always agree.
     */
    public String getGistics_cost() {
        return logistics_cost;
    }

    public void setGistics_cost(String gistics_cost) {
        this.logistics_cost = gistics_cost;
    }

    public String getTb_price() {
        return tb_price;
    }

    public void setTb_price(String tb_price) {
        this.tb_price = tb_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getJd_price() {
        return jd_price;
    }

    public void setJd_price(String jd_price) {
        this.jd_price = jd_price;
    }

    public String getMax_rebate() {
        return max_rebate;
    }

    public void setMax_rebate(String max_rebate) {
        this.max_rebate = max_rebate;
    }

    public String getMin_rebate() {
        return min_rebate;
    }

    public void setMin_rebate(String min_rebate) {
        this.min_rebate = min_rebate;
    }

    public ShareDataBean getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareDataBean share_data) {
        this.share_data = share_data;
    }

    public String getMember_goods_price() {
        return member_goods_price;
    }

    public void setMember_goods_price(String member_goods_price) {
        this.member_goods_price = member_goods_price;
    }

    public int getIs_vip_goods() {
        return is_vip_goods;
    }

    public void setIs_vip_goods(int is_vip_goods) {
        this.is_vip_goods = is_vip_goods;
    }

    public String getGoods_integral() {
        return goods_integral;
    }

    public void setGoods_integral(String goods_integral) {
        this.goods_integral = goods_integral;
    }

    public int getCarGoodsTotalNum() {
        return carGoodsTotalNum;
    }

    public void setCarGoodsTotalNum(int carGoodsTotalNum) {
        this.carGoodsTotalNum = carGoodsTotalNum;
    }

    public int getUserSelectCount() {
        return userSelectCount;
    }

    public void setUserSelectCount(int userSelectCount) {
        this.userSelectCount = userSelectCount;
    }

    public String getUserSelectSpecKey() {
        return userSelectSpecKey;
    }

    public void setUserSelectSpecKey(String userSelectSpecKey) {
        this.userSelectSpecKey = userSelectSpecKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumbnail() {
        return goods_thumbnail;
    }

    public void setGoods_thumbnail(String goods_thumbnail) {
        this.goods_thumbnail = goods_thumbnail;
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

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public int getGoods_is_staff() {
        return goods_is_staff;
    }

    public void setGoods_is_staff(int goods_is_staff) {
        this.goods_is_staff = goods_is_staff;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(String goods_content) {
        this.goods_content = goods_content;
    }

    public List<String> getGoods_image_list() {
        return goods_image_list;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list show through
     * getGoods_image_list.
     */
    public void setGoods_image_list(List<String> goods_image_list) {
        this.goods_image_list = goods_image_list;
    }

    public String getIs_spec_exist() {
        return is_spec_exist;
    }

    public void setIs_spec_exist(String is_spec_exist) {
        this.is_spec_exist = is_spec_exist;
    }

    public List<SpecListBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<SpecListBean> spec_list) {
        this.spec_list = spec_list;
    }

    public List<SpecGoodsPriceListBean> getSpec_goods_price_list() {
        return spec_goods_price_list;
    }

    public void setSpec_goods_price_list(List<SpecGoodsPriceListBean> spec_goods_price_list) {
        this.spec_goods_price_list = spec_goods_price_list;
    }

    /**
     * Share payload for the product, Serializable like its owner. Every field is null until set,
     * and only toString does more than get or set.
     */
    public static class ShareDataBean implements Serializable {

        private String imgUrl;
        private String title;
        private String desc;
        private String link;
        private String shareDesc;

        private String shareType;
        /**
         * Typed as ArrayList rather than List, so setWishesWords accepts only an ArrayList and any
         * other List must be copied into one first.
         */
        private ArrayList<String> wishesWords;

        public ArrayList<String> getWishesWords() {
            return wishesWords;
        }

        public void setWishesWords(ArrayList<String> wishesWords) {
            this.wishesWords = wishesWords;
        }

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

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        /**
         * Joins all seven fields into one line; null fields print as null, and wishesWords prints
         * through ArrayList.toString. With title "A", wishesWords holding "hi" and the rest null,
         * the result is ShareDataBean{imgUrl='null', title='A', desc='null', link='null',
         * sharedesc='null', shareType='null', wishesWords=[hi]}. The shareDesc value appears under
         * the label sharedesc.
         */
        @Override
        public String toString() {
            return "ShareDataBean{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", link='" + link + '\'' +
                    ", sharedesc='" + shareDesc + '\'' +
                    ", shareType='" + shareType + '\'' +
                    ", wishesWords=" + wishesWords +
                    '}';
        }
    }

    /**
     * One spec group: an id, a name and the list of items that can be chosen within it, null until
     * set.
     */
    public static class SpecListBean implements Serializable {

        private String spec_id;
        private String spec_name;
        private List<SpecItemResultBean> spec_item_result;

        public String getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public List<SpecItemResultBean> getSpec_item_result() {
            return spec_item_result;
        }

        public void setSpec_item_result(List<SpecItemResultBean> spec_item_result) {
            this.spec_item_result = spec_item_result;
        }

        /**
         * One choosable item within a spec group: an id, its text and a selection flag.
         */
        public static class SpecItemResultBean implements Serializable {

            private String item_id;
            private String item;

            /**
             * Selection state for this item, reached through getIsSelect and setIsSelect, and
             * false until set. Setting one item leaves its siblings untouched, so keeping one
             * choice per group is the caller's job.
             */
            private boolean isSelect;

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean select) {
                isSelect = select;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }
        }
    }

    /**
     * Price, stock, staff and member prices, thumbnail and integral for one spec combination, told
     * apart by key and key_name.
     */
    public static class SpecGoodsPriceListBean implements Serializable {

        private String key;
        private String key_name;
        private String price;
        /**
         * Per-row stock as an int, 0 until set, separate from the product-level store_count.
         */
        private int store_count;
        private String staff_price;
        private String member_goods_price;
        private String goods_spec_thum;
        private String spec_goods_integral;

        public String getGoods_spec_thum() {
            return goods_spec_thum;
        }

        public void setGoods_spec_thum(String goods_spec_thum) {
            this.goods_spec_thum = goods_spec_thum;
        }

        public String getMember_goods_price() {
            return member_goods_price;
        }

        public void setMember_goods_price(String member_goods_price) {
            this.member_goods_price = member_goods_price;
        }

        public String getSpec_goods_integral() {
            return spec_goods_integral;
        }

        public void setSpec_goods_integral(String spec_goods_integral) {
            this.spec_goods_integral = spec_goods_integral;
        }

        /**
         * Alias of getMember_goods_price: this pair reads and writes member_goods_price, so a
         * value set through either setter is returned by both getters.
         */
        public String getMember_goods_pric() {
            return member_goods_price;
        }

        public void setMember_goods_pric(String member_goods_pric) {
            this.member_goods_price = member_goods_pric;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey_name() {
            return key_name;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStore_count() {
            return store_count;
        }

        public void setStore_count(int store_count) {
            this.store_count = store_count;
        }

        public String getStaff_price() {
            return staff_price;
        }

        public void setStaff_price(String staff_price) {
            this.staff_price = staff_price;
        }
    }
}
