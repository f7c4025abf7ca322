/*
 * Binds the single result RecyclerView of NewSearchDetailListActivity by id, from the window's
 * decor view or a given root, and clears it in unbind. A second unbind throws because the stored
 * target is nulled first.
 */
package com.welrarex.activity.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewSearchDetailListActivity_ViewBinding implements Unbinder {
  private NewSearchDetailListActivity target;

  public NewSearchDetailListActivity_ViewBinding(NewSearchDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSearchDetailListActivity_ViewBinding(NewSearchDetailListActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks resultRcy or it is not a RecyclerView.
    target.resultRcy = Utils.findRequiredViewAsType(source, R.id.resultRcy, "field 'resultRcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewSearchDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultRcy = null;
  }
}
