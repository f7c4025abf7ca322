/*
 * Base activity that builds a WebView at runtime for subclasses, which supply the URL, the
 * container and optionally the JavaScript name of the bridge object. initData creates and loads
 * the view only when the URL is non-empty and the container exists. The back key walks the page
 * history before leaving, and onDestroy empties the container and destroys the WebView.
 */
package com.welrarex.activity.shop;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.activity.AndroidtoJs;
import com.welrarex.global.LSApplication;
import com.welrarex.view.shop.goodsInfo.VerticalWebView;

public abstract  class BaseShopWebViewActivity extends BaseActivity {

    /**
     * Stays null when initData skipped creation, so onKeyDown and onDestroy both check it.
     */
    private WebView webView ;

    protected abstract String addLoadUrl();

    /**
     * Subclasses override this to choose the name under which the AndroidtoJs object is visible to
     * page scripts.
     */
    public String getJsTag(){
        return "";
    }

    public abstract ViewGroup getRootView() ;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // addLoadUrl and getRootView are called again below, so they should return the same values
        // on every call.
        if(!TextUtils.isEmpty(addLoadUrl())&&getRootView()!=null){
            // Built with the application context rather than the activity.
            webView = new VerticalWebView(LSApplication.getInstance());
            getRootView().addView(webView);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);

            // app端支持http连接
            if (android.os. Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            //让网页支持js中的window.open()事件
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //为WebView创建JS接口
            webView.addJavascriptInterface(new AndroidtoJs(this),getJsTag());
            webView.loadUrl(addLoadUrl());
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page history first, with caching turned off so the earlier page
        // loads fresh; only with no history left does the activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {

            //设置WebView缓存模式
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its container before it is destroyed.
        if(getRootView()!=null){

            getRootView().removeAllViews();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
