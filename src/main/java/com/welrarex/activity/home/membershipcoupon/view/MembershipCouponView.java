/*
 * Lets MembershipCouponPresenterComp push card data, countdown seconds and order results to its
 * screen, and trigger order polling.
 */
package com.welrarex.activity.home.membershipcoupon.view;

import com.welrarex.model.home.CardEntity;

public interface MembershipCouponView {
    void getOrder();

    void setTime(int time);

    void setVipCardInfo(CardEntity.DataBean cardInfo);

    void getOrderSuccess(Object newOrderEntity);

    void getOrderFailed(Object newOrderEntity);
}
