/* Stand-in for the old SwipeRecyclerView API's SwipeMenuBridge (com.yanzhenjie.recyclerview.swipe), not served
 * under this package by Maven Central: the tapped menu item, its row, and a way to close the menu. */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final com.yanzhenjie.recyclerview.SwipeMenuBridge bridge;
    private final int adapterPosition;

    SwipeMenuBridge(com.yanzhenjie.recyclerview.SwipeMenuBridge bridge, int adapterPosition) {
        this.bridge = bridge;
        this.adapterPosition = adapterPosition;
    }

    /** Which side's menu: SwipeRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return bridge.getDirection();
    }

    /** Index of the tapped item in its menu. */
    public int getPosition() {
        return bridge.getPosition();
    }

    /** Row of the menu in the app's adapter. */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        bridge.closeMenu();
    }
}
