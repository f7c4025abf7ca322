/*
 * Fills the view fields of a SelectAtNumbersActivity from its layout by id and clears them again
 * on unbind. Each lookup through Utils.findRequiredViewAsType throws an exception naming the field
 * when the id is absent or the view has another type. A changed layout therefore fails at bind
 * time rather than leaving a null field to fail later.
 */
package com.welrarex.activity.comminty.newchat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.sideLetterbar.SideLetterBar;

public class SelectAtNumbersActivity_ViewBinding implements Unbinder {
  private SelectAtNumbersActivity target;

  public SelectAtNumbersActivity_ViewBinding(SelectAtNumbersActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAtNumbersActivity_ViewBinding(SelectAtNumbersActivity target, View source) {
    this.target = target;

    target.actCreachatgroupTvNumber = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_tv_number, "field 'actCreachatgroupTvNumber'", TextView.class);
    target.actCreachatgroupRv = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_rv, "field 'actCreachatgroupRv'", RecyclerView.class);
    target.actCreachatgroupTvOverlay = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_tv_overlay, "field 'actCreachatgroupTvOverlay'", TextView.class);
    target.actCreachatgroupSideLetterBar = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_side_letter_bar, "field 'actCreachatgroupSideLetterBar'", SideLetterBar.class);
    target.act_communitycate_edt_content = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'act_communitycate_edt_content'", EditText.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAtNumbersActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actCreachatgroupTvNumber = null;
    target.actCreachatgroupRv = null;
    target.actCreachatgroupTvOverlay = null;
    target.actCreachatgroupSideLetterBar = null;
    target.act_communitycate_edt_content = null;
    target.delete_input = null;
  }
}
