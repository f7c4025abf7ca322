/*
 * Holds the reason for an after-sale request: a type code and a free-text description, both stored
 * as given.
 */
package com.welrarex.model.shop;

/**
 * 商城：申请售后保存售后原因数据
 */
public class ApplyRefundModel {

    /**
     * An unset instance carries 0, which is none of the three listed codes.
     */
    private int reason_type_id;     //退款服务类型  1：退货退款    2：换货    3：单独退款
    private String reason_describe; //原因描述

    public int getReason_type_id() {
        return reason_type_id;
    }

    public void setReason_type_id(int reason_type_id) {
        this.reason_type_id = reason_type_id;
    }

    public String getReason_describe() {
        return reason_describe;
    }

    public void setReason_describe(String reason_describe) {
        this.reason_describe = reason_describe;
    }
}
