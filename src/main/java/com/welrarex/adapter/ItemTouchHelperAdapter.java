/*
 * Declares the callbacks for dragging, swiping away, selecting and releasing RecyclerView rows,
 * each taking the ViewHolder involved.
 */
package com.welrarex.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    void onItemMove(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder);

    void onItemDissmiss(RecyclerView.ViewHolder viewHolder);

    void onItemSelect(RecyclerView.ViewHolder selviewHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);

}
