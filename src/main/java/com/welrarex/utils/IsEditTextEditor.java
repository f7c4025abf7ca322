/*
 * Switches an EditText between edit mode and a read-only look. Edit mode toggles the keyboard,
 * focuses the field and shows the cursor at the end of the text. Read-only mode hides the keyboard
 * for the field's window, clears focus and hides the cursor.
 */
package com.welrarex.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class IsEditTextEditor {
    public static void isEditor(Context mContext, EditText view, boolean show) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setCursorVisible(true);
            view.setSelection(view.getText().length());

        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.setFocusableInTouchMode(false);
            view.clearFocus();
            view.setCursorVisible(false);
        }
    }
}
