/*
 * Caps the list's height by rewriting the height spec before RecyclerView measures: the limit is
 * read once in the constructor, and onMeasure swaps any looser spec for an AT_MOST spec with that
 * limit, so shorter content still wraps.
 */
package com.welrarex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;

/**
 * RecyclerView that wraps its rows but grows no taller than app:mhrv_maxHeight (300dp by default);
 * beyond that it scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private final int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The fallback turns 300dp into pixels: at density 2.0 it is 600px.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_mhrv_maxHeight,
                Math.round(300 * getResources().getDisplayMetrics().density));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(heightSpec);
        int mode = MeasureSpec.getMode(heightSpec);
        // With a 600px cap, an UNSPECIFIED spec or an AT_MOST 900px spec becomes AT_MOST 600px,
        // while AT_MOST 400px is kept as it is.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
