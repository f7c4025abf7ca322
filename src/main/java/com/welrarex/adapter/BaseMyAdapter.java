/*
 * Supplies count, item and id over a list the caller passes in, so subclasses only add getView.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类: 子类实现 getView
 */
public abstract class BaseMyAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Held by reference rather than copied, so the caller's later changes show after
     * notifyDataSetChanged.
     */
    protected List<T> mList;

    public BaseMyAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
