/*
 * Keeps one index and rebuilds every child row from the adapter around it on each change; existing
 * rows are not scrolled or moved. Touches add up vertical drag distance, and each full row height
 * becomes one call to setCurrentItem, so the changing listeners hear once per row passed. The
 * data-set observer links adapter changes to the rebuild, and setViewAdapter moves that observer
 * from the old adapter to the new one. Rebuild writes the tallest row's height into every row's
 * layout params, and rowHeight reads it back as the drag step.
 */
package com.welrarex.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.welrarex.view.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of rows from a {@link WheelViewAdapter}: it shows the visible number of rows (5 by
 * default) with the current item in the middle, under the foreground drawable. Dragging up or
 * down by a row's height moves to the next or previous item; every change of the current item is
 * told to the changing listeners, and the scrolling listeners hear when a drag starts and ends.
 * The rows are rebuilt whenever the adapter reports a change.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * Index of the item in the middle row. setCurrentItem keeps it inside the items, and
     * setViewAdapter pulls it back to the last item when the new adapter has fewer items.
     */
    private int currentItem;
    private int visibleItems = 5;
    private Drawable centerDrawable;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private float lastY;
    /**
     * Drag distance not yet turned into a change of item; positive means downward.
     */
    private float dragged;
    /**
     * Both events rebuild the rows. It is kept as one field so that the same instance can be
     * unregistered later.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Otherwise the old adapter would still rebuild this wheel on its own changes.
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(observer);
        viewAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        int count = itemsCount();
        // For example, current item 7 with a new adapter of 5 items becomes 4; an empty adapter
        // leaves the index as it is.
        if (count > 0 && currentItem >= count) currentItem = count - 1;
        rebuild();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index (kept inside the items) and tells the changing listeners if it changed.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) return;
        index = Math.max(0, Math.min(count - 1, index));
        // A clamped index can equal the current one, for example index 5 with 3 items and current
        // 2; nothing is rebuilt and no listener is told.
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        rebuild();
        // The loop walks a copy, so a listener may add listeners while it is being told.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void setVisibleItems(int count) {
        // Counts below 1 become 1, so there is always a middle row.
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /**
     * The drawable laid over the middle row, marking the current item.
     */
    public void setWheelForeground(int resource) {
        centerDrawable = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) return;
        // With 5 rows k runs from -2 to 2, and with 4 rows from -2 to 1; in both cases child
        // visibleItems/2 holds currentItem, which dispatchDraw relies on.
        int half = visibleItems / 2;
        int rowHeight = 0;
        for (int k = -half; k < visibleItems - half; k++) {
            int index = currentItem + k;
            View row = index >= 0 && index < itemsCount()
                    ? viewAdapter.getItem(index, null, this) : viewAdapter.getEmptyItem(null, this);
            if (row == null) {
                row = new View(getContext());
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(row, lp);
        }
        // Blank rows take the height of a real one so the middle stays in the middle.
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            // UNSPECIFIED specs let each row report its natural height.
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, row.getMeasuredHeight());
        }
        // When every row measures 0 tall, rows fall back to 40 dp.
        if (rowHeight == 0) rowHeight = Math.round(40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().height = rowHeight;
        }
        requestLayout();
        invalidate();
    }

    private int rowHeight() {
        // Uses the height that rebuild wrote into the first row, or 40 dp before any row exists.
        return getChildCount() > 0 && getChildAt(0).getLayoutParams().height > 0
                ? getChildAt(0).getLayoutParams().height
                : Math.round(40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int middle = visibleItems / 2;
        if (centerDrawable != null && middle < getChildCount()) {
            View row = getChildAt(middle);
            centerDrawable.setBounds(0, row.getTop(), getWidth(), row.getBottom());
            centerDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch goes to this wheel, so the rows themselves never receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter no drag starts and the scrolling listeners are not told.
        if (viewAdapter == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Stops the parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // With a 100 px step and a drag of 250 px down, the item moves back twice and 50
                // px stays in dragged for the next move.
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int step = rowHeight();
                // Dragging down brings the earlier items into the middle.
                while (dragged >= step) {
                    dragged -= step;
                    setCurrentItem(currentItem - 1);
                }
                while (dragged <= -step) {
                    dragged += step;
                    setCurrentItem(currentItem + 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                // Lets the parent intercept touches again once the finger lifts.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
