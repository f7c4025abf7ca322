/*
 * Pairs the coupon-list view with its presenter, so fragments and presenter depend only on these
 * two interfaces.
 */
package com.welrarex.fragment.shop.submitorder;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.order.ShopCouponList;

interface OrderCounpConstract {

    interface View extends BaseView<Presenter> {

        void showOrderCouponList(ShopCouponList bean);
    }

    interface Presenter extends BasePresenter {
        /**
         * child_tag picks which group of coupons to load, and total_pay_amount is the amount the
         * conditions are checked against.
         */
        void orderCouponList(String child_tag, String total_pay_amount);
    }
}
