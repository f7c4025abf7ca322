/*
 * Connects the four view fields of DoMainAddUsuallyUsed to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails, naming the field, when a view is missing or has another type.
 * Binding happens once in the constructor, and unbind can run only once.
 */
package com.welrarex.activity.justdoit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class DoMainAddUsuallyUsed_ViewBinding implements Unbinder {
  private DoMainAddUsuallyUsed target;

  public DoMainAddUsuallyUsed_ViewBinding(DoMainAddUsuallyUsed target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoMainAddUsuallyUsed_ViewBinding(DoMainAddUsuallyUsed target, View source) {
    this.target = target;

    // Each lookup uses the same resource id as the @BindView annotation on the matching field.
    target.act_creachatgroup_rv = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_rv, "field 'act_creachatgroup_rv'", RecyclerView.class);
    target.choosetextview = Utils.findRequiredViewAsType(source, R.id.choosetextview, "field 'choosetextview'", TextView.class);
    target.activity_vitae_tv_tel = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_tel, "field 'activity_vitae_tv_tel'", TextView.class);
    target.act_communitycate_edt_content = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'act_communitycate_edt_content'", EditText.class);
  }

  @Override
  public void unbind() {
    DoMainAddUsuallyUsed target = this.target;
    // target is set to null below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_creachatgroup_rv = null;
    target.choosetextview = null;
    target.activity_vitae_tv_tel = null;
    target.act_communitycate_edt_content = null;
  }
}
