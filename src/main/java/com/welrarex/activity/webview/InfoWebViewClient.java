package com.welrarex.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrarex.activity.home.weight.IWebPageView;
import com.welrarex.utils.LogUtils;

/**
 * 网页加载回调：http(s) 链接在当前 WebView 打开，其他协议（tel:、weixin:、lushang:// 等）交给系统；
 * 加载完成与出错通知 ProgressBarInterface
 */
public class InfoWebViewClient extends WebViewClient {
    private Activity activity;
    private IWebPageView.ProgressBarInterface progressBarInterface;
    /**
     * May be null; the host is then not recorded anywhere.
     */
    private JavaBridgeHandler javaBridge;

    public InfoWebViewClient(Activity activity, IWebPageView.ProgressBarInterface progressBarInterface, JavaBridgeHandler javaBridge) {
        this.activity = activity;
        this.progressBarInterface = progressBarInterface;
        this.javaBridge = javaBridge;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match is case-sensitive, so only these lowercase prefixes stay in the WebView.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            // If no app handles the scheme, the exception is caught and logged. True is returned
            // either way, so the WebView never tries to load the unknown scheme itself.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtils.e("无法打开链接：" + url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // 跳到新页面时，桥只对新页面的 Host 生效
        if (javaBridge != null) {
            // getHost returns null for a URL without a host, such as about:blank, and the bridge
            // host then becomes null.
            javaBridge.setHost(Uri.parse(url).getHost());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressBarInterface != null) {
            // Runs after every finished load, including one that ended with an error.
            progressBarInterface.hindProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (progressBarInterface != null) {
            progressBarInterface.showErrorPage();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // 只有主页面出错才显示错误页，图片等子资源失败不算
        if (request.isForMainFrame()) {
            // Forwards to the four-argument overload, so both error callbacks lead to the same
            // showErrorPage call.
            onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }
}
