/*
 * Serves list items to a wheel by position. A null list is treated as empty, and positions outside
 * the list answer null, which WheelView draws as an empty row.
 */
package com.welrarex.activity.machine.view.TimePicker.lib;

import com.welrarex.activity.machine.view.TimePicker.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel items taken from a list.
 */
public class ListWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T t) {
        return items.indexOf(t);
    }
}
