/*
 * Presenter for the after-sale flow; it stores the view it is built with and adds no behaviour
 * beyond BaseMachinePresenter.
 */
package com.welrarex.activity.machine.activity.aftersale_service;

import com.welrarex.activity.machine.base.BaseMachinePresenter;

public class AfterSaleServiceImp extends BaseMachinePresenter implements AfterSaleServiceConstract.AfterSaleServicePresenter {

    private AfterSaleServiceConstract.AfterSaleServiceView afterSaleServiceView;

    public AfterSaleServiceImp(AfterSaleServiceConstract.AfterSaleServiceView afterSaleServiceView) {
        this.afterSaleServiceView = afterSaleServiceView;
    }
}
