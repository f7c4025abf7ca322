/*
 * Holds the activity and one host name. InfoWebViewClient overwrites the host at each page start,
 * so getHost returns the host of the page loaded most recently.
 */
package com.welrarex.activity.webview;

import android.app.Activity;

/**
 * 网页与客户端之间的桥：记下宿主页面和当前页面允许调用客户端方法的 Host
 */
public class JavaBridgeHandler {
    private Activity activity;
    private String host;

    public JavaBridgeHandler(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
