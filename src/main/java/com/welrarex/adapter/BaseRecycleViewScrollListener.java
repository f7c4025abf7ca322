/*
 * Starts a paged load in a RecyclerView that uses a LinearLayoutManager. On every scroll callback
 * it checks whether the last item has come into view and, if so, calls the subclass's
 * loadMoreItems. The subclass's loading and last-page flags gate that call.
 */
package com.welrarex.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Package Name : com.welrarex.adapter
 */
public abstract class BaseRecycleViewScrollListener extends  RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    public BaseRecycleViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // The sum reaches the item count once the last item is on screen: with 5 rows visible
            // from position 15 of 20, 5 + 15 >= 20 fires. A negative first position means nothing
            // is laid out. isLoading must turn true as soon as a load starts, or every further
            // scroll event calls loadMoreItems again.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();



}
