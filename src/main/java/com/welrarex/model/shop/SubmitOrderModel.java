/*
 * Serializable record gathering an address, a goods list, totals held as Strings, optimal values
 * and two coupon lists. Every field has a getter only, so users read the object and never change
 * it. Serializing it walks into the goods_list elements and every nested bean, so
 * MallclassificationGoodsModel and both nested classes must stay Serializable or writing throws
 * NotSerializableException.
 */
package com.welrarex.model.shop;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so changing fields
 * breaks reading back objects serialized before.
 */
public class SubmitOrderModel implements Serializable {

    private UserAddressInfoBean user_address_info;
    private List<MallclassificationGoodsModel> goods_list;
    /**
     * These values are Strings, so any arithmetic on them needs parsing first, for example with
     * BigDecimal, and a value never set reads null.
     */
    private String goods_total_amount;
    private String goods_total_original_price;
    private String member_discount_amount;
    private String shipping_price;
    private String freight_free;
    private String pay_money;
    /**
     * An int that reads 0 when never set.
     */
    private int all_goods_is_sale;
    private String user_scores;
    private String user_balance;
    private String integral_use_rate_limit;
    private String optimal_intergral;
    private String optimal_balance;
    /**
     * optimal_coupon_id is an int, so a missing value reads 0 and cannot be told apart from an id
     * of 0.
     */
    private int optimal_coupon_id;
    private String optimal_coupon_money;
    private String coupon_name;
    /**
     * The two counts are separate fields from the lists below; nothing here keeps a count equal to
     * its list's size.
     */
    private int allow_use_coupon_num;
    private int no_use_coupon_num;
    /**
     * Both lists hold CouponInfoBean, which declares no fields, so each element carries nothing
     * but its type.
     */
    private List<CouponInfoBean> allow_use_coupon_info;
    private List<CouponInfoBean> no_use_coupon_info;

    public UserAddressInfoBean getUser_address_info() {
        return user_address_info;
    }

    public List<MallclassificationGoodsModel> getGoods_list() {
        return goods_list;
    }

    public String getGoods_total_amount() {
        return goods_total_amount;
    }

    public String getGoods_total_original_price() {
        return goods_total_original_price;
    }

    public String getMember_discount_amount() {
        return member_discount_amount;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public String getFreight_free() {
        return freight_free;
    }

    public String getPay_money() {
        return pay_money;
    }

    public int getAll_goods_is_sale() {
        return all_goods_is_sale;
    }

    public String getUser_scores() {
        return user_scores;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public String getIntegral_use_rate_limit() {
        return integral_use_rate_limit;
    }

    public String getOptimal_intergral() {
        return optimal_intergral;
    }

    public String getOptimal_balance() {
        return optimal_balance;
    }

    public int getOptimal_coupon_id() {
        return optimal_coupon_id;
    }

    public String getOptimal_coupon_money() {
        return optimal_coupon_money;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getAllow_use_coupon_num() {
        return allow_use_coupon_num;
    }

    public int getNo_use_coupon_num() {
        return no_use_coupon_num;
    }

    public List<CouponInfoBean> getAllow_use_coupon_info() {
        return allow_use_coupon_info;
    }

    public List<CouponInfoBean> getNo_use_coupon_info() {
        return no_use_coupon_info;
    }

    public static class UserAddressInfoBean implements Serializable {

        private String address_id;
        private String consignee;
        private String mobile;
        private String full_address;

        public String getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFull_address() {
            return full_address;
        }
    }

    public static class CouponInfoBean implements Serializable {
    }
}
