/*
 * Feeds a fixed string array to a wheel, one text row per entry, and styles the row at mPosition
 * as selected: black at 19 sp, the rest color_adadad at 16 sp. setPosition moves the selection and
 * raises a data-change event, so the wheel asks for rows again and restyles them. getString
 * returns the selected entry.
 */
package com.welrarex.view.wheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.utils.ArrayUtils;

/**
 * The simple Array wheel adapter
 *
 */
public class WheelBrithdayAdapter<T> extends AbstractWheelTextAdapter {

	// province datas
	private String[] mProvinceDatast;

	private Context mContext;

	private int mPosition;

	/**
	 * Constructor. 省份数据
	 */
	public WheelBrithdayAdapter(Context context,String[] provinceDatas, int currentItem) {
		super(context, R.layout.wheel_item, 0);

		// An empty input becomes a one-element array holding a space, so the item count is never
		// zero.
		this.mProvinceDatast = ArrayUtils.isEmpty(provinceDatas) ? new String[]{" "} : provinceDatas;
		mContext = context;
		this.mPosition = currentItem;
		setItemTextResource(R.id.id_tv_title);

	}

	public void setPosition(int position) {
		mPosition = position;
		notifyDataChangedEvent();
	}

	public String getString() {
		return mProvinceDatast[mPosition] + "";
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);

		TextView tv = (TextView) view.findViewById(R.id.id_tv_title);
		if (index == mPosition) {
			tv.setTextColor(mContext.getResources().getColor(R.color.black));
			tv.setTextSize(19);
		} else {
			tv.setTextColor(mContext.getResources().getColor(R.color.color_adadad));
			tv.setTextSize(16);
		}

		return view;
	}

	@Override
	public int getItemsCount() {
		return mProvinceDatast.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Concatenating with "" turns a null entry into the text "null".
		return mProvinceDatast[index] + "";
	}
}
