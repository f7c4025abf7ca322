/*
 * Keeps two static lists of activities, a general one and an order one, so each group can be
 * finished together. Each add first prunes entries that are finishing or destroyed. The finish
 * methods leave entries in place, so they are dropped only on a later add to the same list.
 */
package com.welrarex.activity.machine.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();
    public static List<Activity> orderActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {

        pruneGone(activities);
        activities.add(activity);
    }

    public static void addOrderActivity(Activity activity) {
        pruneGone(orderActivities);
        orderActivities.add(activity);
    }

    /**
     * Removes through the iterator so entries can be dropped while the list is walked, without a
     * ConcurrentModificationException.
     */
    private static void pruneGone(List<Activity> list) {
        Iterator<Activity> it = list.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
    }


    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {

                activity.finish();
            }
        }


    }

    public static void finishOrderAll() {
        for (Activity activity : orderActivities) {
            if (!activity.isFinishing()) {

                activity.finish();
            }
        }
    }
}
