package com.welrarex.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** TEMPORARY debugging aid: prints a view tree with sizes. */
public final class Dump {
    public static void tree(View v, String indent) {
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + name + " " + v.getWidth() + "x" + v.getHeight()
                + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tree(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
