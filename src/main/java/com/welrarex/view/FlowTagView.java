/*
 * Turns each adapter item into a child view and lays the children out with FlowLayout's shared
 * passes. setAdapter moves the data observer from the old adapter to the new one and rebuilds.
 * Every later change or invalidation from the adapter rebuilds all tags from scratch.
 */
package com.welrarex.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Tags from an adapter, laid out in rows like {@link FlowLayout}. The tags are rebuilt whenever
 * the adapter reports a change, and a tap on a tag reports its position.
 */
public class FlowTagView extends ViewGroup {

    public interface OnTagItemClickListener {
        void onItemClick(int position);
    }

    private ListAdapter adapter;
    private OnTagItemClickListener itemClickListener;
    /**
     * Held in a field so the same instance can later be unregistered from the adapter.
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

    public FlowTagView(Context context) {
        super(context);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter from triggering rebuilds.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public void setItemClickListener(OnTagItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void rebuild() {
        // Always cleared first; a null adapter leaves the view empty.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The listener field is read at tap time, so a listener set after setAdapter still
            // receives taps.
            final int position = i;
            // convertView is null, so the adapter builds a fresh view for each item and none is
            // reused.
            View tag = adapter.getView(i, null, this);
            // This replaces any click listener the adapter set on its view.
            tag.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = FlowLayout.measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        FlowLayout.layoutFlow(this, r - l);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
