/*
 * Binds the four view fields of StoreHomeFragment from a layout root and clears them again. The
 * constructor looks up each view by id and casts it, and fails if a view is missing or has the
 * wrong type. unbind sets the fields to null so the fragment no longer holds the views.
 */
package com.welrarex.fragment.store;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  @UiThread
  public StoreHomeFragment_ViewBinding(StoreHomeFragment target, View source) {
    this.target = target;

    target.fragmentStoreTvCity = Utils.findRequiredViewAsType(source, R.id.fragment_store_tv_city, "field 'fragmentStoreTvCity'", TextView.class);
    target.fragmentStoreSearch = Utils.findRequiredViewAsType(source, R.id.fragment_store_search, "field 'fragmentStoreSearch'", EditText.class);
    target.fragmentStoreRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_store_recycler, "field 'fragmentStoreRecycler'", RecyclerView.class);
    target.fragmentStorePull = Utils.findRequiredViewAsType(source, R.id.fragment_store_pull, "field 'fragmentStorePull'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeFragment target = this.target;
    // target serves as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStoreTvCity = null;
    target.fragmentStoreSearch = null;
    target.fragmentStoreRecycler = null;
    target.fragmentStorePull = null;
  }
}
