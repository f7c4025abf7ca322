/*
 * Callbacks that deliver either the parsed coupon detail or an error message.
 */
package com.welrarex.activity.home.coupon.view;

public interface ICouponsDetailsView {
    void getCounponsDetailSuccess(Object object);
    void getCounponsDetailFailed(String msg);
}
