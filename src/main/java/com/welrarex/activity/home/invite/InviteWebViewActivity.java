/*
 * Shows a web page in the shared web view screen and adds a share button that asks the page to run
 * its ToImgUrl() script. In initData a JavaScript bridge named JavaScriptInterface is registered,
 * so the page can pass a string to saveToPhotosAlbum, which logs it and its length.
 */
package com.welrarex.activity.home.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.invite.presenter.VipInvitePresenterComp;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.UserManager;
import com.welrarex.view.dialog.ShareDialog;

public class InviteWebViewActivity extends WebviewActivity {

    @BindView(R.id.invite_share_tv)
    TextView inviteShareTv;
    private ShareDialog shareDialog;
    @Override
    protected int initLayout() {
        return R.layout.activity_invite_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        VipInvitePresenterComp presenterComp = new VipInvitePresenterComp(InviteWebViewActivity.this, UserManager.getInstance().getUserUid());
        shareDialog = new ShareDialog(InviteWebViewActivity.this, presenterComp);
        // Page scripts reach the bridge object under the name JavaScriptInterface.
        webView.addJavascriptInterface(new JavaScriptInterface(),"JavaScriptInterface");
    }
    public class JavaScriptInterface{
        /**
         * Only methods with this annotation can be called from page scripts, and those calls
         * arrive on a WebView thread, not the main thread.
         */
        @JavascriptInterface
        public void saveToPhotosAlbum(String image) {
            LogUtils.e("saveToPhotosAlbum");
            LogUtils.e(image);
            LogUtils.e(image.length()+"");
        }
    }

    @OnClick(R.id.invite_share_tv)
    public void onViewClicked() {
        LogUtils.e("save");
        // Runs the page's own ToImgUrl() function; any result must come back through the bridge.
        webView.loadUrl("javascript:ToImgUrl()");
    }

    /**
     * Passes the page address under the "url" extra.
     */
    public static void startActivity(Context context, String webViewUrl) {
        Intent intent = new Intent(context, InviteWebViewActivity.class);
        intent.putExtra("url", webViewUrl);
        context.startActivity(intent);
    }

    @Override
    public void loadWebSuccess(WebView webView, View view) {
        super.loadWebSuccess(webView, view);
    }
}
