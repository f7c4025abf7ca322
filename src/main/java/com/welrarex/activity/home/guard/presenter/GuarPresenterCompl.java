/*
 * Implements IGuarPresenter by handing the guard view one fixed device-name string rather than
 * querying the device. The view and the context both arrive through the constructor.
 */
package com.welrarex.activity.home.guard.presenter;

import android.content.Context;

import com.welrarex.activity.home.guard.view.IGuardView;

public class GuarPresenterCompl implements IGuarPresenter {

    IGuardView guardView;
    Context context;

    public GuarPresenterCompl(IGuardView guardView, Context context) {
        this.guardView=guardView;
        this.context=context;
    }

    @Override
    public void getDevcieName() {
        guardView.setDeviceText("iPhone100s Plus");




    }
}
