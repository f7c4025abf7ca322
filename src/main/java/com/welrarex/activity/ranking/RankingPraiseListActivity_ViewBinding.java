/*
 * Butter Knife binding for RankingPraiseListActivity. The constructor finds the list and the
 * no-data layout, from the window's decor view by default, and stores them. unbind nulls both
 * fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.welrarex.activity.ranking;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class RankingPraiseListActivity_ViewBinding implements Unbinder {
  private RankingPraiseListActivity target;

  public RankingPraiseListActivity_ViewBinding(RankingPraiseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingPraiseListActivity_ViewBinding(RankingPraiseListActivity target, View source) {
    this.target = target;

    target.praiselist = Utils.findRequiredViewAsType(source, R.id.praiselist, "field 'praiselist'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankingPraiseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.praiselist = null;
    target.relativeLayout = null;
  }
}
