/*
 * Callback the presenter invokes once the user may proceed past the welcome screen.
 */
package com.welrarex.activity.home.welcome.view;

public interface IWelcomeView {
    void signEase();
}
