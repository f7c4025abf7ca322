package com.welrarex.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.welrarex.view.pulltorefresh.internal.LoadingLayout;

/**
 * Wraps a scrolling view (T) with a strip above and below it. Pulling down while T is at its top
 * (Mode PULL_FROM_START or BOTH) or up while it is at its end (PULL_FROM_END or BOTH) opens the
 * strip by half the finger's travel; let go past {@link #REFRESH_DP}dp and the strip stays open
 * showing "loading" while the listener's onPullDownToRefresh or onPullUpToRefresh runs, until
 * {@link #onRefreshComplete()}; let go earlier and it closes. The default mode is PULL_FROM_START.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    static final int REFRESH_DP = 60;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int refreshHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    /**
     * 1 while the header is being pulled, -1 for the footer, 0 otherwise.
     */
    private int pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = Math.round(REFRESH_DP * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, false);
        footerLayout = new LoadingLayout(context, true);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when T shows its first content at the top, so a pull down may start.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when T shows its last content at the bottom, so a pull up may start.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public LoadingLayout getMFooterLayout() {
        return footerLayout;
    }

    /**
     * Ends a refresh: both strips close.
     */
    public void onRefreshComplete() {
        refreshing = false;
        pulling = 0;
        setStripHeight(headerLayout, 0);
        setStripHeight(footerLayout, 0);
        headerLayout.pullToRefresh();
        footerLayout.pullToRefresh();
    }

    private void setStripHeight(View strip, int height) {
        LayoutParams lp = (LayoutParams) strip.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            strip.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pulling = 1;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = -1;
                }
                return pulling != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || pulling == 0) return super.onTouchEvent(ev);
        LoadingLayout strip = pulling > 0 ? headerLayout : footerLayout;
        int distance = Math.max(0, Math.round((ev.getY() - downY) * pulling / 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setStripHeight(strip, distance);
                if (distance >= refreshHeight) strip.releaseToRefresh();
                else strip.pullToRefresh();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (distance >= refreshHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    setStripHeight(strip, refreshHeight);
                    strip.refreshing();
                    if (listener != null) {
                        if (pulling > 0) listener.onPullDownToRefresh(this);
                        else listener.onPullUpToRefresh(this);
                    }
                } else {
                    setStripHeight(strip, 0);
                    strip.pullToRefresh();
                    pulling = 0;
                }
                return true;
        }
        return true;
    }
}
