/*
 * Operations the welcome screen needs from its presenter to choose the next screen.
 */
package com.welrarex.activity.home.welcome.presenter;

import android.app.Activity;

public interface IWelcomePresenter {
    boolean isFirst();

    void jumpActivity(Activity activity, boolean isFirst);

    void destory();

    void clearLogin();
}
