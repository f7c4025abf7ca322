/*
 * Binds and unbinds OrderItemPullFragment's four annotated view fields. The constructor looks up
 * each required view by id in source and assigns it to the fragment, failing if one is missing or
 * has the wrong type; unbind clears its target reference first and then nulls the same four
 * fields.
 */
package com.welrarex.fragment.choice.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class OrderItemPullFragment_ViewBinding implements Unbinder {
  private OrderItemPullFragment target;

  @UiThread
  public OrderItemPullFragment_ViewBinding(OrderItemPullFragment target, View source) {
    this.target = target;

    target.mRecyclerviewDianpu = Utils.findRequiredViewAsType(source, R.id.Recyclerview_dianpu, "field 'mRecyclerviewDianpu'", RecyclerView.class);
    target.relativelayout_m = Utils.findRequiredViewAsType(source, R.id.relativelayout_m, "field 'relativelayout_m'", RelativeLayout.class);
    target.order_quguang = Utils.findRequiredViewAsType(source, R.id.order_quguang, "field 'order_quguang'", TextView.class);
    target.fragment_order_pull = Utils.findRequiredViewAsType(source, R.id.fragment_order_pull, "field 'fragment_order_pull'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemPullFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewDianpu = null;
    target.relativelayout_m = null;
    target.order_quguang = null;
    target.fragment_order_pull = null;
  }
}
