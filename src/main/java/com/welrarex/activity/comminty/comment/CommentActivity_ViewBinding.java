/*
 * Binds the comment screen's soft-input container, content edit box and number text into a
 * CommentActivity, then nulls them on unbind. The short constructor uses the window decor view as
 * root; the long one works with any View that holds these ids.
 */
package com.welrarex.activity.comminty.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    // Each call throws, naming the field, if its id is absent under source or the view has the
    // wrong type.
    target.actCommentRelSoft = Utils.findRequiredViewAsType(source, R.id.act_comment_rel_soft, "field 'actCommentRelSoft'", RelativeLayout.class);
    target.activityCommentEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_comment_edt_content, "field 'activityCommentEdtContent'", EditText.class);
    target.activityCommentTvNumber = Utils.findRequiredViewAsType(source, R.id.activity_comment_tv_number, "field 'activityCommentTvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // unbind works once; the null target left by a previous call makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actCommentRelSoft = null;
    target.activityCommentEdtContent = null;
    target.activityCommentTvNumber = null;
  }
}
