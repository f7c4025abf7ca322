/*
 * Carries the full detail of one order as nested beans: the delivery address, the goods list with
 * its total price and count, a price breakdown, order identity and pay info, and logistics display
 * data. It also holds int flags and strings that tell which action buttons and refund text to
 * show. Every class here implements Serializable, so the whole tree can be written and read as one
 * object, but this works only while every value it holds is serializable too. No field is
 * computed; each getter returns what its setter stored, and flags that were never set read as 0.
 */
package com.welrarex.model.shop;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsModel implements Serializable {

    private AddressInfoBean address_info;
    private GoodsListInfoBean goods_list_info;
    private PriceInfoBean price_info;
    private OrderInfoBean order_info;
    private LogisticsInfoBean logistics_info;
    /**
     * These int show-flags default to 0, and nothing here limits them to 0 or 1. The same set of
     * flags appears in OrderModel, but the two classes share no code, so a change to one must be
     * copied to the other by hand.
     */
    private int cancel_order_button_is_show;
    private int pay_order_button_is_show;
    private int refund_button_is_show;
    private int refund_status_describe_is_show;
    /**
     * Only a display string. Nothing ties it to refund_status_describe_is_show, so one may be set
     * without the other.
     */
    private String refund_status_describe_str;
    private int sure_receive_is_show;
    /**
     * Stored as a preformatted string, not a time value; nothing here parses it or compares it
     * with the clock.
     */
    private String expire_time_str;

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressInfoBean address_info) {
        this.address_info = address_info;
    }

    public GoodsListInfoBean getGoods_list_info() {
        return goods_list_info;
    }

    public void setGoods_list_info(GoodsListInfoBean goods_list_info) {
        this.goods_list_info = goods_list_info;
    }

    public PriceInfoBean getPrice_info() {
        return price_info;
    }

    public void setPrice_info(PriceInfoBean price_info) {
        this.price_info = price_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public LogisticsInfoBean getLogistics_info() {
        return logistics_info;
    }

    public void setLogistics_info(LogisticsInfoBean logistics_info) {
        this.logistics_info = logistics_info;
    }

    public int getCancel_order_button_is_show() {
        return cancel_order_button_is_show;
    }

    public void setCancel_order_button_is_show(int cancel_order_button_is_show) {
        this.cancel_order_button_is_show = cancel_order_button_is_show;
    }

    public int getPay_order_button_is_show() {
        return pay_order_button_is_show;
    }

    public void setPay_order_button_is_show(int pay_order_button_is_show) {
        this.pay_order_button_is_show = pay_order_button_is_show;
    }

    public int getRefund_button_is_show() {
        return refund_button_is_show;
    }

    public void setRefund_button_is_show(int refund_button_is_show) {
        this.refund_button_is_show = refund_button_is_show;
    }

    public int getRefund_status_describe_is_show() {
        return refund_status_describe_is_show;
    }

    public void setRefund_status_describe_is_show(int refund_status_describe_is_show) {
        this.refund_status_describe_is_show = refund_status_describe_is_show;
    }

    public String getRefund_status_describe_str() {
        return refund_status_describe_str;
    }

    public void setRefund_status_describe_str(String refund_status_describe_str) {
        this.refund_status_describe_str = refund_status_describe_str;
    }

    public int getSure_receive_is_show() {
        return sure_receive_is_show;
    }

    public void setSure_receive_is_show(int sure_receive_is_show) {
        this.sure_receive_is_show = sure_receive_is_show;
    }

    public String getExpire_time_str() {
        return expire_time_str;
    }

    public void setExpire_time_str(String expire_time_str) {
        this.expire_time_str = expire_time_str;
    }

    /**
     * Address parts are held separately, any of them may be null, and joining province, city,
     * district and detail for display is left to the caller.
     */
    public static class AddressInfoBean implements Serializable {

        private String consignee;
        private String mobile_code;
        private String province_name;
        private String city_name;
        private String district_name;
        private String detail_address;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile_code() {
            return mobile_code;
        }

        public void setMobile_code(String mobile_code) {
            this.mobile_code = mobile_code;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }
    }

    public static class GoodsListInfoBean implements Serializable {

        /**
         * Elements are MallclassificationGoodsModel, which is Serializable, so this list can be
         * serialized with the bean as long as the list implementation itself is serializable.
         */
        private List<MallclassificationGoodsModel> goods_info;
        private String goods_price;
        /**
         * An int here, while the similar count in OrderModel is the String goods_total_count, so
         * code moving a value between the two needs a conversion.
         */
        private int goods_total_num;

        public int getGoods_total_num() {
            return goods_total_num;
        }

        public void setGoods_total_num(int goods_total_num) {
            this.goods_total_num = goods_total_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public List<MallclassificationGoodsModel> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<MallclassificationGoodsModel> goods_info) {
            this.goods_info = goods_info;
        }
    }


    public static class PriceInfoBean implements Serializable{

        /**
         * Amounts in this bean are Strings and are not summed here; pay_money is stored as given
         * rather than worked out from the other parts.
         */
        private String shipping_price;//配送费
        private String pay_money;//实际支付
        /**
         * A boxed Double, unlike the String amounts around it, so it can be null. If it was never
         * set, getAlready_discount_money() returns null, and double d =
         * getAlready_discount_money() throws NullPointerException at unboxing.
         */
        private Double already_discount_money;//已优惠
        private String vip_member_discount;//VIP折扣
        private String staff_discount;//员工折扣
        private String intergral_discount;//积分折扣
        private String balance_discount;//二币折扣
        private String coupon_discount;//优惠券折扣

        public String getVip_member_discount() {
            return vip_member_discount;
        }

        public void setVip_member_discount(String vip_member_discount) {
            this.vip_member_discount = vip_member_discount;
        }

        public String getStaff_discount() {
            return staff_discount;
        }

        public void setStaff_discount(String staff_discount) {
            this.staff_discount = staff_discount;
        }

        public String getIntergral_discount() {
            return intergral_discount;
        }

        public void setIntergral_discount(String intergral_discount) {
            this.intergral_discount = intergral_discount;
        }

        public String getBalance_discount() {
            return balance_discount;
        }

        public void setBalance_discount(String balance_discount) {
            this.balance_discount = balance_discount;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public void setShipping_price(String shipping_price) {
            this.shipping_price = shipping_price;
        }

        public Double getAlready_discount_money() {
            return already_discount_money;
        }

        public void setAlready_discount_money(Double already_discount_money) {
            this.already_discount_money = already_discount_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }
    }

    public static class OrderInfoBean implements Serializable {

        /**
         * order_sn is a String identifier; OrderModel keeps the same field alongside a separate
         * order_id.
         */
        private String order_sn;
        private String add_time;
        private String pay_type_desc;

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

        public String getPay_type_desc() {
            return pay_type_desc;
        }

        public void setPay_type_desc(String pay_type_desc) {
            this.pay_type_desc = pay_type_desc;
        }
    }

    public static class LogisticsInfoBean implements Serializable {

        /**
         * An int flag read separately from logistics_detail, so a non-empty list can coexist with
         * is_show 0.
         */
        private int is_show;
        /**
         * The element type is left open by the wildcard, so readers must cast each element
         * themselves. The elements also need to be serializable for the enclosing bean to
         * serialize.
         */
        private List<?> logistics_detail;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public List<?> getLogistics_detail() {
            return logistics_detail;
        }

        public void setLogistics_detail(List<?> logistics_detail) {
            this.logistics_detail = logistics_detail;
        }
    }
}
