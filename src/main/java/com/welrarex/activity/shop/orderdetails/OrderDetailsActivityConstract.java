/*
 * Contract for the order-details screen: the presenter loads, cancels or confirms receipt of an
 * order, and the view gets each result through its matching show method.
 */
package com.welrarex.activity.shop.orderdetails;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.AffirmOrderModel;
import com.welrarex.model.shop.OrderDetailsModel;

interface OrderDetailsActivityConstract {

    interface View extends BaseView<Presenter> {
        void showOrderDetailsInfo(OrderDetailsModel orderDetailsModel);

        /**
         * Triggered by a refund event so the view can reload the order.
         */
        void showRefundRefresh();

        void showCancelOrderInfo(String orderId);

        void showAffirmOrderInfo(AffirmOrderModel affirmOrderModel);
    }

    interface Presenter extends BasePresenter {
        void queryOrderInfo(String orderId);

        void updateAffirmOrder(String orderId);

        void updateCancelOrder(String orderId);
    }
}
