/*
 * Carries an RxBus payload: post puts content that is not an Event into obj.
 */
package com.welrarex.utils.rx;

import android.os.Bundle;

/**
 * RxBus 传递的事件
 */
public class Event<T> {

    public T obj;
    public int arg1;
    public Object extra;
    private Bundle data;

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }
}
