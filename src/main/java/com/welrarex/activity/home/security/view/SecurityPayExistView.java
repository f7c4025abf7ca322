/*
 * Callbacks through which the presenter reports whether the entered pay password was verified.
 */
package com.welrarex.activity.home.security.view;

public interface SecurityPayExistView {
    void verifyPayPassSuccess(Object obj);

    void verifyPayPassFailed(Object obj);
}
