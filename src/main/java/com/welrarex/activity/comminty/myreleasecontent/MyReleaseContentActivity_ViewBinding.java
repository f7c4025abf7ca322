/*
 * Binds the activity's list view and pull-to-refresh view by resource id, and unbind clears both
 * fields again. findRequiredViewAsType is given the field name, so a view that is missing or has
 * the wrong type can be named in its error.
 */
package com.welrarex.activity.comminty.myreleasecontent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class MyReleaseContentActivity_ViewBinding implements Unbinder {
  private MyReleaseContentActivity target;

  public MyReleaseContentActivity_ViewBinding(MyReleaseContentActivity target) {
    // Uses the window's decor view as the root to search for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public MyReleaseContentActivity_ViewBinding(MyReleaseContentActivity target, View source) {
    this.target = target;

    target.fragmentMyreleasecontentRv = Utils.findRequiredViewAsType(source, R.id.fragment_myreleasecontent_rv, "field 'fragmentMyreleasecontentRv'", RecyclerView.class);
    target.fragmentMyreleasecontentPull = Utils.findRequiredViewAsType(source, R.id.fragment_myreleasecontent_pull, "field 'fragmentMyreleasecontentPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyReleaseContentActivity target = this.target;
    // A second unbind call throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMyreleasecontentRv = null;
    target.fragmentMyreleasecontentPull = null;
  }
}
