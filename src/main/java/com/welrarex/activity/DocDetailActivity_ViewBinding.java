/*
 * Assigns the ten annotated view fields of DocDetailActivity by id from a source view and sets
 * them back to null on unbind. The one-argument constructor uses the activity window's decor view
 * as the source, so it needs the activity's content view to be set first.
 * Utils.findRequiredViewAsType looks up each id and casts it, failing with the given field
 * description when the view is missing or of another type.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

/**
 * Binds the views of DocDetailActivity into its fields; unbind clears every one of them.
 */
public class DocDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from binding until unbind; unbind treats null as already cleared.
   */
  private DocDetailActivity target;

  public DocDetailActivity_ViewBinding(DocDetailActivity target) {
    // The decor view holds the whole window, so every id set by the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public DocDetailActivity_ViewBinding(DocDetailActivity target, View source) {
    this.target = target;

    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.doc_title = Utils.findRequiredViewAsType(source, R.id.doc_title, "field 'doc_title'", TextView.class);
    target.contentRcy = Utils.findRequiredViewAsType(source, R.id.contentRcy, "field 'contentRcy'", RecyclerView.class);
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msgCount, "field 'msgCount'", TextView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praiseCount, "field 'praiseCount'", TextView.class);
    target.praiseImg = Utils.findRequiredViewAsType(source, R.id.praiseImg, "field 'praiseImg'", ImageView.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msgImg, "field 'msgImg'", ImageView.class);
    target.activity_singlechat_edt_content = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_edt_content, "field 'activity_singlechat_edt_content'", EditText.class);
    target.doc_video = Utils.findRequiredViewAsType(source, R.id.doc_video, "field 'doc_video'", ImageView.class);
    target.doc_bg = Utils.findRequiredViewAsType(source, R.id.doc_bg, "field 'doc_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DocDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the activity.
    this.target = null;

    target.activity_personhome_tv_nickname = null;
    target.doc_title = null;
    target.contentRcy = null;
    target.msgCount = null;
    target.praiseCount = null;
    target.praiseImg = null;
    target.msgImg = null;
    target.activity_singlechat_edt_content = null;
    target.doc_video = null;
    target.doc_bg = null;
  }
}
