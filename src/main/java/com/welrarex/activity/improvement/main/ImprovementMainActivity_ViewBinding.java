/*
 * Binds the four views of the ranking screen into fields of ImprovementMainActivity and later
 * clears them. The one-argument constructor binds against the window's decor view. Each lookup
 * throws when an id is missing or its view has another type. unbind may run only once: it drops
 * the activity reference, then nulls each field, and a second call throws.
 */
package com.welrarex.activity.improvement.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ImprovementMainActivity_ViewBinding implements Unbinder {
  private ImprovementMainActivity target;

  public ImprovementMainActivity_ViewBinding(ImprovementMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImprovementMainActivity_ViewBinding(ImprovementMainActivity target, View source) {
    this.target = target;

    // Field and id names differ here: rlv_recView comes from rcl_imp, and
    // pullToRefreshRecyclerView comes from pullrefresh.
    target.rlv_recView = Utils.findRequiredViewAsType(source, R.id.rcl_imp, "field 'rlv_recView'", RecyclerView.class);
    target.improve_floating_header = Utils.findRequiredViewAsType(source, R.id.improve_floating_header, "field 'improve_floating_header'", RelativeLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullrefresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ImprovementMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_recView = null;
    target.improve_floating_header = null;
    target.submit = null;
    target.pullToRefreshRecyclerView = null;
  }
}
