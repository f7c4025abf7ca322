/*
 * Measures every child to exactly this view's size and stacks the first two. One page or the other
 * is shown by scrolling this view itself to 0 or one full height. onInterceptTouchEvent records
 * the down point and claims a mostly vertical move off the current page's edge. onTouchEvent then
 * follows the finger with scrollTo. On lift it either flips firstPage and animates to the other
 * page, or animates back. Layout, touch handling and goTop all share the firstPage state. Every
 * animated move goes through the Scroller and computeScroll.
 */
package com.welrarex.view.shop.goodsInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages one above the other, each as tall as this view: its first two children. Dragging up
 * at the bottom of the first page, or down at the top of the second, moves between them once the
 * drag passes {@link #SWITCH_DP}dp; a shorter drag springs back. Whether a page is at its top or
 * bottom is asked of the first {@link ObservableView} inside it, else of the page itself.
 */
public class VerticalSlide extends ViewGroup {

    public interface OnShowNextPageListener {
        void onShowNextPage();

        void onShowTopPage();
    }

    public interface OnGoTopListener {
        void goTop();
    }

    static final int SWITCH_DP = 80;

    private final Scroller scroller;
    private final int touchSlop;
    private final int switchDistance;
    private OnShowNextPageListener onShowNextPageListener;
    /**
     * True while the upper page is shown; layout uses it to choose scroll 0 or one full height.
     */
    private boolean firstPage = true;
    private float downY, downX;
    /**
     * Set when a drag is claimed and cleared on down, up and cancel; onTouchEvent moves the pages
     * only while it is set.
     */
    private boolean dragging;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        switchDistance = Math.round(SWITCH_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnShowNextPageListener(OnShowNextPageListener listener) {
        this.onShowNextPageListener = listener;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    /**
     * Goes back to the first page, then tells listener (which may be null).
     */
    public void goTop(OnGoTopListener listener) {
        if (!firstPage) {
            firstPage = true;
            // The page listener is told only when the page actually changes. The goTop listener
            // below is called even when already on top.
            smoothScrollTo(0);
            if (onShowNextPageListener != null) onShowNextPageListener.onShowTopPage();
        }
        if (listener != null) listener.goTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Every child is measured, but only the first two are laid out.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            // Child i spans i*height to (i+1)*height; at 800 tall the second page runs from 800 to
            // 1600.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // While an animation runs, layout leaves the scroll to it. Otherwise it snaps to the page
        // firstPage names, so after a resize to 900 the second page sits at scroll 900.
        if (!scroller.computeScrollOffset()) scrollTo(0, firstPage ? 0 : height);
    }

    /**
     * Searches depth first, checking the view itself before its children in order, and returns the
     * first match.
     */
    private static ObservableView findObservable(View view) {
        if (view instanceof ObservableView) return (ObservableView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ObservableView found = findObservable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean pageAtBottom(View page) {
        ObservableView observable = findObservable(page);
        // Without an ObservableView it asks the page itself; a page that cannot scroll counts as
        // both at top and at bottom.
        return observable != null ? observable.isBottom() : !page.canScrollVertically(1);
    }

    private boolean pageAtTop(View page) {
        ObservableView observable = findObservable(page);
        return observable != null ? observable.isTop() : !page.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The move must pass the slop and be more vertical than horizontal.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    // On the first page only an upward drag at its bottom counts; on the second
                    // page only a downward drag at its top counts.
                    if (firstPage && dy < 0 && pageAtBottom(getChildAt(0))) dragging = true;
                    if (!firstPage && dy > 0 && pageAtTop(getChildAt(1))) dragging = true;
                }
                // Returning true sends the rest of the gesture to onTouchEvent.
                return dragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // When no child took the down, it is kept if two pages exist, so later moves reach
                // this method.
                return super.onTouchEvent(ev) || getChildCount() >= 2;
            }
            // Moves that no child took are run through the intercept test by hand, so a drag can
            // still start here.
            if (!onInterceptTouchEvent(ev)) return super.onTouchEvent(ev);
        }
        // base is the resting scroll of the current page, and dy is measured from the down point.
        int base = firstPage ? 0 : getHeight();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = (int) (base - dy);
                // Clamped to 0 through height; on the second page of an 800-tall view, a 100px
                // pull down scrolls to 700, and a pull the wrong way stays at 800.
                scrollTo(0, Math.max(0, Math.min(getHeight(), target)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // At density 2, switchDistance is 160px, so a 150px drag springs back to base.
                if (firstPage && -dy > switchDistance) {
                    firstPage = false;
                    smoothScrollTo(getHeight());
                    if (onShowNextPageListener != null) onShowNextPageListener.onShowNextPage();
                } else if (!firstPage && dy > switchDistance) {
                    firstPage = true;
                    smoothScrollTo(0);
                    if (onShowNextPageListener != null) onShowNextPageListener.onShowTopPage();
                } else {
                    smoothScrollTo(base);
                }
                return true;
        }
        return true;
    }

    private void smoothScrollTo(int y) {
        // Animates from the current scroll to y over 300 ms; invalidate leads to computeScroll
        // being called.
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's position and asks for another frame until the
        // Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
