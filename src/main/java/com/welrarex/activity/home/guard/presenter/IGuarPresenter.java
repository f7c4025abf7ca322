/*
 * Asks the presenter to supply a device name to the guard view.
 */
package com.welrarex.activity.home.guard.presenter;

public interface IGuarPresenter {
    void getDevcieName();
}
