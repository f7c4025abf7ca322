/*
 * Describes one goods row as used in category lists, carts and orders, with price, stock, flag and
 * spec fields kept as plain values. Beyond its accessors, it fills the ItemHeaderMes contract by
 * returning first_level_cate_id, first_level_cate_name, isTitle and groupIndex, so a list of these
 * rows can be split into groups with header rows. A row with isTitle true acts as a group header,
 * and groupIndex tells which group a row belongs to. Instances are Serializable, which lets them
 * travel inside OrderDetailsModel.
 */
package com.welrarex.model.shop;

import com.welrarex.view.shop.itemheader.ItemHeaderMes;

import java.io.Serializable;

public class MallclassificationGoodsModel extends ItemHeaderMes implements Serializable {

    /**
     * goods_id is a String while id and cart_id are ints. They are separate fields, and none is
     * derived from another.
     */
    private String goods_id;
    private int goods_num;
    private int is_free_shipping;
    private int is_first_order_return_integral;
    private String first_order_return_integral;
    /**
     * Prices here are Strings and nothing converts them, so comparing or summing them needs
     * parsing by the caller.
     */
    private String cost_price;
    private String staff_price;
    private String short_title;
    private String first_level_cate_name;
    /**
     * Defaults to 0, so every row not given a group index falls in group 0 as seen through
     * getItemGroupIndex.
     */
    private int groupIndex;

    private String goods_rebate;
    /**
     * Serialized with the rest of the object. If it is set to a value whose class is not
     * Serializable, writing the object fails with NotSerializableException.
     */
    private GoodsInfoModel.ShareDataBean share_data;
    private String first_level_cate_id;
    private String min_rebate;
    private int goods_is_sale;
    private int goods_is_staff;
    private String goods_price;
    private int id;
    /**
     * Two selection states live side by side: this int, written by setSelected(int) and read by
     * getSelected, and the boolean isSelected, written by setSelected(boolean) and read by
     * isSelected(). The argument type picks the overload, and that decides which field changes, so
     * setSelected(1) leaves isSelected() false.
     */
    private int selected;
    private boolean isSelected;
    /**
     * 购物车ID
     */
    private int cart_id;
    private String member_goods_price;
    private String goods_name;
    private String original_img;
    /**
     * Any int is stored as given; zero or negative counts are not rejected.
     */
    private int store_count;
    private int is_vip_goods;
    private int is_staff;
    private int is_on_sale;
    private String shop_price;
    private String spec_key;
    private String spec_key_name;
    // 是否为 标题
    private boolean isTitle;

    private String goods_integral;

    private String goods_thumbnail;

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

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getFirst_level_cate_name() {
        return first_level_cate_name;
    }

    public void setFirst_level_cate_name(String first_level_cate_name) {
        this.first_level_cate_name = first_level_cate_name;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getGoods_rebate() {
        return goods_rebate;
    }

    public void setGoods_rebate(String goods_rebate) {
        this.goods_rebate = goods_rebate;
    }

    public GoodsInfoModel.ShareDataBean getShare_data() {
        return share_data;
    }

    public void setShare_data(GoodsInfoModel.ShareDataBean share_data) {
        this.share_data = share_data;
    }

    public String getFirst_level_cate_id() {
        return first_level_cate_id;
    }

    public void setFirst_level_cate_id(String first_level_cate_id) {
        this.first_level_cate_id = first_level_cate_id;
    }

    public String getMin_rebate() {
        return min_rebate;
    }

    public void setMin_rebate(String min_rebate) {
        this.min_rebate = min_rebate;
    }

    public int getGoods_is_sale() {
        return goods_is_sale;
    }

    public void setGoods_is_sale(int goods_is_sale) {
        this.goods_is_sale = goods_is_sale;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Writes only the int field, so isSelected() still returns the previous boolean.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes only the boolean flag and leaves the int selected field untouched.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getGoods_is_staff() {
        return goods_is_staff;
    }

    public void setGoods_is_staff(int goods_is_staff) {
        this.goods_is_staff = goods_is_staff;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public void setSpec_key_name(String spec_key_name) {
        this.spec_key_name = spec_key_name;
    }

    public String getGoods_thumbnail() {
        return goods_thumbnail;
    }

    public void setGoods_thumbnail(String goods_thumbnail) {
        this.goods_thumbnail = goods_thumbnail;
    }

    public int getIs_free_shipping() {
        return is_free_shipping;
    }

    public void setIs_free_shipping(int is_free_shipping) {
        this.is_free_shipping = is_free_shipping;
    }

    public String getGoods_integral() {
        return goods_integral;
    }

    public void setGoods_integral(String goods_integral) {
        this.goods_integral = goods_integral;
    }

    public String getMember_goods_price() {
        return member_goods_price;
    }

    public void setMember_goods_price(String member_goods_price) {
        this.member_goods_price = member_goods_price;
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

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public int getIs_vip_goods() {
        return is_vip_goods;
    }

    public void setIs_vip_goods(int is_vip_goods) {
        this.is_vip_goods = is_vip_goods;
    }

    public int getIs_staff() {
        return is_staff;
    }

    public void setIs_staff(int is_staff) {
        this.is_staff = is_staff;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }


    public boolean isTitle() {
        return isTitle;
    }

    /**
     * Also drives isItemTitle, so toggling it changes whether ItemHeaderMes consumers treat the
     * row as a header.
     */
    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public void setStaff_price(String staff_price) {
        this.staff_price = staff_price;
    }

    public String getStaff_price() {
        return staff_price;
    }
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Returns the same field as getFirst_level_cate_id, so the two can never disagree.
     */
    @Override
    public String getFirstLevelId() {
        return first_level_cate_id;
    }

    /**
     * Same value as getFirst_level_cate_name, read from the one field.
     */
    @Override
    public String getFirstLevelName() {
        return first_level_cate_name;
    }

    /**
     * Mirrors isTitle(); both read the single isTitle field.
     */
    @Override
    public boolean isItemTitle() {
        return isTitle;
    }

    /**
     * Mirrors getGroupIndex, so setGroupIndex is the only way to move a row between groups.
     */
    @Override
    public int getItemGroupIndex() {
        return groupIndex;
    }

}
