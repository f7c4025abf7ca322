/*
 * Binds ImpSendBySelfFragment's two view fields from an inflated layout and clears them on unbind.
 */
package com.welrarex.activity.imp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ImpSendBySelfFragment_ViewBinding implements Unbinder {
  private ImpSendBySelfFragment target;

  @UiThread
  public ImpSendBySelfFragment_ViewBinding(ImpSendBySelfFragment target, View source) {
    this.target = target;

    // Both ids are required: a view that is absent or of a different type makes the lookup throw
    // when binding.
    target.rcy_send = Utils.findRequiredViewAsType(source, R.id.rcy_send, "field 'rcy_send'", RecyclerView.class);
    target.fragmentCommonalityPull = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_pull, "field 'fragmentCommonalityPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpSendBySelfFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call throws; the fragment's view fields
    // are then set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_send = null;
    target.fragmentCommonalityPull = null;
  }
}
