/*
 * Fills the activity's two bound view fields by looking up their ids in a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root. A
 * view that is missing or of another type makes the lookup fail. unbind may run once: after it the
 * target is null, so a second call throws IllegalStateException.
 */
package com.welrarex.activity.comminty.queryattentioninfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class QueryAttentionInfoActivity_ViewBinding implements Unbinder {
  private QueryAttentionInfoActivity target;

  public QueryAttentionInfoActivity_ViewBinding(QueryAttentionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryAttentionInfoActivity_ViewBinding(QueryAttentionInfoActivity target, View source) {
    this.target = target;

    target.actNoticeRecyclerview = Utils.findRequiredViewAsType(source, R.id.act_notice_recyclerview, "field 'actNoticeRecyclerview'", RecyclerView.class);
    target.activityQueryattentionPull = Utils.findRequiredViewAsType(source, R.id.activity_queryattention_pull, "field 'activityQueryattentionPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    QueryAttentionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actNoticeRecyclerview = null;
    target.activityQueryattentionPull = null;
  }
}
