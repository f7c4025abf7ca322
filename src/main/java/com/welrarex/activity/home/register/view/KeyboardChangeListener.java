/*
 * Registers itself on the activity's content view when it is built and recomputes the keyboard
 * state on every global layout. It reports only changes between shown and hidden, never a repeated
 * state.
 */
package com.welrarex.activity.home.register.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：比较窗口可见区域与根视图高度的差值
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View contentView;
    private KeyBoardListener keyBoardListener;
    /**
     * Starts false, so a first layout with the keyboard hidden reports nothing.
     */
    private boolean isShow;

    public interface KeyBoardListener {
        /**
         * @param isShow         键盘是否显示
         * @param keyboardHeight 键盘高度，收起时为 0
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = contentView.getRootView().getHeight();
        // Example: a root height of 2000 px with a visible bottom of 1200 gives 800, above 500, so
        // the keyboard counts as shown with height 800; a 120 px gap stays hidden.
        int keyboardHeight = rootHeight - visible.bottom;
        // 超过根视图高度的四分之一才算键盘弹出，排除导航栏等
        boolean show = keyboardHeight > rootHeight / 4;
        if (show == isShow) {
            return;
        }
        isShow = show;
        if (keyBoardListener != null) {
            // Changes that happen before setKeyBoardListener are not reported, but isShow still
            // tracks them.
            keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
        }
    }
}
