/* Stand-in for the old SwipeRecyclerView API's SwipeMenuItem (com.yanzhenjie.recyclerview.swipe), not served under
 * this package by Maven Central: the served x library's menu item under the old name. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem extends com.yanzhenjie.recyclerview.SwipeMenuItem {
    public SwipeMenuItem(Context context) {
        super(context);
    }
}
