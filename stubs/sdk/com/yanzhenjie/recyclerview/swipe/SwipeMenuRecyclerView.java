/* Stand-in for the old SwipeRecyclerView API (com.yanzhenjie.recyclerview.swipe), which Maven Central does not serve
 * under this package. It hands on to the served SwipeRecyclerView of com.yanzhenjie.recyclerview:x, translating the
 * old listener and menu types this app uses. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeMenuRecyclerView extends SwipeRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Builds each row's left and right menus (call before setAdapter). */
    public void setSwipeMenuCreator(final SwipeMenuCreator creator) {
        super.setSwipeMenuCreator(creator == null ? null
                : (left, right, position) -> creator.onCreateMenu(new SwipeMenu(left), new SwipeMenu(right), position));
    }

    /** Hears taps on menu items (call before setAdapter). */
    public void setSwipeMenuItemClickListener(final SwipeMenuItemClickListener listener) {
        super.setOnItemMenuClickListener(listener == null ? null
                : (bridge, adapterPosition) -> listener.onItemClick(new SwipeMenuBridge(bridge, adapterPosition)));
    }

}
