/*
 * Shows a web page in a WebView and wires page events to native views. initData builds a
 * WebViewController from the url given via setUrl, so setUrl must run before initData. It also
 * registers a receiver for PUSHNOTIFYH5 broadcasts, and each broadcast makes the page run
 * pushEvent(). This fragment is passed to the controller as its ProgressBarInterface, so those
 * callbacks drive the progress bar, the title, the back button and the error overlay. onResume and
 * onHiddenChanged call the page's JavaScript onResume() when the tab is seen again.
 */
package com.welrarex.fragment.active;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.weight.IWebPageView;
import com.welrarex.activity.webview.WebViewController;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtils;
import com.welrarex.view.TouchButton;
import com.umeng.analytics.MobclickAgent;

public class ActiveFragment extends NewBaseFragment implements IWebPageView.ProgressBarInterface {

    @BindView(R.id.head_back)
    TouchButton touchButton;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview_networkerror)
    RelativeLayout relativeLayout;
    @BindView(R.id.reloadIcon)
    ImageView reloadIcon;
    @BindView(R.id.head_title)
    TextView head_title;
    WebViewController webViewController;

    /**
     * Tracks showings through onHiddenChanged. It starts at 0, the first reshow sets it to 2, and
     * the next reshow calls the page's onResume() and sets it to 3, after which reshows do
     * nothing.
     */
    private int flag = 0;

    private String url;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_home_active;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(getActivity(), "ls_shop_tab_page");
        // getUrl is read once here, so changing the url later does not reload the page.
        webViewController = new WebViewController(webView, getUrl(), getActivity(), null, null, this);
        webViewController.initSetting();
        // Kept in a field so onDestroy can unregister this same object.
        mReceiver = new InternetDynamicBroadCastReceiver();
        BaseBroadcast.Broadcast(getActivity(), mReceiver, BaseBroadcast.PUSHNOTIFYH5);
    }

    /**
     * Returns true only when the fragment is visible and it stepped back in WebView history.
     * Otherwise it returns false, so the caller handles the back press.
     */
    public boolean onBackPress() {
        if (!isHidden()) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    protected void showBackBtn() {
        if (!isAdded()) {
            return;
        }
        if (touchButton == null) {
            return;
        }
        touchButton.setVisibility(View.VISIBLE);
        // With no page history, control goes to the host. The cast requires the fragment to sit in
        // a HomeMainActivity, or it throws ClassCastException.
        touchButton.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                ((HomeMainActivity) getActivity()).activeFragmentGoback();
            }
        });
    }

    protected void hideBtn() {
        if (!isAdded()) {
            return;
        }
        if (touchButton == null) {
            return;
        }
        touchButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            // Calls the page only once the last load reported progress 100.
            if (progressBar.getProgress() == 100) {
                getActivity().runOnUiThread(() -> webView.loadUrl("javascript:onResume()"));
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.d("酸奶活动：" + isHidden());
            // With flag 0, the first reshow stores 2 and returns without calling the page; the
            // second reshow calls onResume() and stores 3.
            if (flag == 2) {
                getActivity().runOnUiThread(() -> webView.loadUrl("javascript:onResume()"));
                LogUtils.d("----------------------------------------");
                flag = 3;
                return;
            } else if (flag == 3) {
                return;
            }
            flag = 2;
        } else {         //不可见
            LogUtils.d("酸奶活动不可见：" + isHidden());
        }
    }

    /**
     * 接收推送广播并通知网页
     */
    private InternetDynamicBroadCastReceiver mReceiver;

    public class InternetDynamicBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast can arrive after the fragment is detached, and the page must not be
            // touched then.
            if (!isAdded()) {
                return;
            }
            webView.loadUrl("javascript:pushEvent()");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in initData.
        getActivity().unregisterReceiver(mReceiver);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void hindProgressBar() {
        if (!isAdded()) {
            return;
        }
        // The back button is visible only while the WebView has history to return to.
        if (webView.canGoBack()) {
            showBackBtn();
        } else {
            hideBtn();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void startProgress(int progress) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        // At 100 the bar is hidden again right after being updated.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String title) {
        if (!isAdded()) {
            return;
        }
        head_title.setText(title);
    }

    @Override
    public void showErrorPage() {
        if (!isAdded()) {
            return;
        }
        relativeLayout.setVisibility(View.VISIBLE);
        // Reload hides the overlay at once; a new listener replaces the old one on each error.
        reloadIcon.setOnClickListener(view -> {
            webView.reload();
            relativeLayout.setVisibility(View.GONE);
        });
    }
}
