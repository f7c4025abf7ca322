package com.welrarex.activity.machine.activity.aftersale_service;

/**
 * Empty class. The step-three presenter interface is declared in AfterSaleStepThreeConstract.
 */
public class AfterSaleStepThreePresenter{
}
