/*
 * Wraps a single RecyclerView child with swipe-to-refresh and adds paging at the end of the list,
 * shown by a bottom footer label. After inflation the child is checked and, when refresh is
 * enabled, moved into an internal SwipeRefreshLayout; a scroll listener is attached either way.
 * When scrolling stops near the end, the listener sets the loading flag, shows the footer and
 * calls the load-more listener. Callers must then call loadMoreComplete to clear the flag and
 * remove the footer, or no further load will start. refreshComplete stops the spinner started by a
 * pull or by showRefresh.
 */
package com.welrarex.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrarex.model.PageBean;
import com.welrarex.utils.LogUtils;

public class PullToRefreshRecyclerView extends RelativeLayout {
    private TextView footView;
    /**
     * Checked on every scroll-state change; while it is null, the listener returns before doing
     * any position work.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LayoutParams layoutParams;
    /**
     * Cleared by loadMoreComplete(PageBean) on the last page, which stops the idle check from
     * starting another load until it is set again.
     */
    private boolean enableLoadMore = true;
    /**
     * Read only in onFinishInflate; a later change must go through setEnableRefresh, which also
     * moves the child view.
     */
    private boolean enableRefresh = true;
    /**
     * Guards the loading flag so the idle check-and-set in the scroll listener and the reset in
     * loadMoreComplete do not interleave.
     */
    private final Object lock = new Object();

    /**
     * True from the moment a load starts until loadMoreComplete; while it is true the idle check
     * will not start a second load.
     */
    private volatile Boolean loading = false;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        initView();
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Builds the refresh wrapper and the footer but adds neither; the wrapper is attached in
     * moveChildToRefresh and the footer only while a load runs.
     */
    private void initView() {
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        footView = new TextView(getContext());
        footView.setText("正在加载...");
        footView.setGravity(Gravity.CENTER);
        footView.setBackgroundColor(0x33000000);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pins the footer to the bottom edge, so when it is added it overlays the lower part of
        // the list instead of pushing it.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        footView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.d("onFinishInflate");
        // Only the child at index 0 is checked; any further inflated children stay where they are.
        if (getChildCount() < 1) {
            throw new IllegalArgumentException("this layout must contain 1 child views,AdapterView or ScrollView !");
        }
        View view = getChildAt(0);
        if (view == null || !(view instanceof RecyclerView)) {
            throw new RuntimeException("child view must be RecyclerView.");
        }
        if (enableRefresh) {
            moveChildToRefresh(view);
        }
        ((RecyclerView) view).addOnScrollListener(onScrollListener);
    }


    /**
     * Reparents the list into the SwipeRefreshLayout and appends that layout here. A child held by
     * another parent is rejected because a view can have only one parent, and a child of this view
     * is detached first.
     */
    private void moveChildToRefresh(View child) {
        if (child.getParent() != null) {
            if (child.getParent() == this) {
                removeView(child);
            } else {
                throw new RuntimeException("child view has parent.");
            }
        }
        swipeRefreshLayout.addView(child);
        addView(swipeRefreshLayout);
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public boolean getEnableLoadMore() {
        return enableLoadMore;
    }

    /**
     * Decides by inspecting child 0. Enabling wraps a bare RecyclerView; disabling unwraps the
     * wrapper's last child and re-adds it directly here. Each branch returns early when the layout
     * already matches, so repeated calls change nothing.
     */
    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
        View childView = getChildAt(0);
        if (enableRefresh) {
            if (childView == swipeRefreshLayout) {
                return;
            }
            if (childView == null || !(childView instanceof RecyclerView)) {
                throw new RuntimeException("child view must be RecyclerView.");
            }
            moveChildToRefresh(childView);
        } else {
            if (childView instanceof RecyclerView) {
                return;
            }
            // An empty wrapper leaves nothing to unwrap, so the method stops there.
            int childs = swipeRefreshLayout.getChildCount();
            if (childs == 0) return;
            View refreshchild = swipeRefreshLayout.getChildAt(childs - 1);
            swipeRefreshLayout.removeView(refreshchild);
            if (swipeRefreshLayout.getParent() == this) {
                removeView(swipeRefreshLayout);
            }
            // addView appends, so the list lands after any footer that is currently shown.
            addView(refreshchild);
        }
        LogUtils.d("setEnable");
    }

    public void loadMoreComplete() {
        synchronized (lock) {
            // The flag is reset before the parent check so it clears even when no footer is
            // showing.
            loading = false;
            if (footView.getParent() == null) return;
            removeView(footView);
        }
    }

    /**
     * Ends the load and re-enables paging unless the current page equals the last page; for
     * example, page 3 of 3 turns load-more off, while page 2 of 3 leaves it on.
     */
    public void loadMoreComplete(PageBean pageBean) {
        loadMoreComplete();
        if (pageBean.getCurrentPage() == pageBean.getLastPage()) setEnableLoadMore(false);
        else setEnableLoadMore(true);
    }

    public void refreshComplete() {
        synchronized (lock) {
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Starts the spinner from code; it keeps spinning until refreshComplete.
     */
    public void showRefresh() {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The wrapped listener may be null; a pull then still shows the spinner but calls nothing.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh();
            }
        });
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private boolean sIsScrolling;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        // Slack in positions added to the check below; at 0 the position must reach the threshold
        // exactly.
        private final int visibleThreshold = 0;


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (onLoadMoreListener == null) return;
            int lastVisibleItemPosition = 0;
            int visibleItemCount = 0;
            // A null layout manager matches none of the branches below and so also throws.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so it is tested first; both branches
            // read the first visible position.
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // One slot per span; the largest first fully visible position across the spans is
                // used.
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = findMax(lastPositions);
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
            // Counts the child views currently attached, not adapter items.
            visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //当前停止滚动
                    synchronized (lock) {
                        sIsScrolling = false;
                        LogUtils.d("visibleItemCount=" + visibleItemCount + "   totalItemCount=" + totalItemCount + "     " + recyclerView.computeVerticalScrollOffset());
                        LogUtils.d("onLoadMore" + enableLoadMore + "    " + !loading + "    " + (totalItemCount - visibleItemCount > 0) + "   " + (totalItemCount - visibleItemCount <= lastVisibleItemPosition + visibleThreshold));
                        // Example: 20 items, 8 child views and first visible position 12 give 20 -
                        // 8 = 12 <= 12 + 0, so a load starts; at position 11 it does not. A zero
                        // vertical offset blocks the load, as when the list sits at its top or
                        // fits without scrolling.
                        if (enableLoadMore && !loading && recyclerView.computeVerticalScrollOffset() != 0 && totalItemCount - visibleItemCount <= lastVisibleItemPosition + visibleThreshold) {
                            loading = true;
                            addFootView();
                            if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                        }
                    }
                    break;
                // Dragging falls through to settling, so both mark the list as scrolling.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    //当前滚动前戳触摸滚动
                case RecyclerView.SCROLL_STATE_SETTLING:
                    //当触摸抬起时，滚动视图继续滚动，变成惯性滑行效果
                    sIsScrolling = true;
                    break;
                default:
                    break;
            }
        }
    };

    private void addFootView() {
        if (footView.getParent() != null) return;
        addView(footView);
    }

    /**
     * Expects at least one element; an empty array would throw on index 0.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

}
