/*
 * Receives the details text that getTVContent fetches, for display.
 */
package com.welrarex.activity.home.membership.view;

public interface IMembershipDatilsView {

    /**
     * 接收网络请求数据
     * @param text
     */
    void setText(String text);

}
