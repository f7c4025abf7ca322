/*
 * Connects CreaChatGroupActivity's @BindView fields to views in its layout and later clears them.
 * Each constructor looks up every id under a root view, checks its type, stores it in the matching
 * field, and throws if a view is missing. The one-argument form searches the window's decor view,
 * so the layout has to be set before it runs. unbind nulls the same fields, drops the target, and
 * throws IllegalStateException on a second call.
 */
package com.welrarex.activity.comminty.creachatgroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.sideLetterbar.SideLetterBar;

public class CreaChatGroupActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to allow one call only.
   */
  private CreaChatGroupActivity target;

  public CreaChatGroupActivity_ViewBinding(CreaChatGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreaChatGroupActivity_ViewBinding(CreaChatGroupActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or has another
    // type.
    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.actCreachatgroupTvNumber = Utils.findRequiredViewAsType(source, R.id.choosetextview, "field 'actCreachatgroupTvNumber'", TextView.class);
    target.actCreachatgroupRv = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_rv, "field 'actCreachatgroupRv'", RecyclerView.class);
    target.actCreachatgroupTvOverlay = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_tv_overlay, "field 'actCreachatgroupTvOverlay'", TextView.class);
    target.actCreachatgroupSideLetterBar = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_side_letter_bar, "field 'actCreachatgroupSideLetterBar'", SideLetterBar.class);
    target.activity_vitae_tv_tel = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_tel, "field 'activity_vitae_tv_tel'", TextView.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreaChatGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's hold on its views once unbinding is done.
    target.actCommunitycateEdtContent = null;
    target.actCreachatgroupTvNumber = null;
    target.actCreachatgroupRv = null;
    target.actCreachatgroupTvOverlay = null;
    target.actCreachatgroupSideLetterBar = null;
    target.activity_vitae_tv_tel = null;
    target.head_back = null;
    target.activity_personhome_tv_nickname = null;
    target.head_right = null;
  }
}
