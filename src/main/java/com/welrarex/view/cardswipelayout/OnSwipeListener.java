package com.welrarex.view.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeListener<T> {
    /**
     * 滑动状态
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float dy, int i);

    /**
     * This overload takes an int first argument in place of a ViewHolder.
     */
    void onSwiped(int viewHolder, int key, Object value, boolean isRemove);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int pos);

    void onSwipedClear();
}
