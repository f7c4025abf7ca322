/*
 * Base for presenters that keep their RxJava subscriptions in one CompositeSubscription and clear
 * them in onDestroy, after which the field is null.
 */
package com.welrarex.activity.machine.base;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseMachinePresenter implements BasePresenter {

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onDestroy() {
        //Rx解绑
        if (subscriptions != null){
            subscriptions.clear();
        }
        subscriptions = null;
    }
}
