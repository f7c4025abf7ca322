/*
 * Defines the two sides of the refund-request screen. The presenter answers a query with
 * showApplyRefunInfo, a confirmed dialog choice with showRefunCauseId and a successful submit with
 * showRefundCauseInfo.
 */
package com.welrarex.activity.shop.applyrefund;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.ApplyRefundModel;
import com.welrarex.model.shop.OrderDetailsModel;
import com.welrarex.model.shop.RefundCauseModel;

import java.util.List;

interface ApplyRefundActivityConstract {
    interface View extends BaseView<Presenter> {
        void showApplyRefunInfo(OrderDetailsModel orderDetailsModel, List<ApplyRefundModel> list);

        void showRefunCauseId(int id, String describe);

        void showRefundCauseInfo(RefundCauseModel refundCauseModel);
    }

    interface Presenter extends BasePresenter {
        void queryApplyRefundInfo(OrderDetailsModel orderDetailsModel, String orderId);

        /**
         * Takes the concrete activity, not the View interface, because the activity hosts the
         * dialog.
         */
        void addRefundCauseDialog(ApplyRefundActivity applyRefundActivity, List<ApplyRefundModel>
                list);

        void submitRefundCauseInfo(int id, String orderId, String describe);
    }
}
