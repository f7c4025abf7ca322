/*
 * Shows one web page in a WebView with JavaScript and DOM storage on, a progress bar fed by the
 * chrome client, and the action-bar title taken from the page. The static starters put the link
 * and an optional page name into the intent, and initData reads them. http links stay in the
 * WebView, other schemes go to the system, and each finished page calls loadWebSuccess. Back steps
 * through the page history before leaving, and the WebView is destroyed with the activity.
 */
package com.welrarex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.utils.ErrorLayoutUtils;

/**
 * 简单网页：打开 extra "url" 的页面，标题取网页标题。子类可换布局，但布局里要有 webview 和 progressBar
 */
public class WebviewActivity extends BaseActivity {

    protected WebView webView;
    protected ProgressBar progressBar;

    public static void startActivity(Context context, String url) {
        // initData skips the null page name, because isEmpty is true for null.
        startActivity(context, url, null);
    }

    /**
     * @param umengPage 友盟统计的页面名称，可为空
     */
    public static void startActivity(Context context, String url, String umengPage) {
        // The intent always targets WebviewActivity itself, never a subclass.
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("umengPage", umengPage);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String umengPage = getIntent().getStringExtra("umengPage");
        if (!TextUtils.isEmpty(umengPage)) {
            setUmengPageName(umengPage);
        }
        showBackBtn();
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms it out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The prefix also matches https, so both schemes load inside the WebView by
                // returning false.
                if (url.startsWith("http")) {
                    return false;
                }
                // tel:、weixin: 等交给系统处理
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The second argument is the webView field, and that is the view the error layout
                // call receives.
                loadWebSuccess(view, webView);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar disappears; any lower value shows it again, as when a new page
                // starts.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setActionBarTitle(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 页面加载完成：收起无数据页，显示网页
     */
    public void loadWebSuccess(WebView webView, View view) {
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks back through the page history; only when none is left does normal back
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
