package com.welrarex.activity.machine.view.TimePicker.adapter;

/**
 * Lets a wheel read its items by position and find an item's position.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T t);
}
