/*
 * Pairs a pay-screen view that adds a call to hide loading with a presenter whose single action
 * starts payment.
 */
package com.welrarex.activity.shop.paypage;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;

public class PayPageActivityConstract {
     interface View extends BaseView<Presenter> {
        void hideLoadingView();
    }
     interface Presenter extends BasePresenter {
        void dopay(String ordersn, String money, String ordderId);
    }
}
