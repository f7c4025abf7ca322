/*
 * Holds one shipment-tracking record as plain mutable fields. A LogisticsModel groups a base-info
 * block, a courier-staff block, an int indicator and a list of trace entries. Each nested static
 * class is an independent bean with its own getters and setters. Nothing here computes or
 * validates anything: every getter returns exactly what the matching setter last stored, and
 * fields that were never set stay null or 0.
 */
package com.welrarex.model.shop;

import java.util.List;

public class LogisticsModel {

    /**
     * Null until setBase_info is called, so a caller chaining getBase_info().getInvoice_no() needs
     * a null check first.
     */
    private BaseInfoBean base_info;
    private SendStaffInfoBean send_staff_info;
    /**
     * This int indicator is separate from SendStaffInfoBean's boolean is_have_send_staff_info, and
     * no code here keeps the two in step, so both must be set if both are read. It reads 0 when
     * never set.
     */
    private int is_hava_send_staff;
    /**
     * The list reference is stored and returned as given, so changes made through it elsewhere are
     * seen here. It is null rather than empty until set.
     */
    private List<TracesInfoBean> traces_info;

    public BaseInfoBean getBase_info() {
        return base_info;
    }

    public void setBase_info(BaseInfoBean base_info) {
        this.base_info = base_info;
    }

    public SendStaffInfoBean getSend_staff_info() {
        return send_staff_info;
    }

    public void setSend_staff_info(SendStaffInfoBean send_staff_info) {
        this.send_staff_info = send_staff_info;
    }

    public int getIs_hava_send_staff() {
        return is_hava_send_staff;
    }

    public void setIs_hava_send_staff(int is_hava_send_staff) {
        this.is_hava_send_staff = is_hava_send_staff;
    }

    public List<TracesInfoBean> getTraces_info() {
        return traces_info;
    }

    public void setTraces_info(List<TracesInfoBean> traces_info) {
        this.traces_info = traces_info;
    }

    public static class BaseInfoBean {

        /**
         * Kept as a String, unlike the int goods_total_num in OrderDetailsModel.GoodsListInfoBean,
         * so any arithmetic needs parsing by the caller.
         */
        private String goods_total_num;
        private String invoice_no;
        private String logistics_company_tel;
        private String logistics_company_name;
        private String order_goods_imges_url;

        public String getOrder_goods_imges_url() {
            return order_goods_imges_url;
        }

        public void setOrder_goods_imges_url(String order_goods_imges_url) {
            this.order_goods_imges_url = order_goods_imges_url;
        }


        public String getGoods_total_num() {
            return goods_total_num;
        }

        public void setGoods_total_num(String goods_total_num) {
            this.goods_total_num = goods_total_num;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public String getLogistics_company_tel() {
            return logistics_company_tel;
        }

        public void setLogistics_company_tel(String logistics_company_tel) {
            this.logistics_company_tel = logistics_company_tel;
        }

        public String getLogistics_company_name() {
            return logistics_company_name;
        }

        public void setLogistics_company_name(String logistics_company_name) {
            this.logistics_company_name = logistics_company_name;
        }
    }

    public static class SendStaffInfoBean {

        /**
         * The boolean field's "is_" prefix gives the getter the form isIs_have_send_staff_info, so
         * renaming the field means renaming both accessors together.
         */
        private boolean is_have_send_staff_info;
        private String send_staff_phone;
        private String send_staff_name;

        public boolean isIs_have_send_staff_info() {
            return is_have_send_staff_info;
        }

        public void setIs_have_send_staff_info(boolean is_have_send_staff_info) {
            this.is_have_send_staff_info = is_have_send_staff_info;
        }

        public String getSend_staff_phone() {
            return send_staff_phone;
        }

        public void setSend_staff_phone(String send_staff_phone) {
            this.send_staff_phone = send_staff_phone;
        }

        public String getSend_staff_name() {
            return send_staff_name;
        }

        public void setSend_staff_name(String send_staff_name) {
            this.send_staff_name = send_staff_name;
        }
    }

    public static class TracesInfoBean {

        /**
         * time and ftime are two separate strings with no format enforced, and nothing here parses
         * or orders the entries of traces_info.
         */
        private String time;
        private String ftime;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
