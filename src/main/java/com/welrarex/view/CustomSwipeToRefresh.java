/*
 * Records where each gesture starts on ACTION_DOWN and decides on each ACTION_MOVE whether it has
 * turned sideways. Once it has, interception is refused for the rest of that gesture, so the
 * touched child keeps receiving its events. Every other event goes to SwipeRefreshLayout's own
 * intercept logic.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves sideways drags to its children (banners, horizontal lists): a
 * gesture that first moves more sideways than down is never taken as a pull to refresh.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    /**
     * The platform distance, in pixels, a finger must travel before movement counts as a drag.
     */
    private final int touchSlop;
    private float startX, startY;
    private boolean horizontalDrag;

    public CustomSwipeToRefresh(Context context) {
        this(context, null);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged sideways it stays so until it ends, even if the finger
                // later turns downward.
                if (horizontalDrag) return false;
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a 16px slop, dx 20 and dy 10 counts as sideways; dx 12 and dy 5 is still
                // under the slop, so the decision waits for a later move.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared here as well as on DOWN, so no gesture inherits the previous one's
                // state.
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
