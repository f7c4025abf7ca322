/*
 * Looks up the list view and the pull-to-refresh view by id, assigns them to the activity's
 * fields, and clears those fields again on unbind.
 */
package com.welrarex.activity.comminty.plaza;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class PlazaActivity_ViewBinding implements Unbinder {
  private PlazaActivity target;

  public PlazaActivity_ViewBinding(PlazaActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlazaActivity_ViewBinding(PlazaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or if the view has another type.
    target.fragmentPlazaRv = Utils.findRequiredViewAsType(source, R.id.fragment_plaza_rv, "field 'fragmentPlazaRv'", RecyclerView.class);
    target.fragmentPlazaPullto = Utils.findRequiredViewAsType(source, R.id.fragment_plaza_pullto, "field 'fragmentPlazaPullto'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    PlazaActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentPlazaRv = null;
    target.fragmentPlazaPullto = null;
  }
}
