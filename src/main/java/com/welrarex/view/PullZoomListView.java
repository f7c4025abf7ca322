/*
 * Zooms the picture by changing the layout height of the header frame from onTouchEvent. The
 * constructor builds a 180dp frame holding a centre-cropped image and adds it as the first,
 * non-selectable header. atTop decides when a pull may resize it. lastY carries the previous
 * finger position between move events and is -1 while no gesture is tracked.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView topped by a picture ({@link #getHeaderImageView()}) that stretches while the list is
 * pulled down at its top and springs back when the finger lifts. Headers added by the caller
 * come below the picture.
 */
public class PullZoomListView extends ListView {

    private final FrameLayout headerFrame;
    private final ImageView headerImageView;
    private final int headerHeight;
    /**
     * A MOVE that arrives while this is -1 starts tracking from its own position.
     */
    private float lastY = -1;

    public PullZoomListView(Context context) {
        this(context, null);
    }

    public PullZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = Math.round(180 * getResources().getDisplayMetrics().density);
        headerFrame = new FrameLayout(context);
        headerFrame.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        headerImageView = new ImageView(context);
        headerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerFrame.addView(headerImageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addHeaderView(headerFrame, null, false);
    }

    public ImageView getHeaderImageView() {
        return headerImageView;
    }

    private boolean atTop() {
        // True only when the header row is first and its top has not scrolled above the list's
        // edge; an empty list never counts as at the top.
        return getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerFrame.getLayoutParams();
        lp.height = height;
        headerFrame.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) lastY = ev.getY();
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                int current = headerFrame.getLayoutParams().height;
                // Once the picture has grown, an upward move shrinks it before the list scrolls:
                // resting 540px, current 600px and dy -30 give max(540, 600 - 15) = 585.
                if (atTop() && (dy > 0 || current > headerHeight)) {
                    // Half of the finger's travel goes into the picture, which never shrinks
                    // below its resting height.
                    setHeaderHeight(Math.max(headerHeight, current + Math.round(dy / 2)));
                    // Consuming the event keeps the list from scrolling while the picture resizes.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // The height is set straight back to its resting value, without animation.
                if (headerFrame.getLayoutParams().height != headerHeight) {
                    setHeaderHeight(headerHeight);
                }
                break;
        }
        // Events not consumed above, such as DOWN and UP, still reach ListView for normal
        // scrolling and clicks.
        return super.onTouchEvent(ev);
    }
}
