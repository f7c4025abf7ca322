/*
 * Presenter action for submitting a QR code together with a vending-machine code.
 */
package com.welrarex.activity.machine.presenter;

public interface PutMachineCodePresenter {
    void putMachineCode(String qrCode,String vmCode);
}
