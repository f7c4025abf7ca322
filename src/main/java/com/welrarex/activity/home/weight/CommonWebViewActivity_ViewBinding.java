/*
 * Binds the web page screen's views to fields of CommonWebViewActivity through ButterKnife and
 * clears them again. The constructor looks up each view by id and assigns it to the target's
 * field. unbind must run once afterwards. A second call fails because the target reference has
 * already been dropped.
 */
package com.welrarex.activity.home.weight;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
    private CommonWebViewActivity target;

    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class; the
        // quoted field name appears in that error message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.videoFullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'videoFullView'", FrameLayout.class);
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
        target.head_close = Utils.findRequiredViewAsType(source, R.id.head_close, "field 'head_close'", TextView.class);
        target.head_refresh = Utils.findRequiredViewAsType(source, R.id.head_refresh, "field 'head_refresh'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.webview_networkerror, "field 'relativeLayout'", RelativeLayout.class);
        target.reloadIcon = Utils.findRequiredViewAsType(source, R.id.reloadIcon, "field 'reloadIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommonWebViewActivity target = this.target;
        // Guards against a second unbind: target is nulled on the next line, so any repeat call
        // reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references the activity holds, so the views are not
        // kept alive through them after unbinding.
        target.webView = null;
        target.progressBar = null;
        target.videoFullView = null;
        target.head_title = null;
        target.head_back = null;
        target.head_close = null;
        target.head_refresh = null;
        target.relativeLayout = null;
        target.reloadIcon = null;
    }
}
