/*
 * Binds the views of an ActiveFragment by id into its fields. The constructor looks up each
 * required view in the given root and casts it, failing if a view is missing or of the wrong type,
 * and unbind clears those fields again. unbind can run only once, because it clears the target
 * reference and a second call then throws.
 */
package com.welrarex.fragment.active;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welrarex.view.TouchButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is absent or has a
    // different type.
    target.touchButton = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'touchButton'", TouchButton.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.webview_networkerror, "field 'relativeLayout'", RelativeLayout.class);
    target.reloadIcon = Utils.findRequiredViewAsType(source, R.id.reloadIcon, "field 'reloadIcon'", ImageView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here marks the binding as used, so a second unbind fails the check
    // above.
    this.target = null;

    target.touchButton = null;
    target.webView = null;
    target.progressBar = null;
    target.relativeLayout = null;
    target.reloadIcon = null;
    target.head_title = null;
  }
}
