/*
 * After every scroll change, checks whether the end or the start of the first child is now in view
 * and tells the listener. Nothing is reported when there is no listener or no child.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when a scroll reaches the top or the bottom of its content.
 */
public class CommonScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChangedBottom();

        void onScrollChangedTop();
    }

    private OnScrollChangedListener listener;

    public CommonScrollView(Context context) {
        super(context);
    }

    public CommonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null || getChildCount() == 0) return;
        View content = getChildAt(0);
        // The end is reached when the offset plus the visible height covers the content plus
        // padding: with 1000px of content, no padding and a 400px view, that is t >= 600. The end
        // is tested first, so content shorter than the view reports the end even at t = 0.
        if (t + getHeight() >= content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            listener.onScrollChangedBottom();
        } else if (t <= 0) {
            listener.onScrollChangedTop();
        }
    }
}
