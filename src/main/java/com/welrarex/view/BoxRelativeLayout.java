/*
 * Forces the layout to be square: its side is the width it is given, and the parent's height
 * constraint is ignored.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BoxRelativeLayout extends RelativeLayout {

	public BoxRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public BoxRelativeLayout(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	public BoxRelativeLayout(Context context){
		super(context);
	}

	@Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){  
        // getDefaultSize(0, spec) gives the spec's size for EXACTLY and AT_MOST, and 0 for
        // UNSPECIFIED, so under an unbounded width the box measures 0 by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),  
	            getDefaultSize(0, heightMeasureSpec));  
  
        // For example, a 720px-wide slot yields EXACTLY 720 for both specs, and super then lays
        // the children out in 720 by 720.
        int childWidthSize = getMeasuredWidth();  
	          //高度和宽度一样  
        heightMeasureSpec = widthMeasureSpec  = MeasureSpec.makeMeasureSpec(childWidthSize,  
                   MeasureSpec.EXACTLY);  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }  

}
