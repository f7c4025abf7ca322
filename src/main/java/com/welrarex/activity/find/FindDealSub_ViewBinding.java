/*
 * Binds FindDealSub's six view fields to their views by id and clears them again. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one looks up each id
 * under source and casts it to the field's type. unbind may run only once: it drops the target
 * first, then nulls every bound field, and a second call throws IllegalStateException.
 */
package com.welrarex.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class FindDealSub_ViewBinding implements Unbinder {
  private FindDealSub target;

  @UiThread
  public FindDealSub_ViewBinding(FindDealSub target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDealSub_ViewBinding(FindDealSub target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
    target.meetingtheme = Utils.findRequiredViewAsType(source, R.id.meetingtheme, "field 'meetingtheme'", RelativeLayout.class);
    target.meetingthemevalue = Utils.findRequiredViewAsType(source, R.id.meetingthemevalue, "field 'meetingthemevalue'", TextView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDealSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateimagercy = null;
    target.submit_text = null;
    target.meetingtheme = null;
    target.meetingthemevalue = null;
    target.reason_edittext = null;
    target.count_tv = null;
  }
}
