package com.welrarex.activity.machine.view.TimePicker.listener;

import android.view.View;

/**
 * Receives a custom layout's root view so the caller can set up its contents.
 */
public interface CustomListener {

    void customLayout(View v);
}
