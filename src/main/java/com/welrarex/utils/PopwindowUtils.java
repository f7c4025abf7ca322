/*
 * Builds popups that take focus and close on an outside touch, shown either as a drop-down under
 * an anchor view or at given coordinates in a parent's window; both paths share create.
 */
package com.welrarex.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopwindowUtils {

    /** 在 anchor 下方弹出 */
    public static PopupWindow popWinCustom(View contentView, Context context, int width, int height, View anchor) {
        PopupWindow popupWindow = create(contentView, width, height);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /** 从屏幕上 location 处向下弹出 */
    public static PopupWindow popWinCenter(View contentView, Context context, int width, int height, View parent, int[] location) {
        PopupWindow popupWindow = create(contentView, width, height);
        // location[0] is x and location[1] is y, measured from the window's top-left because of
        // NO_GRAVITY.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);
        return popupWindow;
    }

    private static PopupWindow create(View contentView, int width, int height) {
        // The true makes the popup focusable, so it takes key input such as back.
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        // A fully transparent background drawable lets outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
