/*
 * Holds one shared list of open activities in insertion order and closes them singly, by exact
 * class, all at once, or above a given page. Every close goes through finishActivity(Activity),
 * which removes the entry first, so the bulk methods iterate over copies of the list.
 */
package com.welrarex.utils;

import android.app.Activity;

import com.welrarex.activity.HomeMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面栈: 页面在 onCreate 时加入，onDestroy 时移除
 */
public class ActivityTaskManager {

    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTaskManager getActivityManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** 移除并关闭该页面 */
    public void finishActivity(Activity activity) {
        // Calls finish() only if the activity was still listed and is not already finishing; a
        // null or unlisted activity is a no-op.
        if (activity != null && activities.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** 关闭该类的所有页面 */
    public void finishActivity(Class<?> cls) {
        // Matches the exact class only, so subclasses stay open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }

    /** 关闭所有页面；kill 为 true 时结束进程 */
    public void exit(boolean kill) {
        finishAllActivity();
        if (kill) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /** 栈中有首页时返回 true */
    public boolean isGoBackToHome() {
        for (Activity activity : activities) {
            // instanceof also matches subclasses, unlike the exact-class match that goBackToHome
            // uses.
            if (activity instanceof HomeMainActivity) {
                return true;
            }
        }
        return false;
    }

    /** 关闭首页之上的页面 */
    public void goBackToHome() {
        goBackTo(HomeMainActivity.class);
    }

    /** 关闭 cls 之上的页面，cls 不在栈中时不动 */
    public void goBackTo(Class<?> cls) {
        int index = -1;
        // Searching from the top stops at the newest instance: for [Home, A, B, A, C], goBackTo(A)
        // finds index 3 and closes only C.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // The subList view is copied because each removal from the backing list would invalidate
        // it.
        for (Activity activity : new ArrayList<>(activities.subList(index + 1, activities.size()))) {
            finishActivity(activity);
        }
    }
}
