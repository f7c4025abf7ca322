/*
 * Connects each BindView field of KnowledgeListActivity to its view by id, and clears those fields
 * again. findRequiredViewAsType looks up each id under the source root and casts it to the field's
 * type. unbind sets every field to null and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.welrarex.activity.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.StarBar;

public class KnowledgeListActivity_ViewBinding implements Unbinder {
  private KnowledgeListActivity target;

  public KnowledgeListActivity_ViewBinding(KnowledgeListActivity target) {
    // Searches the window's decor view, so a view anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets callers bind against a root view other than the decor view.
   */
  public KnowledgeListActivity_ViewBinding(KnowledgeListActivity target, View source) {
    this.target = target;

    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.scoreValue = Utils.findRequiredViewAsType(source, R.id.scoreValue, "field 'scoreValue'", TextView.class);
    target.introduceText = Utils.findRequiredViewAsType(source, R.id.introduceText, "field 'introduceText'", TextView.class);
    target.openorclose = Utils.findRequiredViewAsType(source, R.id.openorclose, "field 'openorclose'", ImageView.class);
    target.isLike = Utils.findRequiredViewAsType(source, R.id.isLike, "field 'isLike'", ImageView.class);
    target.catalogueRcy = Utils.findRequiredViewAsType(source, R.id.catalogueRcy, "field 'catalogueRcy'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.lockedIcon = Utils.findRequiredViewAsType(source, R.id.lockedIcon, "field 'lockedIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    KnowledgeListActivity target = this.target;
    // A null target marks that this binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface = null;
    target.name = null;
    target.starBar = null;
    target.scoreValue = null;
    target.introduceText = null;
    target.openorclose = null;
    target.isLike = null;
    target.catalogueRcy = null;
    target.submit = null;
    target.lockedIcon = null;
  }
}
