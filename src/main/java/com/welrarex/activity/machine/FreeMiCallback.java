/*
 * Declares two no-argument callbacks with no return value, which an implementer supplies.
 */
package com.welrarex.activity.machine;

public interface FreeMiCallback {
    void signCallback();

    void unSignCallback();
}
