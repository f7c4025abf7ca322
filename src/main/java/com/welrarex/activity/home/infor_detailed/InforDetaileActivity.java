/*
 * Opens a news page from the "news_url" extra in a WebView with JavaScript and DOM storage
 * enabled. Navigation stays inside the view, and each page title is copied into the header. The
 * back key steps back through page history before leaving the screen, and the WebView is destroyed
 * along with the activity.
 */
package com.welrarex.activity.home.infor_detailed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;

/**
 * 资讯详情：在网页中打开 extra "news_url"
 */
public class InforDetaileActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_detaile);
        TextView title = findViewById(R.id.infor_detaile_title);
        findViewById(R.id.infor_detaile_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.infor_detaile_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        String url = getIntent().getStringExtra("news_url");
        // With a missing or empty url the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is history; on the first page it falls through and the
        // screen closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected String initActivityName() {
        return "InforDetaileActivity";
    }

    @Override
    protected void shareDialogShow() {

    }
}
