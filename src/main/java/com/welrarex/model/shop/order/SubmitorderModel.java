/*
 * Models the submit-order payload and its result: buyer and address ids, a CarPriceBean price
 * summary, a set of trans_* boolean flags, and the order id, serial number and time strings. Every
 * member is a plain field with a getter and setter and no validation. As a result, unset objects
 * stay null, ints stay 0 and flags stay false. CarPriceBean keeps the money amounts as Strings, so
 * any arithmetic needs parsing first.
 */
package com.welrarex.model.shop.order;

import java.util.List;

/**
 * description:提交订单参数
 */
public class SubmitorderModel {

    /**
     * user_id : 302
     * address_id : 141
     * car_price : {"coupon_info":null,"cart_selected_ids":[2],"order_type":1,"goods_total_shop_price":"￥96.00","goods_total_pay_amount":"￥96.00","total_amount":"96.00","order_amount":"96.00","balance":"96.00","integral":"20.00","integral_money":"2.00"}
     * trans_spec_store_count_mark : true
     * trans_store_count_mark : true
     * trans_order_goods_mark : true
     * trans_cart_mark : true
     * trans_coupon_add_mark : true
     * trans_coupon_order_mark : true
     * trans_pay_reslut_mark : true
     * trans_order_pay_cancle_mark : false
     * order_id : 1803
     * order_sn : 201807241803
     * add_time : 2018-07-24 14:33:05
     * expire_time : 2018-07-26 14:33:05
     */

    private int user_id;
    /**
     * user_id and address_id are ints, so an absent id reads as 0, not null, and callers cannot
     * tell a missing id from an explicit zero.
     */
    private int address_id;
    /**
     * Null until set; holds the price breakdown for the cart entries chosen for this order.
     */
    private CarPriceBean car_price;
    /**
     * This is the only trans_* flag not shown in the sample comment above; like the others it
     * starts false and changes only through its setter.
     */
    private boolean trans_order_add_mark;

    /**
     * Each trans_* flag is a primitive boolean, so a missing value reads as false; the sample
     * shows every flag true except trans_order_pay_cancle_mark.
     */
    private boolean trans_spec_store_count_mark;
    private boolean trans_store_count_mark;
    private boolean trans_order_goods_mark;
    private boolean trans_cart_mark;
    private boolean trans_coupon_add_mark;
    private boolean trans_coupon_order_mark;
    private boolean trans_pay_reslut_mark;
    private boolean trans_order_pay_cancle_mark;
    /**
     * order_id is a String although the sample shows a number, so comparisons against numeric ids
     * must convert one side.
     */
    private String order_id;
    private String order_sn;
    /**
     * add_time and expire_time are kept as text in the sample's date-time layout; nothing here
     * parses them, so any time comparison needs the caller to parse both.
     */
    private String add_time;
    private String expire_time;

    /**
     * An int rather than a boolean, so 0 is the default and any other value is stored as given.
     */
    private int is_other_pay;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public CarPriceBean getCar_price() {
        return car_price;
    }

    public void setCar_price(CarPriceBean car_price) {
        this.car_price = car_price;
    }

    public boolean isTrans_order_add_mark() {
        return trans_order_add_mark;
    }

    public void setTrans_order_add_mark(boolean trans_order_add_mark) {
        this.trans_order_add_mark = trans_order_add_mark;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public boolean isTrans_spec_store_count_mark() {
        return trans_spec_store_count_mark;
    }

    public void setTrans_spec_store_count_mark(boolean trans_spec_store_count_mark) {
        this.trans_spec_store_count_mark = trans_spec_store_count_mark;
    }

    public boolean isTrans_store_count_mark() {
        return trans_store_count_mark;
    }

    public void setTrans_store_count_mark(boolean trans_store_count_mark) {
        this.trans_store_count_mark = trans_store_count_mark;
    }

    public boolean isTrans_order_goods_mark() {
        return trans_order_goods_mark;
    }

    public void setTrans_order_goods_mark(boolean trans_order_goods_mark) {
        this.trans_order_goods_mark = trans_order_goods_mark;
    }

    public boolean isTrans_cart_mark() {
        return trans_cart_mark;
    }

    public void setTrans_cart_mark(boolean trans_cart_mark) {
        this.trans_cart_mark = trans_cart_mark;
    }

    public boolean isTrans_coupon_add_mark() {
        return trans_coupon_add_mark;
    }

    public void setTrans_coupon_add_mark(boolean trans_coupon_add_mark) {
        this.trans_coupon_add_mark = trans_coupon_add_mark;
    }

    public boolean isTrans_coupon_order_mark() {
        return trans_coupon_order_mark;
    }

    public void setTrans_coupon_order_mark(boolean trans_coupon_order_mark) {
        this.trans_coupon_order_mark = trans_coupon_order_mark;
    }

    public boolean isTrans_pay_reslut_mark() {
        return trans_pay_reslut_mark;
    }

    public void setTrans_pay_reslut_mark(boolean trans_pay_reslut_mark) {
        this.trans_pay_reslut_mark = trans_pay_reslut_mark;
    }

    public boolean isTrans_order_pay_cancle_mark() {
        return trans_order_pay_cancle_mark;
    }

    public void setTrans_order_pay_cancle_mark(boolean trans_order_pay_cancle_mark) {
        this.trans_order_pay_cancle_mark = trans_order_pay_cancle_mark;
    }

    public int getIs_other_pay() {
        return is_other_pay;
    }

    public void setIs_other_pay(int is_other_pay) {
        this.is_other_pay = is_other_pay;
    }

    /**
     * Price summary for the order; every amount is a String, matching the sample, where some
     * values carry a currency sign and others do not.
     */
    public static class CarPriceBean {
        /**
         * coupon_info : null
         * cart_selected_ids : [2]
         * order_type : 1
         * goods_total_shop_price : ￥96.00
         * goods_total_pay_amount : ￥96.00
         * total_amount : 96.00
         * order_amount : 96.00
         * balance : 96.00
         * integral : 20.00
         * integral_money : 2.00
         */

        private Object coupon_info;
        /**
         * order_type is an int; the sample shows 1, and no values are checked here.
         */
        private int order_type;
        /**
         * goods_total_shop_price and goods_total_pay_amount carry a leading currency sign in the
         * sample, for example "￥96.00", so the sign must be stripped before parsing, while
         * total_amount and order_amount are plain, for example "96.00".
         */
        private String goods_total_shop_price;
        private String goods_total_pay_amount;
        private String total_amount;
        private String order_amount;
        private String balance;
        private String integral;
        /**
         * In the sample, integral 20.00 sits beside integral_money 2.00; this class stores both as
         * given and derives neither from the other.
         */
        private String integral_money;
        /**
         * shipping_price is a String here but a Double in ShopFreightModel, so carrying a freight
         * result into this bean needs a conversion, and a null Double must be handled before that
         * conversion.
         */
        private String shipping_price;
        /**
         * Ids of the selected cart entries; the sample holds a single id. Null until set.
         */
        private List<Integer> cart_selected_ids;

        public String getShipping_price() {
            return shipping_price;
        }

        public void setShipping_price(String shipping_price) {
            this.shipping_price = shipping_price;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIntegral_money() {
            return integral_money;
        }

        public void setIntegral_money(String integral_money) {
            this.integral_money = integral_money;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getGoods_total_pay_amount() {
            return goods_total_pay_amount;
        }

        public void setGoods_total_pay_amount(String goods_total_pay_amount) {
            this.goods_total_pay_amount = goods_total_pay_amount;
        }

        public String getGoods_total_shop_price() {
            return goods_total_shop_price;
        }

        public void setGoods_total_shop_price(String goods_total_shop_price) {
            this.goods_total_shop_price = goods_total_shop_price;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        /**
         * Typed as Object, so whatever is stored comes back unchanged; the sample shows null, and
         * callers must check the runtime type before casting.
         */
        public Object getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(Object coupon_info) {
            this.coupon_info = coupon_info;
        }

        public List<Integer> getCart_selected_ids() {
            return cart_selected_ids;
        }

        public void setCart_selected_ids(List<Integer> cart_selected_ids) {
            this.cart_selected_ids = cart_selected_ids;
        }
    }
}
