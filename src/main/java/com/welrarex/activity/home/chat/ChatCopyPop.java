/*
 * Declares a PopupWindow subclass that adds no members or behavior of its own.
 */
package com.welrarex.activity.home.chat;

import android.widget.PopupWindow;

public class ChatCopyPop extends PopupWindow   {

}
