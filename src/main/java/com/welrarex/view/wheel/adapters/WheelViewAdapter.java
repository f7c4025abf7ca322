package com.welrarex.view.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	/** The total number of items in the adapter */
	public int getItemsCount();

	/**
	 * Get a View that displays an item by position
	 * 
	 * @param index
	 *            Position of item to get(from 0 to count 1 )
	 * @param convertView
	 *            View to reuse if you need
	 * @param parent
	 *            parent the parent that this view will eventually be attached to
	 * @return the item view
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取空的Item
	 * 
	 * @return
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册observer
	 * 
	 * @param observer
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * unregister the observer
	 * 
	 * @param observer
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
