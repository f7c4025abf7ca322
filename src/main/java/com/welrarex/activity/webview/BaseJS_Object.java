/*
 * Exposes page-control calls to JavaScript in a WebView: toggling the action bar, closing the host
 * activity, clearing or walking back page history, and showing a share dialog built from JSON.
 * JavaScript interface calls arrive on a WebView background thread, so every method here posts its
 * work to the activity's UI thread before touching views. The activity and WebView given to the
 * constructor are the only state, and JS_Object extends this class.
 */
package com.welrarex.activity.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.utils.GsonUtils;
import com.welrarex.view.dialog.shop.GoodsInfoShareDialog;

/**
 * JS方法
 */
public  class BaseJS_Object {
    /**
     * Package-private so JS_Object can use them; JS_Object also keeps its own private copy of the
     * same WebView.
     */
    WebView webView;
    Activity activity;
    /**
     * The bridge handler and URL are accepted but not stored here.
     */
    BaseJS_Object(Activity activity, JavaBridgeHandler javaBridge, WebView webView, String url) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * 是否显示标题栏
     *
     */
    @JavascriptInterface
    public void showActionBar(final boolean isShow) {
        activity.runOnUiThread(() -> {
            // Activities that are not a BaseActivity ignore the request.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showActionBar(isShow);
            }
        });
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void exitCurrentPage() {
        activity.runOnUiThread(() -> activity.finish());
    }

    /**
     * 清除H5历史记录
     */
    @JavascriptInterface
    public void clearHistory() {
        activity.runOnUiThread(() -> webView.clearHistory());
    }

    /**
     * H5返回
     */
    @JavascriptInterface
    public void backPress() {
        activity.runOnUiThread(() -> {
            // At the start of history this does nothing, and the page stays open.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
    }

    /**
     * 分享店铺商品
     */
    @JavascriptInterface
    public void shareInfo(String shareData) {
        activity.runOnUiThread(() -> {
            // A parse or dialog error is only logged, and no dialog appears.
            try {
                GoodsInfoModel.ShareDataBean shareDataBean = GsonUtils.fromJson(shareData, GoodsInfoModel.ShareDataBean.class);
                new GoodsInfoShareDialog(activity, shareDataBean).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
