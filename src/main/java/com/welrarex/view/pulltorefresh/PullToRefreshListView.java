/*
 * Adapts a ListView to the pull-strip host: the base constructor calls createRefreshableView to
 * get the list, and the base checks the two readiness tests on a move once the finger has passed
 * the touch slop, to decide whether a pull may start. setAdapter and setOnItemClickListener pass
 * straight through to the inner list.
 */
package com.welrarex.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * {@link PullToRefreshBase} around a ListView; adapter and item clicks go to the list.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The list is built from the context alone; the base then adds it between the two strips
        // with weight 1, so it fills the height the strips leave.
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // An empty adapter, or a list with no rows laid out yet, counts as ready, so an empty list
        // can be pulled either way if the mode allows it.
        if (list.getCount() == 0 || list.getChildCount() == 0) return true;
        // With 8px top padding, a first row whose top is at 8 is ready, but one at 3 has been
        // scrolled 5px and is not.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        if (list.getCount() == 0 || list.getChildCount() == 0) return true;
        // The last child is the lowest row on screen; it is ready only when that row is the
        // adapter's last item and its bottom sits inside the padded bottom edge.
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
