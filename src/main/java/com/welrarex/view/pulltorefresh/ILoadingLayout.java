package com.welrarex.view.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Setters for what a loading layout shows: a label for each state, the last-updated text, the
 * drawable and the text typeface.
 */
public interface ILoadingLayout {

	/**
	 * 下拉刷新标签
	 * @param release_doRefresh
	 */
	public abstract void setPullLabel(CharSequence release_doRefresh);

	/**
	 *松开加载更多标签
	 * @param pullLabel
	 */
	public abstract void setReleaseLabel(CharSequence pullLabel);

	/**
	 * 加载中标签
	 * @param refreshingLabel
	 */
	public abstract void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the drawable used in the loading layout.
	 */
	void setLoadingDrawable(Drawable imageDrawable);

	public abstract void setLastUpdatedLabel(CharSequence label);


	public void setTextTypeface(Typeface tf);

}
