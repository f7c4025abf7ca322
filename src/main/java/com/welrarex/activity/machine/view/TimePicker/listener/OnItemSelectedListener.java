package com.welrarex.activity.machine.view.TimePicker.listener;

/**
 * Called with the index of the item that has just been selected.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
