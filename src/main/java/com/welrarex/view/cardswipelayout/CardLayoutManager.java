package com.welrarex.view.cardswipelayout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks the first {@link CardConfig#DEFAULT_SHOW_ITEM} items as a pile of cards, item 0 on top.
 * Each card below is a bit smaller and lower than the one above it. Putting a finger on the top
 * card starts a swipe of it through the ItemTouchHelper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener topCardTouch = (v, event) -> {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getTouchHelper().startSwipe(getRecyclerView().getChildViewHolder(v));
        }
        return false;
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
        this.recyclerView = recyclerView;
        this.touchHelper = touchHelper;
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private ItemTouchHelper getTouchHelper() {
        return touchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int shown = Math.min(getItemCount(), CardConfig.DEFAULT_SHOW_ITEM);
        // The deepest card is added first so the top card (position 0) is drawn last.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            view.setRotation(0);
            view.setTranslationX(0);
            view.setScaleX(1 - position * CardConfig.DEFAULT_SCALE);
            view.setScaleY(1 - position * CardConfig.DEFAULT_SCALE);
            view.setTranslationY(position * view.getMeasuredHeight() / (float) CardConfig.DEFAULT_TRANSLATE_Y);
            view.setOnTouchListener(position == 0 ? topCardTouch : null);
        }
    }
}
