/*
 * Payment actions offered by the payment-selection screen, one method per payment channel.
 */
package com.welrarex.activity.machine.presenter;

public interface PaySelectPresenter {
    void aLiPay();
    void weChatPay();
}
