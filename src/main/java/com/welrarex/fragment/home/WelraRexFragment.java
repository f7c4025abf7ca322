/*
 * Shows the shop home page in a WebView. onCreateView inflates the layout, enables JavaScript and
 * DOM storage, and loads HttpUrl.SHOP_HOME_URL, and onDestroyView destroys the WebView before the
 * view hierarchy is torn down.
 */
package com.welrarex.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.welrarex.R;
import com.welrarex.fragment.base.BaseFragment;
import com.welrarex.http.home.base.HttpUrl;

/**
 * 旧版首页的第二个标签：在网页中打开商城首页
 */
public class WelraRexFragment extends BaseFragment {

    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welrarex, container, false);
        webView = view.findViewById(R.id.welrarex_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpUrl.SHOP_HOME_URL);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super so it frees its resources while the fragment still
        // holds it. It must not be used after this call.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    protected String initFragmentName() {
        return "WelraRexFragment";
    }
}
