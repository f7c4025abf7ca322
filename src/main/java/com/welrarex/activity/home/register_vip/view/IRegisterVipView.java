/*
 * Declares the one navigation hook the VIP registration screen implements to move on to payment.
 */
package com.welrarex.activity.home.register_vip.view;

public interface IRegisterVipView {
    /**
     * 跳转
     */
    void startActivity();
}
