/* Stand-in for the old SwipeRecyclerView API's row click listener (com.yanzhenjie.recyclerview.swipe), not served
 * under this package by Maven Central. */
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
