/*
 * Bridges a WebView's browser-chrome events to the host screen. Progress and title go to the
 * ProgressBarInterface, and a location request becomes an allow or deny dialog. Full-screen video
 * is moved into the IWebPageView container while the screen turns landscape. A page's file input
 * opens a gallery chooser that also offers the camera. customView and customViewCallback are set
 * together in onShowCustomView and cleared together in onHideCustomView, and inCustomView reports
 * that state to the host.
 */
package com.welrarex.activity.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.home.weight.IWebPageView;

import java.io.File;

/**
 * 网页进度、标题、全屏视频与选择文件。全屏视频需要 IWebPageView 提供的全屏容器；
 * 选择文件的结果由 CommonWebViewActivity 在 onActivityResult(10010) 交回网页
 */
public class InfoWebChromeClient extends WebChromeClient {
    /** 选择文件的请求码，与 CommonWebViewActivity.onActivityResult 一致 */
    public static final int FILE_CHOOSER_REQUEST = 10010;

    /**
     * Used to show dialogs, change orientation, find cache folders and start the chooser for a
     * result.
     */
    private Activity activity;
    private IWebPageView iWebPageView;
    private IWebPageView.ProgressBarInterface progressBarInterface;
    /**
     * Non-null only while a page video is shown full screen; while it is set, a second show
     * request is refused.
     */
    private View customView;
    /**
     * Kept so that onHideCustomView can tell the WebView that full screen has ended.
     */
    private CustomViewCallback customViewCallback;

    public InfoWebChromeClient(Activity activity, IWebPageView.ProgressBarInterface progressBarInterface) {
        // With no IWebPageView there is no full-screen container, so every onShowCustomView
        // request from this client is refused at once.
        this(activity, null, progressBarInterface);
    }

    public InfoWebChromeClient(Activity activity, IWebPageView iWebPageView, IWebPageView.ProgressBarInterface progressBarInterface) {
        this.activity = activity;
        this.iWebPageView = iWebPageView;
        this.progressBarInterface = progressBarInterface;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no listener the progress value is dropped; only the super call runs.
        if (progressBarInterface != null) {
            progressBarInterface.startProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (progressBarInterface != null) {
            progressBarInterface.setTitle(title);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Each of the three exits (allow, deny, or cancel by back press or an outside touch)
        // answers the callback once. The last argument, false, means the choice is not remembered,
        // so the next request from the same origin shows the dialog again.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    /**
     * 视频全屏：放进宿主的全屏容器并横屏。没有全屏容器或已在全屏时直接退出
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Calling onCustomViewHidden right away tells the WebView the request was declined, so it
        // does not wait for a view that is never shown.
        if (iWebPageView == null || customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        iWebPageView.fullViewAddView(view);
        // Both values are stored only after the view is in the container, so onHideCustomView
        // finds something to detach and a callback to answer.
        customView = view;
        customViewCallback = callback;
        iWebPageView.showVideoFullView();
    }

    /**
     * 退出视频全屏
     */
    @Override
    public void onHideCustomView() {
        // A hide with nothing shown is ignored, for example after a refused show.
        if (customView == null) {
            return;
        }
        iWebPageView.hindVideoFullView();
        // The view is taken out of whatever parent holds it, so a later show can add a view again
        // without an already-has-a-parent error.
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        customView = null;
        // The callback is read from the field before the field is cleared, so this order must
        // stay.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        // The screen returns to portrait, whatever orientation it had before full screen.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean inCustomView() {
        return customView != null;
    }

    /**
     * 网页选择图片：相册或拍照。只有 CommonWebViewActivity 能把结果交回网页
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false leaves the request to the WebView's default handling, and
        // filePathCallback is never touched here.
        if (!(activity instanceof CommonWebViewActivity)) {
            return false;
        }
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is used instead.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The photo file is named after the current time in milliseconds plus ".jpg". The
        // authority must match a FileProvider declared as the package name plus ".fileprovider",
        // or getUriForFile throws IllegalArgumentException.
        Uri cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(dir, System.currentTimeMillis() + ".jpg"));
        // The camera app writes the full-size photo to cameraUri rather than returning a
        // thumbnail.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        // The gallery pick is the main intent, and the camera is added as an extra initial entry,
        // so both appear in one list.
        Intent chooser = Intent.createChooser(pick, "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        ((CommonWebViewActivity) activity).setCallBack(filePathCallback, cameraUri);
        // The activity gets the page callback and the camera Uri before the chooser starts,
        // because the result comes back in its onActivityResult under FILE_CHOOSER_REQUEST.
        activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST);
        // Returning true promises the WebView that filePathCallback will be answered later.
        return true;
    }
}
