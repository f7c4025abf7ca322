/*
 * Swaps an activity between its empty-state panel (activity_null_rel) and a content view. The show
 * path hides the content, fills the panel's icon, title and optional subtitle, and attaches a
 * click listener to the panel; the dismiss path reverses the visibility. The activity's layout
 * must contain that panel for the show path.
 */
package com.welrarex.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;

/**
 * 错误布局
 */
public class ErrorLayoutUtils {
	
	public static void layoutDataNullActivity(Activity activity,String string, int res,View view, View.OnClickListener listener) {
		// Passes a null subtitle, so the subtitle view is hidden.
		layoutDataNullActivity(activity,string,null, res, view,listener);
	}
	
	/**
	 * 没有数据
	 */
	public static void layoutDataNullActivity(Activity activity,String string,String subTitle, int res, View layoutView, View.OnClickListener listener){
		View rl = activity.findViewById(R.id.activity_null_rel);
		TextView img = (TextView) rl.findViewById(R.id.activity_null_img);
		TextView tv = (TextView) rl.findViewById(R.id.activity_null_tv);
		rl.setVisibility(View.VISIBLE);
		layoutView.setVisibility(View.GONE);
		// res 0 selects the default empty-content drawable, drawn above the title text.
		if(res == 0 ){
			img.setCompoundDrawablesWithIntrinsicBounds(null, LSApplication.getInstance().getResources().getDrawable(R.drawable.img_group_content_null),null, null);
		}else {
			img.setCompoundDrawablesWithIntrinsicBounds(null, LSApplication.getInstance().getResources().getDrawable(res),null, null);
		}
		img.setText(string);
		
		boolean isEmpty = TextUtils.isEmpty(subTitle);
		
		tv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		if (!isEmpty) {
			tv.setText(subTitle);
		}
		rl.setOnClickListener(listener);
	}
	
	
	/**
	 * 隐藏没有数据的布局
	 */
	public static void layoutDismissDataNullActivity(Activity activity,View layoutView){
		View rl = activity.findViewById(R.id.activity_null_rel);
		// Unlike the show path, a missing panel is tolerated and leaves layoutView untouched.
		if(rl != null){
			rl.setVisibility(View.GONE);
			layoutView.setVisibility(View.VISIBLE);
		}
	}
}
