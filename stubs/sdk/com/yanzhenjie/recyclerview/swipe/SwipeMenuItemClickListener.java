/* Stand-in for the old SwipeRecyclerView API's menu click listener (com.yanzhenjie.recyclerview.swipe), not served
 * under this package by Maven Central. */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
