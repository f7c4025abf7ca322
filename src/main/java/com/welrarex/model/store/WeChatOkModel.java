/*
 * Serializable read-only record of four Strings; with no declared serialVersionUID, changing its
 * fields breaks reading back copies serialized before.
 */
package com.welrarex.model.store;

import java.io.Serializable;

public class WeChatOkModel implements Serializable {

    private String tradeNo;
    private String tableCode;
    private String createOrderTime;
    private String orderStatus;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTableCode() {
        return tableCode;
    }

    public String getCreateOrderTime() {
        return createOrderTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
