package com.welrarex.view.scrolltabview;

import android.view.View;

/**
 * 为滑动提供Tabs的数据源
 */
public interface TabsAdapter {

	/**
	 * 通过position取得对应的Tab(最好是实现了{@link SwipeyTab}的)
	 */
	public View getView(int position);
}
