/*
 * Callbacks through which the payment-password check reports its outcome.
 */
package com.welrarex.activity.home.pay_pass.view;

public interface IPayPassExistView {
    void verifyPayPassSuccess(Object object);
    void verifyPayPassFailed(Object object);
}
