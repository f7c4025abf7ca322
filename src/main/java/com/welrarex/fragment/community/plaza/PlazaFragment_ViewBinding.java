/*
 * Binds the plaza fragment's RecyclerView and pull-to-refresh container to its fields, looking
 * each up by id in the given root view. It clears them again on unbind.
 */
package com.welrarex.fragment.community.plaza;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class PlazaFragment_ViewBinding implements Unbinder {
  private PlazaFragment target;

  public PlazaFragment_ViewBinding(PlazaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type, so the layout must hold
    // both views.
    target.fragmentPlazaRv = Utils.findRequiredViewAsType(source, R.id.fragment_plaza_rv, "field 'fragmentPlazaRv'", RecyclerView.class);
    target.fragmentPlazaPullto = Utils.findRequiredViewAsType(source, R.id.fragment_plaza_pullto, "field 'fragmentPlazaPullto'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    PlazaFragment target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentPlazaRv = null;
    target.fragmentPlazaPullto = null;
  }
}
