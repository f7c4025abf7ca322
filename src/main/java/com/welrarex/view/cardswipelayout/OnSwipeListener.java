package com.welrarex.view.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeListener<T> {
    /**
     * 滑动状态
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * This overload takes the int direction as first argument in place of a ViewHolder.
     */
    void onSwiped(int direction, int key, Object value, boolean isRemove);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
