/*
 * Shows a web page in a WebView and acts as a bridge between that page and native screens. The URL
 * comes from the mUrl extra, or from the url query parameter of a launch Uri, and
 * WebViewController configures the view and reports loading progress, titles, errors and
 * fullscreen video back through the view interfaces. Payment results posted on RxBus are sent into
 * the page as JavaScript calls. Picker results from other screens (files, selected ids, positions,
 * contacts) also return through onActivityResult as JavaScript calls. Logged-in non-staff users
 * also get a receiver that logs them out on a jump-login broadcast, and onDestroy undoes these
 * registrations.
 */
package com.welrarex.activity.home.weight;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainConstract;
import com.welrarex.activity.HomeMainPresenter;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.webview.InfoWebChromeClient;
import com.welrarex.activity.webview.WebViewController;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.ActiveModel;
import com.welrarex.model.ContentsBean;
import com.welrarex.model.DialogInfo;
import com.welrarex.model.PositionWebBean;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.AcnvAlertDialog;
import com.hyphenate.easeui.helper.DemoHelper;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;

public class CommonWebViewActivity extends BaseActivity implements IWebPageView, IWebPageView.ProgressBarInterface, HomeMainConstract.View {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.head_back)
    TextView head_back;
    @BindView(R.id.head_close)
    TextView head_close;
    @BindView(R.id.head_refresh)
    TextView head_refresh;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.webview_networkerror)
    RelativeLayout relativeLayout;
    @BindView(R.id.reloadIcon)
    ImageView reloadIcon;
    /**
     * RxBus subscriptions for the three manpower payment events; each is kept so onDestroy can
     * unregister it under the same tag.
     */
    private Observable<Event> observableSuccess;
    private Observable<Event> observableCancel;
    private Observable<Event> observableFail;
    /**
     * Subscriptions for the three member payment events, kept for the same reason.
     */
    private Observable<Event> observableSuccessm;
    private Observable<Event> observableCancelm;
    private Observable<Event> observableFailm;


    private String url;
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;
    InfoWebChromeClient infoWebChromeClient;
    WebViewController webViewController;
    private HomeMainPresenter resenter;
    /**
     * Set only when jumpLogin is handed to BaseBroadcast, so onDestroy unregisters the receiver
     * only in that case.
     */
    private boolean jumpLoginRegistered;


    public static void startActivity(Context context, String titleName, String mUrl) {
        // An empty URL opens nothing and shows a "coming soon" toast instead.
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtil.showShort(context, "功能即将上线，敬请期待!");
            return;
        }
        // The URL itself is used as the analytics event id.
        MobclickAgent.onEvent(context, mUrl);
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("titleName", titleName);
        intent.putExtra("mUrl", mUrl);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_active;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LSApplication.getInstance().setTitle("");
        StatusBarUtil.setTransparent(this);
        setActionBarTitle(getIntent().getStringExtra("titleName"));
        showTitleView();
        url = getIntent().getStringExtra("mUrl");
        // A launch Uri takes priority: its url query parameter replaces the extra, and the extra
        // is used again only when that parameter is missing or empty.
        if (getIntent().getData() != null) {
            url = getIntent().getData().getQueryParameter("url");
            LogUtil.log("url = " + getIntent().getStringExtra("mUrl"));
            if (TextUtils.isEmpty(url)) {
                url = getIntent().getStringExtra("mUrl");
            }
        }
        webViewController = new WebViewController(webView, url, this, null, null, this, this);
        infoWebChromeClient = webViewController.initSetting();
        resenter = new HomeMainPresenter(this);
        resenter.getDialogInfo();
        // The result code 1200 is set up front, so the calling screen receives it however this
        // screen closes.
        setResult(1200);
    }

    protected void showTitleView() {
        // Back first steps through the page history and closes the screen only when no history is
        // left.
        head_back.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        // Only staff users get a close button that exits in a single tap.
        if (UserManager.getInstance().getIsStaff()) {
            head_close.setVisibility(View.VISIBLE);
            head_close.setOnClickListener(v -> finish());
        } else {
            head_close.setVisibility(View.GONE);
        }
        head_refresh.setOnClickListener(v -> webView.reload());
    }


    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPresenter(HomeMainConstract.Presenter presenter) {

    }

    @Override
    public void showAccountInfo(AccountInfoBean accountInfoBean) {

    }

    @Override
    public void getDialogResult(DialogInfo dialogInfo) {
        // The completion status is stored first, so it is recorded even when no prompt is shown.
        // The invite prompt appears only when is_display is 1, and its answer callback is empty.
        LSApplication.getInstance().setDialogStatus(dialogInfo.getIs_complete());
        String msg = "你的同事【" + dialogInfo.getName() + "】邀请你加入" + "\n" + "『" + dialogInfo.getCompany_name() + "』，是否同意？";
        if (dialogInfo.getIs_display() == 1) {//提示
            new AcnvAlertDialog(this, "不同意", "同意", msg, (agree, bundle) -> {
            }, 2).show();
        }
    }

    @Override
    public void addImageClickListener() {

    }

    @Override
    public void getActiveResult(ActiveModel activeModel) {

    }

    @Override
    public void showErrorMessage(String content) {

    }

    @Override
    protected void addListener() {
        super.addListener();
        // Each payment event becomes a JavaScript call into the page, with 0 for success, -1 for
        // failure and -2 for cancel. Manpower payments call payResult and member payments call
        // memberPayResult.
        observableFail = RxBus.get().register("manpower_pay_fail", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                webView.loadUrl("javascript:payResult(-1)");
            }
        });
        observableSuccess = RxBus.get().register("manpower_pay_success", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                webView.loadUrl("javascript:payResult(0)");

            }
        });
        observableCancel = RxBus.get().register("manpower_pay_cancel", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                webView.loadUrl("javascript:payResult(-2)");

            }
        });
        observableSuccessm = RxBus.get().register("member_pay_success", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                webView.loadUrl("javascript:memberPayResult(0)");

            }
        });
        observableCancelm = RxBus.get().register("member_pay_cancel", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                webView.loadUrl("javascript:memberPayResult(-2)");

            }
        });
        observableFailm = RxBus.get().register("member_pay_fail", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                webView.loadUrl("javascript:memberPayResult(-1)");

            }
        });
        // The jump-login receiver is registered only for a logged-in user who is not staff.
        if (UserManager.getInstance().getUser() != null && !UserManager.getInstance().getIsStaff()) {
            BaseBroadcast.Broadcast(this, jumpLogin, BaseBroadcast.JUMPLOGIN);
            jumpLoginRegistered = true;
        }
    }

    /**
     * 收到跳转登录广播时，清除登录信息并跳回登录界面
     */
    private BroadcastReceiver jumpLogin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Login data is always cleared. A broadcast with fromWebView opens the register screen
            // with WebLogin set. Any other broadcast also logs out the chat helper, exits the
            // tracked activities and clears saved info before opening the register screen.
            LoginUtil.clearLogin(CommonWebViewActivity.this);
            UserManager.getInstance().logout();
            PreferencesUtils.clearSharePre(CommonWebViewActivity.this);
            if (intent.getBooleanExtra("fromWebView", false)) {
                startActivity(new Intent(CommonWebViewActivity.this, NewRegisterActivity.class).putExtra("WebLogin", true));
            } else {
                DemoHelper.getInstence().outLogin(CommonWebViewActivity.this);
                ActivityTaskManager.getActivityManager().exit(false);
                SaveInforUtils.clearInfor(CommonWebViewActivity.this);
                startActivity(new Intent(CommonWebViewActivity.this, NewRegisterActivity.class));
            }
        }
    };

    @Override
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // Each call replaces videoFullView with a new holder attached to the window's decor view,
        // so later show and hide calls act on that holder and not on the one from the layout.
        videoFullView = new FullscreenHolder(this);
        videoFullView.addView(view);
        decor.addView(videoFullView);
    }

    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void hindProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void startProgress(int newProgress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(newProgress);
        // At 100 the bar is hidden again. onResume also relies on getProgress() reaching 100 to
        // tell that the page has finished loading.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String title) {
        head_title.setText(title);
    }

    @Override
    public void showErrorPage() {
        relativeLayout.setVisibility(View.VISIBLE);
        reloadIcon.setOnClickListener(v -> {
            webView.reload();
            relativeLayout.setVisibility(View.GONE);
        });
    }

    public void hideCustomView() {
        infoWebChromeClient.onHideCustomView();
        // Leaving fullscreen video also locks the screen back to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back closes fullscreen video first, then steps back through the page history,
                // then finishes. In every other case the method returns false without calling
                // super.
                if (infoWebChromeClient.inCustomView()) {
                    hideCustomView();
                    return true;
                } else if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    finish();
                }
            }
            break;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("manpower_pay_fail",
                observableFail);

        RxBus.get().unregister("manpower_pay_success",
                observableSuccess);
        RxBus.get().unregister("manpower_pay_cancel",
                observableCancel);
        RxBus.get().unregister("member_pay_success",
                observableSuccessm);
        RxBus.get().unregister("member_pay_cancel",
                observableCancelm);
        RxBus.get().unregister("member_pay_fail",
                observableFailm);
        // The try/catch guards against an unregister error, such as a receiver that was never
        // actually registered.
        if (jumpLoginRegistered) {
            try {
                unregisterReceiver(jumpLogin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (webView != null) {
            webView.destroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page's onResume() function is called only after the first load has finished, so that
        // script never runs against a page that is still loading.
        if (progressBar.getProgress() == 100) {
            runOnUiThread(() -> webView.loadUrl("javascript:onResume()"));
        }
    }

    private ValueCallback<Uri[]> mUploadMessage;
    private Uri uri;

    /**
     * Must be called before a 10010 file-chooser result arrives. uri is the fallback that is
     * delivered when the picker returns no data.
     */
    public void setCallBack(ValueCallback<Uri[]> mUploadMessage, Uri uri) {
        this.mUploadMessage = mUploadMessage;
        this.uri = uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File chooser: the picked Uri is delivered, otherwise the stored fallback uri. The
        // callback is then cleared, so each chooser request receives exactly one answer.
        if (requestCode == 10010) {
            Uri result = null;
            if (data != null && resultCode == RESULT_OK)
                result = data.getData();
            if (result != null) {
                mUploadMessage.onReceiveValue(new Uri[]{result});
                mUploadMessage = null;
            } else {
                mUploadMessage.onReceiveValue(new Uri[]{uri});
                mUploadMessage = null;
            }
        } else if (requestCode == 10003 || requestCode == 10004) {
            if (null != data) {
                String uids = data.getStringExtra("uids");
                LogUtil.log(uids);
                webView.loadUrl("javascript:setSelectResult('" + uids + "')");
            }
        } else if (requestCode == 10091) {
            if (null != data) {
                // The chosen position and organisation are serialised to JSON and passed to
                // setSelectDutys.
                PositionWebBean positionBean = new PositionWebBean();
                positionBean.setDuty_ids(data.getStringExtra("duty_ids"));
                positionBean.setDuty_names(data.getStringExtra("duty_names"));
                positionBean.setOrg_id(data.getStringExtra("org_id"));
                positionBean.setOrg_name(data.getStringExtra("org_name"));
                webView.loadUrl("javascript:setSelectDutys('" + GsonUtils.toJson(positionBean) + "')");
            }
        } else {
            try {
                // Contact pick: each returned row becomes one setSelectContents call. Spaces are
                // stripped from the name, and spaces and dashes from the number, so "138-0013
                // 8000" becomes "13800138000". Any exception is printed and otherwise ignored.
                if (requestCode == 1009 && null != data && null != data.getData()) {
                    ContentResolver contentResolver = getContentResolver();
                    Cursor phones = contentResolver.query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,}, null, null, null);
                    while (phones.moveToNext()) {
                        String name = phones.getString(1);
                        name = name == null ? "" : name.replaceAll(" ", "");
                        String number = phones.getString(0);
                        number = number == null ? "" : number.replaceAll(" ", "").replaceAll("-", "");
                        ContentsBean contentsBean = new ContentsBean();
                        contentsBean.setName(name);
                        contentsBean.setNumber(number);
                        webView.loadUrl("javascript:setSelectContents('" + GsonUtils.toJson(contentsBean) + "')");
                    }
                    phones.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
