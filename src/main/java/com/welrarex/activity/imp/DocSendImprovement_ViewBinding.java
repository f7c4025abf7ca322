/*
 * Connects DocSendImprovement's annotated view fields to the views with matching IDs and clears
 * them again on unbind. The one-argument constructor searches the activity's whole decor view,
 * while the two-argument form searches whatever view it is given. Each lookup requires the view to
 * exist and to have the stated type.
 */
package com.welrarex.activity.imp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class DocSendImprovement_ViewBinding implements Unbinder {
  private DocSendImprovement target;

  public DocSendImprovement_ViewBinding(DocSendImprovement target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocSendImprovement_ViewBinding(DocSendImprovement target, View source) {
    this.target = target;

    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.doc_title = Utils.findRequiredViewAsType(source, R.id.doc_title, "field 'doc_title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", EditText.class);
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
  }

  @Override
  public void unbind() {
    DocSendImprovement target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.activity_personhome_tv_nickname = null;
    target.doc_title = null;
    target.content = null;
    target.reason_edittext = null;
    target.submit_text = null;
  }
}
