/*
 * Butter Knife binding for RankingActivity. The constructor looks up the list, the floating header
 * and the pull-to-refresh view, from the window's decor view by default, and stores them in the
 * activity's fields. unbind nulls those fields and refuses a second call.
 */
package com.welrarex.activity.ranking;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.rlv_recView = Utils.findRequiredViewAsType(source, R.id.rcl_imp, "field 'rlv_recView'", RecyclerView.class);
    target.improve_floating_header = Utils.findRequiredViewAsType(source, R.id.improve_floating_header, "field 'improve_floating_header'", RelativeLayout.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullrefresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_recView = null;
    target.improve_floating_header = null;
    target.pullToRefreshRecyclerView = null;
  }
}
