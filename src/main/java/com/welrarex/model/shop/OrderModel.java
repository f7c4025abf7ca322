/*
 * Describes one order as a list row: identifiers, amount, status code, description and icon,
 * expiry text, the same button and refund flags as OrderDetailsModel, a goods count and the list
 * of goods. Unlike OrderDetailsModel, it does not implement Serializable, though its goods
 * elements do. Every accessor passes its field through unchanged.
 */
package com.welrarex.model.shop;

import java.util.List;

public class OrderModel {

    /**
     * order_id and order_sn are independent Strings, and neither is derived from the other.
     */
    private String order_id;
    private String order_sn;
    private String order_amount;
    /**
     * The status code is a String, and nothing here maps it to the description or icon. The three
     * fields are set independently and can disagree.
     */
    private String order_status_code;
    private String order_status_desc;
    private String order_status_icon;
    private String expire_time_str;
    /**
     * These flags read 0 when never set, and any int is accepted.
     */
    private int cancel_order_button_is_show;
    private int pay_order_button_is_show;
    private int refund_button_is_show;
    private int refund_status_describe_is_show;
    private String refund_status_describe_str;
    private int sure_receive_is_show;
    /**
     * A String, so a count like "3" must be parsed before arithmetic, unlike the int
     * goods_total_num in OrderDetailsModel.GoodsListInfoBean.
     */
    private String goods_total_count;

    /**
     * Null until set. The list reference is kept as given, so edits made through it elsewhere are
     * seen by getGoods_list.
     */
    private List<MallclassificationGoodsModel> goods_list;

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

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_status_code() {
        return order_status_code;
    }

    public void setOrder_status_code(String order_status_code) {
        this.order_status_code = order_status_code;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public String getOrder_status_icon() {
        return order_status_icon;
    }

    public void setOrder_status_icon(String order_status_icon) {
        this.order_status_icon = order_status_icon;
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

    public String getGoods_total_count() {
        return goods_total_count;
    }

    public void setGoods_total_count(String goods_total_count) {
        this.goods_total_count = goods_total_count;
    }

    public String getExpire_time_str() {
        return expire_time_str;
    }

    public void setExpire_time_str(String expire_time_str) {
        this.expire_time_str = expire_time_str;
    }

    public List<MallclassificationGoodsModel> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<MallclassificationGoodsModel> goods_list) {
        this.goods_list = goods_list;
    }

}
