/*
 * Wires the views of the contact-picking screen into fields of ChoosePeopleActivity and clears
 * them again. A constructor looks up each view by resource id under a root view and assigns it to
 * the matching target field, and unbind() later nulls those same fields. unbind() may run only
 * once per binding, because the target reference also marks whether the bindings are still live.
 */
package com.welrarex.activity.meeting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.sideLetterbar.SideLetterBar;

public class ChoosePeopleActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind(); null means the bindings were already cleared.
   */
  private ChoosePeopleActivity target;

  public ChoosePeopleActivity_ViewBinding(ChoosePeopleActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePeopleActivity_ViewBinding(ChoosePeopleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.actCreachatgroupTvNumber = Utils.findRequiredViewAsType(source, R.id.choosetextview, "field 'actCreachatgroupTvNumber'", TextView.class);
    target.actCreachatgroupRv = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_rv, "field 'actCreachatgroupRv'", RecyclerView.class);
    target.actCreachatgroupTvOverlay = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_tv_overlay, "field 'actCreachatgroupTvOverlay'", TextView.class);
    target.actCreachatgroupSideLetterBar = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_side_letter_bar, "field 'actCreachatgroupSideLetterBar'", SideLetterBar.class);
    target.activity_vitae_tv_tel = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_tel, "field 'activity_vitae_tv_tel'", TextView.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.item_vip_img_selsetor = Utils.findRequiredViewAsType(source, R.id.item_vip_img_selsetor, "field 'item_vip_img_selsetor'", ImageView.class);
    target.allselectrl = Utils.findRequiredViewAsType(source, R.id.allselectrl, "field 'allselectrl'", RelativeLayout.class);
    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a second unbind() hits the exception above.
    this.target = null;

    target.actCreachatgroupTvNumber = null;
    target.actCreachatgroupRv = null;
    target.actCreachatgroupTvOverlay = null;
    target.actCreachatgroupSideLetterBar = null;
    target.activity_vitae_tv_tel = null;
    target.head_back = null;
    target.activity_personhome_tv_nickname = null;
    target.item_vip_img_selsetor = null;
    target.allselectrl = null;
    target.actCommunitycateEdtContent = null;
    target.search_view = null;
  }
}
