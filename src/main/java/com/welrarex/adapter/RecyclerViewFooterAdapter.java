package com.welrarex.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.welrarex.R;

import java.util.ArrayList;

/**
 * Adds a loading row type on top of RecycleViewAdapter. Subclasses bind normal items through
 * onBindItem and itemLayout.
 */
public abstract class RecyclerViewFooterAdapter extends RecycleViewAdapter {

    /*底部*/
    public boolean isLoadingAdded = false;
    //底部loading
    public static final int TYPE_LOADING = 1;
    //item
    public static final int TYPE_ITEM = 2;

    protected abstract void onBindItem(final int position, final ItemViewHolder viewHolder);

    protected abstract int itemLayout();


    @Override
    public int getItemViewType(int position) {
        // While the flag is set, one extra row after the list is drawn as the loading row.
        // getItemCount adds that row.
        if (position == getList().size() && isLoadingAdded) {
            return TYPE_LOADING;
        }
        return TYPE_ITEM;
    }

    /**
     * The argument is compared as a view type, not as a position.
     */
    @Override
    public int getItemLayout(int viewType) {
        if (viewType == TYPE_ITEM) {
            return itemLayout();
        }
        return R.layout.acnv_loading_more;
    }

    @Override
    public int getItemCount() {
        return getList().size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public void onBindData(int position, final ItemViewHolder viewHolder) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                onBindItem(position, viewHolder);
                break;
            case TYPE_LOADING:
                ((ProgressBar) viewHolder.findViewById(R.id.pgb)).setVisibility(View.VISIBLE);
                // The loading row has no list entry behind it, so taps on it reach no listener.
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.itemView.setOnLongClickListener(null);
                break;
        }
    }

    /**
     * Sets the flag that adds the loading row after the last entry.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        addList(new ArrayList<>());
    }

    /**
     * Only clears the flag. Nothing here refreshes the list.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
    }
}
