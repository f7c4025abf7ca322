/*
 * Receives the device text that the guard presenter supplies for display.
 */
package com.welrarex.activity.home.guard.view;

public interface IGuardView {
    void setDeviceText(String deviceText);
}
