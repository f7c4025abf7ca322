/*
 * Subclasses implement only onEvent; completion is ignored and errors are only printed.
 */
package com.welrarex.utils.rx;

import rx.Subscriber;

/**
 * RxBus 事件的接收者
 */
public abstract class EventSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    public abstract void onEvent(T t);
}
