/*
 * Singleton helper that toggles the soft keyboard and edits an EditText's text at its cursor, so a
 * custom key panel can type into a field. The keyboard methods ask the context's
 * InputMethodManager to toggle the keyboard. addChar and deleteChar change the field's Editable
 * directly at the selection start.
 */
package com.welrarex.utils;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtils {
    private InputMethodUtils() {
    }

    /**
     * Lazy holder idiom: the JVM initializes InputMethodUtilsHolder, and so INSTANCE, only on the
     * first call here, and class initialization is thread-safe.
     */
    public static final InputMethodUtils getInstance() {
        return InputMethodUtilsHolder.INSTANCE;
    }

    private static class InputMethodUtilsHolder {
        private static final InputMethodUtils INSTANCE = new InputMethodUtils();
    }

    /**
     * 显示键盘
     *
     * @param editText
     */
    public void showInputMethod(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard between shown and hidden, so this shows it only if it
        // is currently hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     *
     * @param context
     */
    public void showInputMethod(Context context) {
        // Same toggle, but no view is focused first.
        InputMethodManager imm = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 键盘插入字符
     *
     * @param editText
     * @param content
     */
    public void addChar(EditText editText, String content) {
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        // Inserts at the selection start, so selected text is kept and the content goes in front
        // of it.
        editable.insert(index, content);
    }

    /**
     * 键盘删除字符
     *
     * @param editText
     * @param length   删除的长度
     */
    public void deleteChar(EditText editText, int length) {
        int index = editText.getSelectionStart();
        // A cursor at 0 or with no selection (-1) has nothing before it to delete.
        if (index <= 0) {
            return;
        }
        Editable editable = editText.getText();
        // Acts like backspace for up to length chars, clamped at the start. Example: cursor 2 and
        // length 5 delete the range [0, 2).
        editable.delete(Math.max(0, index - length), index);
    }

    /**
     * 获得焦点
     *
     * @param wordEt
     */
    public void getEditFocusable(EditText wordEt) {
        // Enables focus by key and touch before requesting it, because requestFocus has no effect
        // on a view that cannot take focus.
        wordEt.setFocusable(true);
        wordEt.setFocusableInTouchMode(true);
        wordEt.requestFocus();
    }
}
