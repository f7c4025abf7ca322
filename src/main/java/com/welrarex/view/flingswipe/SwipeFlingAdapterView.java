/*
 * Cards are rebuilt rather than moved: the adapter observer, setAdapter and rebuildCards only set
 * dataChanged and request a layout, and the next onLayout recreates every child from the adapter.
 * Touch handling is attached only to the current top card through onTopCardTouch, which either
 * springs the card back or hands it to exit. When the exit animation ends, the listener is told,
 * and the pile changes only once the host's adapter reports a change and the next layout rebuilds
 * it. The exiting flag is shared by touch, swipeLeft, swipeRight and exit, so one card leaves at a
 * time.
 */
package com.welrarex.view.flingswipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Pile of cards made from the adapter's first items, item 0 on top. The top card follows the
 * finger; let go more than a quarter of the view's width to one side and it flies off that way,
 * otherwise it springs back. A card that flies off is reported to the {@link onFlingListener}:
 * first removeFirstObjectInAdapter (the host drops item 0), then onLeftCardExit or
 * onRightCardExit with the card's item. {@link #swipeLeft()} and {@link #swipeRight()} do the
 * same without a finger. A tap on the top card reports onItemClicked. While the adapter holds
 * {@link #MIN_ADAPTER_STACK} items or fewer, every change of its size is reported through
 * onAdapterAboutToEmpty.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface onFlingListener {
        /**
         * Called after the exit animation ends and before the left or right exit callback, so the
         * host drops item 0 first.
         */
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /**
         * Called only from onLayout, with the adapter's current count, including 0.
         */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * How far the top card is dragged: -1 (far left) to 1 (far right), and the same up/down.
         */
        void onScroll(float scrollProgressPercent, float scrollYProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    /**
     * At most this many adapter items become child views at once.
     */
    static final int MAX_VISIBLE = 4;
    static final int MIN_ADAPTER_STACK = 6;

    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private View topView;
    private boolean dataChanged;
    /**
     * -1 lets the first layout with six or fewer items report, even when the count is 0.
     */
    private int lastReportedCount = -1;
    private boolean exiting;
    private final int touchSlop;
    private float downX, downY;

    /**
     * Both callbacks only mark the cards stale; the rebuild waits for the layout pass that
     * requestLayout schedules.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        dataChanged = true;
        requestLayout();
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getSelectedView() {
        // Null while the adapter is null or empty.
        return topView;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    public void swipeLeft() {
        // Ignored while a card is still flying off, so two exits can never overlap.
        if (topView != null && !exiting) exit(topView, false);
    }

    public void swipeRight() {
        if (topView != null && !exiting) exit(topView, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (dataChanged) {
            dataChanged = false;
            rebuildCards();
        }
        // Each child is centred horizontally and placed at the top padding; the pile offsets and
        // scales come from the translation and scale set in rebuildCards, not from layout.
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childLeft = (width - childWidth) / 2;
            int childTop = getPaddingTop();
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        // Example: counts 8, 7, 6, 6, 5 report 6 and then 5; a count above six is only recorded,
        // so a later drop to six reports again.
        if (flingListener != null && count != lastReportedCount && count <= MIN_ADAPTER_STACK) {
            lastReportedCount = count;
            flingListener.onAdapterAboutToEmpty(count);
        } else if (count > MIN_ADAPTER_STACK) {
            lastReportedCount = count;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void rebuildCards() {
        // All children are discarded and made again with a null convertView, and a rebuild also
        // clears a half-finished exit.
        removeAllViewsInLayout();
        topView = null;
        exiting = false;
        if (adapter == null) return;
        int shown = Math.min(adapter.getCount(), MAX_VISIBLE);
        // The deepest card goes in first so item 0 is drawn on top.
        for (int position = shown - 1; position >= 0; position--) {
            // Child order is deepest first, so the last child added is item 0 and becomes topView.
            View child = adapter.getView(position, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
            // Measured against this view's current size minus padding, using the child's own
            // layout params.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    getPaddingLeft() + getPaddingRight(), lp.width);
            int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                    getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(widthSpec, heightSpec);
            // Each card down the pile is 4% smaller and 12 dp lower, e.g. position 3 is scaled to
            // 0.88 and moved down 36 px at density 1.
            float scale = 1 - 0.04f * position;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY(position * 12 * getResources().getDisplayMetrics().density);
            child.setTranslationX(0);
            child.setRotation(0);
            // Cards under the top one get no touch handling.
            child.setOnTouchListener(null);
        }
        if (shown > 0) {
            topView = getChildAt(getChildCount() - 1);
            topView.setOnTouchListener(this::onTopCardTouch);
        }
    }

    private boolean onTopCardTouch(View v, MotionEvent event) {
        // Touches during an exit are swallowed, so the card in flight cannot be dragged.
        if (exiting) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the card itself moves; coordinates
                // relative to the card would shift with every translation.
                downX = event.getRawX();
                downY = event.getRawY();
                // Keeps the enclosing views from taking over the gesture while the card is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                v.setTranslationX(dx);
                v.setTranslationY(dy);
                // The tilt grows with the horizontal drag: half the width gives 7.5 degrees.
                v.setRotation(dx / Math.max(1, getWidth()) * 15);
                if (flingListener != null) {
                    // Each progress value is the offset divided by half the view's size, clamped
                    // to -1..1; on a 1080 px wide view, 270 px gives 0.5 and 600 px gives 1.
                    float half = Math.max(1, getWidth() / 2f);
                    flingListener.onScroll(Math.max(-1, Math.min(1, dx / half)),
                            Math.max(-1, Math.min(1, dy / Math.max(1, getHeight() / 2f))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                float moved = event.getRawX() - downX;
                float movedY = event.getRawY() - downY;
                // The threshold is a quarter of the view's width, e.g. more than 270 px on a 1080
                // px wide view.
                if (moved < -getWidth() / 4f) {
                    exit(v, false);
                } else if (moved > getWidth() / 4f) {
                    exit(v, true);
                } else {
                    v.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                    if (flingListener != null) flingListener.onScroll(0, 0);
                    // A tap is a release whose total movement stays under the touch slop; it
                    // reports item 0, the item on top.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.hypot(moved, movedY) < touchSlop
                            && itemClickListener != null && adapter != null && adapter.getCount() > 0) {
                        itemClickListener.onItemClicked(event, v, adapter.getItem(0));
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Throws the top card off to one side, then tells the listener.
     */
    private void exit(View card, boolean right) {
        // With no item to report, the card stays and exiting stays false.
        if (adapter == null || adapter.getCount() == 0) return;
        exiting = true;
        // Captured before the animation, so the exit callback still gets the card's item after the
        // host has removed it.
        final Object data = adapter.getItem(0);
        // Moves the card 1.5 times the wider of the view and the card, e.g. 1620 px on a 1080 px
        // wide view, well off the screen.
        float target = (right ? 1 : -1) * Math.max(getWidth(), card.getWidth()) * 1.5f;
        card.animate().translationX(target).rotation(right ? 15 : -15).setDuration(200).withEndAction(() -> {
            exiting = false;
            // The card is only hidden; it disappears for good when the next rebuild discards every
            // child.
            card.setVisibility(View.GONE);
            if (flingListener != null) {
                flingListener.removeFirstObjectInAdapter();
                if (right) {
                    flingListener.onRightCardExit(data);
                } else {
                    flingListener.onLeftCardExit(data);
                }
            }
        }).start();
    }
}
