/*
 * Maps wheel positions to consecutive integers by offset from min; a max below min collapses to a
 * single item.
 */
package com.welrarex.activity.machine.view.TimePicker.lib;

import com.welrarex.activity.machine.view.TimePicker.adapter.WheelAdapter;

/**
 * Wheel items for the whole numbers from min to max, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = Math.max(min, max);
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? Integer.valueOf(min + index) : null;
    }

    @Override
    public int indexOf(Integer value) {
        // Computed by offset alone, e.g. min 1900 and value 2024 give 124; values outside the
        // range give positions outside it.
        return value == null ? -1 : value - min;
    }
}
