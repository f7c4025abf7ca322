/*
 * Contract for something that shows a dialog from a Context and hides it.
 */
package com.welrarex.view.dialog;

import android.content.Context;

public interface IDiglogView {
    void showDiglog(Context context);
    void hideDialog();
}
