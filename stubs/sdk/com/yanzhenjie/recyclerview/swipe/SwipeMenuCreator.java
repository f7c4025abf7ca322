/* Stand-in for the old SwipeRecyclerView API's SwipeMenuCreator (com.yanzhenjie.recyclerview.swipe), not served
 * under this package by Maven Central. */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
