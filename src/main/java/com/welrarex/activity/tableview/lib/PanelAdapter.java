package com.welrarex.activity.tableview.lib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Feeds a ScrollablePanel: a grid of getRowCount() rows by getColumnCount() columns, whose row 0
 * stays on top and whose column 0 stays at the left while the rest scrolls. Cells are made and
 * filled through RecyclerView view holders, by view type.
 */
public abstract class PanelAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
