/*
 * Builds Material Snackbars with a fixed app look and returns them unshown, so the caller must
 * call show(). Each factory creates a Snackbar with a short, long or custom duration. It then
 * either applies the caller's text and background colors through setSnackbarTextColorAndGravity,
 * or passes a style code through switchType to pick a preset. SnackbarAddView can insert an extra
 * inflated layout into a built Snackbar before it is shown.
 */
package com.welrarex.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.utils.shop.UIUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar统一样式
 */
public class SnackbarUtil {

    /**
     * Style codes for the three-argument factories; switchType matches on exactly these four
     * values.
     */
    public static final int Info = 1;
    public static final int Confirm = 2;
    public static final int Warning = 3;
    public static final int SHOP_ALERT = 4;

    /**
     * Not final, so assigning any of these colors changes the background of every later Info,
     * Confirm or Warning snackbar.
     */
    public static int blue = 0xff2195f3;
    public static int green = 0xff4caf50;
    public static int orange = 0xffffc107;
    public static int red = 0xfff44336;

    /**
     * 短时间显示Snackbar
     */
    public static Snackbar ShortSnackbar(View v, String message, int messageColor, int bgColor) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_SHORT);
        // Gravity 17 is the raw value passed by all explicit-color factories and by the SHOP_ALERT
        // preset.
        setSnackbarTextColorAndGravity(snackbar, messageColor, 17, bgColor);

        return snackbar;
    }

    /**
     * 长时间显示Snackbar
     */
    public static Snackbar LongSnackbar(View v, String message, int messageColor, int bgColor) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        setSnackbarTextColorAndGravity(snackbar, messageColor, 17, bgColor);

        return snackbar;
    }

    /**
     * 自定义显示时间Snackbar
     */
    public static Snackbar IndefiniteSnackbar(View v, String message, int length, int messageColor, int bgColor) {
        // setDuration replaces the indefinite length, so the length argument alone decides how
        // long the bar stays up.
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).setDuration(length);
        setSnackbarTextColorAndGravity(snackbar, messageColor, 17, bgColor);

        return snackbar;
    }

    /**
     * 短时间显示Snackbar
     */
    public static Snackbar ShortSnackbar(View v, String message, int color) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_SHORT);
        switchType(snackbar, color);

        return snackbar;
    }
    /**
     * 长时间显示Snackbar
     */
    public static Snackbar LongSnackbar(View v, String message, int color) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        switchType(snackbar, color);

        return snackbar;
    }
    /**
     * 自定义显示时间Snackbar
     */
    public static Snackbar IndefiniteSnackbar(View v, String message, int length, int color) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).setDuration(length);
        switchType(snackbar, color);

        return snackbar;
    }


    /**
     * 更改Snackbar的背景色
     *
     * @param color 样式类型
     */
    private static void switchType(Snackbar snackbar, int color) {
        // Info, Confirm and Warning change only the background and leave the default text color.
        // SHOP_ALERT also sets the text color and gravity from resources. Any other code leaves
        // the Snackbar unstyled without error.
        switch (color) {
            case Info:
                setSnackbarColor(snackbar, blue);
                break;
            case Confirm:
                setSnackbarColor(snackbar, green);
                break;
            case Warning:
                setSnackbarColor(snackbar, orange);
                break;
            case SHOP_ALERT:
                setSnackbarTextColorAndGravity(snackbar, UIUtils.getColor(R.color.shop_text_black), 17, UIUtils.getColor(R.color.shop_bg_gray_d8d8d8));
                break;
        }
    }

    /**
     * 动态设定Snackbar颜色
     */
    public static void setSnackbarColor(Snackbar snackbar, int color) {
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(color);
        }
    }

    public static void setSnackbarTextColorAndGravity(Snackbar snackbar, int color, int gravity, int bgColor) {
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            // The background is set on the root view; the message text is reached separately
            // through its snackbar_text id.
            snackbarView.setBackgroundColor(bgColor);
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(color);
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setGravity(gravity);
        }
    }

    /**
     * Casts the root view to SnackbarLayout and inflates resId with no parent, so the layout
     * root's own layout attributes are not applied. Instead it gets WRAP_CONTENT params centred
     * vertically. index is the child position, so 0 places the view before all existing children.
     */
    public static void SnackbarAddView(Snackbar snackbar, int resId, int index) {
        View view = snackbar.getView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) view;
        View add_view = LayoutInflater.from(view.getContext()).inflate(resId, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        snackbarLayout.addView(add_view, index, layoutParams);
    }
}
