/*
 * Declares the after-sale contract: an empty presenter interface, plus the view calls the step
 * fragments use to move between steps.
 */
package com.welrarex.activity.machine.activity.aftersale_service;

public class AfterSaleServiceConstract {
    public interface AfterSaleServicePresenter {

    }

    public interface AfterSaleServiceView {
        void nextStep();

        void lastStep();
    }
}
