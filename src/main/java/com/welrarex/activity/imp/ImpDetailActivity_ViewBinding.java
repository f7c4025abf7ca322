/*
 * Connects each view field of ImpDetailActivity to its view in the layout, then disconnects them
 * later. The constructor looks up each id under a source view and assigns the result to the
 * matching field, and unbind sets those same fields back to null. An instance supports a single
 * unbind; a second call throws. The list of assignments must match both the activity's @BindView
 * fields and the ids in its layout, because every lookup here is required.
 */
package com.welrarex.activity.imp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ImpDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ImpDetailActivity target;

  /**
   * Searches the whole window's view tree, so the activity's content view must already be set when
   * this runs.
   */
  public ImpDetailActivity_ViewBinding(ImpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImpDetailActivity_ViewBinding(ImpDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view whose type does not match the field, makes
    // the binding fail. The field name in the message shows which one failed.
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", TextView.class);
    target.space_state_tv = Utils.findRequiredViewAsType(source, R.id.space_state_tv, "field 'space_state_tv'", TextView.class);
    target.state_icon = Utils.findRequiredViewAsType(source, R.id.state_icon, "field 'state_icon'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.approval_rcy = Utils.findRequiredViewAsType(source, R.id.approval_rcy, "field 'approval_rcy'", RecyclerView.class);
    target.result_rcy = Utils.findRequiredViewAsType(source, R.id.result_rcy, "field 'result_rcy'", RecyclerView.class);
    target.approval_history = Utils.findRequiredViewAsType(source, R.id.approval_history, "field 'approval_history'", RelativeLayout.class);
    target.result_history = Utils.findRequiredViewAsType(source, R.id.result_history, "field 'result_history'", RelativeLayout.class);
    target.btrl = Utils.findRequiredViewAsType(source, R.id.btrl, "field 'btrl'", RelativeLayout.class);
    target.unpress = Utils.findRequiredViewAsType(source, R.id.unpress, "field 'unpress'", TextView.class);
    target.wy = Utils.findRequiredViewAsType(source, R.id.wy, "field 'wy'", RelativeLayout.class);
    target.sure_w = Utils.findRequiredViewAsType(source, R.id.sure_w, "field 'sure_w'", TextView.class);
    target.unsure_w = Utils.findRequiredViewAsType(source, R.id.unsure_w, "field 'unsure_w'", TextView.class);
    target.unsure_o = Utils.findRequiredViewAsType(source, R.id.unsure_o, "field 'unsure_o'", TextView.class);
    target.zb = Utils.findRequiredViewAsType(source, R.id.zb, "field 'zb'", RelativeLayout.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    target.unsure = Utils.findRequiredViewAsType(source, R.id.unsure, "field 'unsure'", TextView.class);
    target.show_app_history = Utils.findRequiredViewAsType(source, R.id.show_app_history, "field 'show_app_history'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.updatePic = Utils.findRequiredViewAsType(source, R.id.updatePic, "field 'updatePic'", RelativeLayout.class);
    target.imp_app = Utils.findRequiredViewAsType(source, R.id.imp_app, "field 'imp_app'", RelativeLayout.class);
    target.doc_imp = Utils.findRequiredViewAsType(source, R.id.doc_imp, "field 'doc_imp'", RelativeLayout.class);
    target.doc_imp_title = Utils.findRequiredViewAsType(source, R.id.doc_imp_title, "field 'doc_imp_title'", TextView.class);
    target.doc_imp_show_pre = Utils.findRequiredViewAsType(source, R.id.doc_imp_show_pre, "field 'doc_imp_show_pre'", TextView.class);
    target.doc_imp_selectTitle_value = Utils.findRequiredViewAsType(source, R.id.doc_imp_selectTitle_value, "field 'doc_imp_selectTitle_value'", TextView.class);
    target.doc_imp_changeTitle_value = Utils.findRequiredViewAsType(source, R.id.doc_imp_changeTitle_value, "field 'doc_imp_changeTitle_value'", TextView.class);
  }

  @Override
  public void unbind() {
    ImpDetailActivity target = this.target;
    // target doubles as the "still bound" flag, so a second call fails here with
    // IllegalStateException and never reaches the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the flag is already reset even while the nulling below
    // runs.
    this.target = null;

    // Afterwards every bound field is null, so activity code that runs later must not touch these
    // views.
    target.reason_edittext = null;
    target.space_state_tv = null;
    target.state_icon = null;
    target.ratingBar = null;
    target.updateimagercy = null;
    target.approval_rcy = null;
    target.result_rcy = null;
    target.approval_history = null;
    target.result_history = null;
    target.btrl = null;
    target.unpress = null;
    target.wy = null;
    target.sure_w = null;
    target.unsure_w = null;
    target.unsure_o = null;
    target.zb = null;
    target.sure = null;
    target.unsure = null;
    target.show_app_history = null;
    target.tv_result = null;
    target.updatePic = null;
    target.imp_app = null;
    target.doc_imp = null;
    target.doc_imp_title = null;
    target.doc_imp_show_pre = null;
    target.doc_imp_selectTitle_value = null;
    target.doc_imp_changeTitle_value = null;
  }
}
