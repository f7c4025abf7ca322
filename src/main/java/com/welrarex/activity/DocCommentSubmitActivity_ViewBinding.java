/*
 * Binds the four views of DocCommentSubmitActivity into its fields by view id, using the window's
 * decor view when no source view is given. findRequiredViewAsType fails with an exception if a
 * view is missing or has the wrong type, so the view tree must contain all four ids. unbind clears
 * the fields and the stored target, and a second call throws IllegalStateException.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class DocCommentSubmitActivity_ViewBinding implements Unbinder {
  private DocCommentSubmitActivity target;

  @UiThread
  public DocCommentSubmitActivity_ViewBinding(DocCommentSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocCommentSubmitActivity_ViewBinding(DocCommentSubmitActivity target, View source) {
    this.target = target;

    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    // The field named activity_singlechat_edt_content is bound to the view id
    // activity_update_group_notice_edt_content, as its @BindView annotation declares.
    target.activity_singlechat_edt_content = Utils.findRequiredViewAsType(source, R.id.activity_update_group_notice_edt_content, "field 'activity_singlechat_edt_content'", EditText.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocCommentSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_personhome_tv_nickname = null;
    target.activity_singlechat_edt_content = null;
    target.head_right = null;
    target.delete_input = null;
  }
}
