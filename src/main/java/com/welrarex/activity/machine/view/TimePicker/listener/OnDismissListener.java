package com.welrarex.activity.machine.view.TimePicker.listener;

/**
 * Called with an object when a dismissal happens; the object's type is not fixed.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
