/*
 * Declares the single teardown hook, onDestroy, that each presenter implements.
 */
package com.welrarex.activity.machine.base;

public interface BasePresenter {
    void onDestroy();

}
