/*
 * A ScrollView that, during a touch, decides whether its parent may take over the gesture. A press
 * always blocks parent interception. Each later move is compared with the press point: a mostly
 * vertical drag toward an edge the content has already reached releases the gesture to the parent,
 * and any other move keeps it. isTop, isBottom and goTop are exposed to other code through the
 * scroll-observable interface.
 */
package com.welrarex.view.shop.goodsInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical scroll view
 */
public class VerticalScrollView extends ScrollView implements ObservableView {
    /**
     * Press coordinates, kept from the down event for each later move.
     */
    private float downX, downY;

    public VerticalScrollView(Context context) {
        this(context, null);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //关闭越界滚动效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // 按下时，通知父控件不要干扰
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                boolean canScroll = true;
                // Moves that are horizontal, or equal in both directions, leave canScroll true, so
                // the parent stays blocked. For example, pressing at y=100 and moving to y=160
                // with x unchanged is a downward pull, and it goes to the parent only if the view
                // is already at its top.
                if (Math.abs(moveY - downY) > Math.abs(moveX - downX)) {
                    if (moveY - downY > 0) {// 下拉
                        canScroll = isTop();
                    } else {
                        canScroll = isBottom();
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(!canScroll);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isTop() {
        // Before API 14 both edge checks fall back to the raw scroll position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return !canScrollVertically(-1);
        }
        return getScrollY() <= 0;
    }

    @Override
    public boolean isBottom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return !canScrollVertically(1);
        }
        return getScrollY() + getHeight() >= computeVerticalScrollRange();
    }

    @Override
    public void goTop() {
        scrollTo(0,0);
    }
}
