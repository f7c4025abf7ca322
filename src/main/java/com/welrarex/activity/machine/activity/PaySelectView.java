/*
 * View contract PaySelectActivity fulfils: Alipay with an order string, or WeChat pay.
 */
package com.welrarex.activity.machine.activity;

public interface PaySelectView {

    //支付宝支付
    void aLiPay(String sign);

    //微信支付
    void weChatPay();


}
