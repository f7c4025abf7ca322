/*
 * Binds the seven view fields of ChatPicturesActivity by looking up their ids under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.welrarex.activity.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ChatPicturesActivity_ViewBinding implements Unbinder {
  private ChatPicturesActivity target;

  public ChatPicturesActivity_ViewBinding(ChatPicturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatPicturesActivity_ViewBinding(ChatPicturesActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // is not of the expected type.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.deletePic = Utils.findRequiredViewAsType(source, R.id.deletePic, "field 'deletePic'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", ImageView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.bottomSelect = Utils.findRequiredViewAsType(source, R.id.bottomSelect, "field 'bottomSelect'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatPicturesActivity target = this.target;
    // The target reference is the only binding state, so a second unbind call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.delete = null;
    target.deletePic = null;
    target.save = null;
    target.activity_personhome_tv_nickname = null;
    target.bottomSelect = null;
    target.share = null;
  }
}
