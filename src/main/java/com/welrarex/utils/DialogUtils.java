/*
 * Builds untitled dialogs in the MyDialog style, shows them and then resizes their windows. One
 * takes a given width, one is anchored to the bottom at full display width with a pop animation,
 * one is as wide as 40% of the display height, and one takes a given width and height. Each method
 * casts context to Activity to reach its WindowManager, so a non-Activity context fails with
 * ClassCastException.
 */
package com.welrarex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrarex.R;

public class DialogUtils {

	//根据宽度 活动的显示dialog
	public Dialog getDialog(Context context,View dialogView,double width){
		Dialog dialog = new Dialog(context,R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();
		WindowManager windowManager = ((Activity)context).getWindowManager();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		Display display = windowManager.getDefaultDisplay();
		// width is in pixels and truncated to int; the height is left to the style and content.
		lp.width = (int) width;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		return dialog;
	}
	//底部弹出、宽度铺满屏幕的dialog
	public Dialog getDialogBottom(Context context,View dialogView){
		Dialog dialog = new Dialog(context,R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();
		Window window = dialog.getWindow();
		// Anchors the dialog to the bottom edge and applies the popwin animation style; the width
		// below then matches the display width in pixels.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.popwin_pop_anim_style);
		dialog.show();
		WindowManager windowManager = ((Activity)context).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = display.getWidth();
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		return dialog;
	}
	//宽度为屏幕高度40%的dialog
	public Dialog getDialog(Context context,View dialogView){
		Dialog dialog = new Dialog(context,R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();
		WindowManager windowManager = ((Activity)context).getWindowManager();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// The width is 40% of the display height, so a display 1920 px tall gives a dialog 768 px
		// wide. Unlike the other builders, this one is not shown again after resizing.
		lp.width = (int) (windowManager.getDefaultDisplay().getHeight()*0.4) ;
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	//指定宽高的dialog
	public Dialog getLandscapeDialog(Context context,View dialogView,double width,double height){
		Dialog dialog = new Dialog(context,R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();
		WindowManager windowManager = ((Activity)context).getWindowManager();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		Display display = windowManager.getDefaultDisplay();
		lp.width = (int)width;
		// Both dimensions are pixel values truncated to int.
		lp.height = (int)height;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		return dialog;
	}
}
