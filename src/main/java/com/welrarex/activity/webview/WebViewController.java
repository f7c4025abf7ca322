/*
 * Prepares a WebView for the app's web pages and connects the native bridge to it. Either
 * constructor records the views and callbacks, and when the URL is not empty creates a
 * JavaBridgeHandler holding that URL's host and starts loading; the second one also records the
 * URL as the app's current page and keeps an IWebPageView. initSetting then sets the web settings
 * and cookies, attaches page and chrome clients, and registers two JavaScript interfaces, handing
 * the same bridge handler to the page client and to JS_Object.
 */
package com.welrarex.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.IWebPageView;
import com.welrarex.activity.shop.activity.AndroidtoJs;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.ErrorLayoutUtils;

public class WebViewController {
    private Activity activity;
    private View    successView;
    private View    errorView;
    private WebView webView;
    private String  url;
    /**
     * Null when the URL was empty; whatever is here, null included, goes to both the page client
     * and JS_Object, so the host it holds decides what getAccountInfo will send.
     */
    private JavaBridgeHandler javaBridge;
    /**
     * Null after the six-argument constructor, and initSetting then uses the shorter
     * InfoWebChromeClient constructor.
     */
    private IWebPageView mIWebPageView;
    IWebPageView.ProgressBarInterface progressBarInterface;
    InfoWebChromeClient infoWebChromeClient;



    public WebViewController(WebView webView, String url, Activity activity, View successView, View errorView, IWebPageView.ProgressBarInterface progressBarInterface) {
        this.activity = activity;
        this.url = url;
        this.successView = successView;
        this.errorView = errorView;
        this.webView = webView;
        this.progressBarInterface = progressBarInterface;
        if (!TextUtils.isEmpty(url)) {
            javaBridge = new JavaBridgeHandler(activity);
            javaBridge.setHost(Uri.parse(url).getHost());
            webView.loadUrl(url);
        }
    }

    //加载web
    public WebViewController(WebView webView, String url, Activity activity, View successView, View errorView, IWebPageView iWebPageView, IWebPageView.ProgressBarInterface progressBarInterface) {
        this.activity = activity;
        this.url = url;
        this.successView = successView;
        this.errorView = errorView;
        this.webView = webView;
        this.mIWebPageView = iWebPageView;
        this.progressBarInterface = progressBarInterface;
        if (!TextUtils.isEmpty(url)) {
            javaBridge = new JavaBridgeHandler(activity);
            javaBridge.setHost(Uri.parse(url).getHost());
            LSApplication.getInstance().setCurrentHtmlUrl(url);
            webView.loadUrl(url);
        }
    }


    public InfoWebChromeClient initSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setDatabaseEnabled(true);    //启用数据库
        // A private app directory named database is reused below as the geolocation database path.
        String dir = activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); //数据库路径
        webSettings.setGeolocationEnabled(true); //启用地理定位
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setGeolocationDatabasePath(dir); //设置定位数据库路径
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setFixedFontFamily("monospace");
        webView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Runs above KitKat only; third-party cookies are accepted so content from other hosts
        // inside a page keeps its cookies.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP content, such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The page client receives the same bridge handler and progress callback used elsewhere in
        // this controller.
        webView.setWebViewClient(new InfoWebViewClient(activity, progressBarInterface,javaBridge));
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // Picks the chrome client constructor that matches whether a page view callback was
        // supplied.
        if (mIWebPageView != null) {

            infoWebChromeClient = new InfoWebChromeClient(activity, mIWebPageView, progressBarInterface);

        } else {
            infoWebChromeClient = new InfoWebChromeClient(activity, progressBarInterface);
        }
        // Page scripts reach JS_Object as a global object under this name, and AndroidtoJs under
        // the second name below.
        webView.addJavascriptInterface(new JS_Object(activity,javaBridge,webView,url), "lushang");

        webView.addJavascriptInterface(new AndroidtoJs(activity), "android_gotoDetails");
        // The keyboard starts hidden and the window resizes when it opens, so focused page inputs
        // stay visible.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webView.setWebChromeClient(infoWebChromeClient);
        // Returns the chrome client just set so the caller can keep a reference to it.
        return infoWebChromeClient;

    }

    private void loadWebSuccess(WebView webView, View mView) {
        ErrorLayoutUtils.layoutDismissDataNullActivity(activity, mView);
    }

    private void loadWebError(View mView) {
        ErrorLayoutUtils.layoutDataNullActivity(activity, "网络错误", "刷新请重试", R.drawable.img_none_net, mView, null);
    }


}
