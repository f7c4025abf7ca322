package com.welrarex.view.shop.goodsInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for the lower page of {@link VerticalSlide}: it keeps vertical drags for itself, except
 * that a pull down while its page is at the top is left to the parent, which then goes back to
 * the upper page.
 */
public class VerticalWebView extends WebView implements ObservableView {

    private float downX, downY;

    public VerticalWebView(Context context) {
        super(context);
    }

    public VerticalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX, dy = ev.getY() - downY;
                    boolean parentMayTake = false;
                    if (Math.abs(dy) > Math.abs(dx)) {
                        parentMayTake = dy > 0 ? isTop() : isBottom();
                    }
                    getParent().requestDisallowInterceptTouchEvent(!parentMayTake);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean isBottom() {
        return !canScrollVertically(1);
    }

    @Override
    public void goTop() {
        scrollTo(0, 0);
    }
}
