/*
 * Declares two no-argument callbacks that an implementer supplies; neither returns a value.
 */
package com.welrarex.activity.machine;

public interface SelectedClassifyCallBack {
    void selectedPType();
    void selectedCType();
}
