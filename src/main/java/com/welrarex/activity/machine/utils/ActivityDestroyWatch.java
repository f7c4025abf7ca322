package com.welrarex.activity.machine.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Runs an action once, when the given activity is destroyed. Helpers that hold an activity in a
 * static field use it to let go of that activity.
 */
public final class ActivityDestroyWatch {

    public static void onDestroyed(final Activity activity, final Runnable action) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    action.run();
                }
            }
        });
    }

    private ActivityDestroyWatch() {
    }
}
