/* Stand-in for the old SwipeRecyclerView API's SwipeMenu (com.yanzhenjie.recyclerview.swipe), not served under this
 * package by Maven Central: wraps the served x library's menu of one row side. */
package com.yanzhenjie.recyclerview.swipe;

import java.util.List;

public class SwipeMenu {
    public static final int HORIZONTAL = com.yanzhenjie.recyclerview.SwipeMenu.HORIZONTAL;
    public static final int VERTICAL = com.yanzhenjie.recyclerview.SwipeMenu.VERTICAL;

    private final com.yanzhenjie.recyclerview.SwipeMenu menu;

    SwipeMenu(com.yanzhenjie.recyclerview.SwipeMenu menu) {
        this.menu = menu;
    }

    public void addMenuItem(com.yanzhenjie.recyclerview.SwipeMenuItem item) {
        menu.addMenuItem(item);
    }

    public void removeMenuItem(com.yanzhenjie.recyclerview.SwipeMenuItem item) {
        menu.removeMenuItem(item);
    }

    public List<com.yanzhenjie.recyclerview.SwipeMenuItem> getMenuItems() {
        return menu.getMenuItems();
    }

    public boolean hasMenuItems() {
        return menu.hasMenuItems();
    }

    public void setOrientation(int orientation) {
        menu.setOrientation(orientation);
    }
}
