/*
 * Binds the five view fields of MeetingDetailChoosedActivity by resource id and clears them on
 * unbind; the one-argument constructor searches from the window decor view, and unbind may run
 * only once.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MeetingDetailChoosedActivity_ViewBinding implements Unbinder {
  private MeetingDetailChoosedActivity target;

  @UiThread
  public MeetingDetailChoosedActivity_ViewBinding(MeetingDetailChoosedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field if the id is missing under
   * source or the view is not of the stated class.
   */
  @UiThread
  public MeetingDetailChoosedActivity_ViewBinding(MeetingDetailChoosedActivity target,
      View source) {
    this.target = target;

    target.choosedRcy = Utils.findRequiredViewAsType(source, R.id.choosedRcy, "field 'choosedRcy'", RecyclerView.class);
    target.stateRl = Utils.findRequiredViewAsType(source, R.id.stateRl, "field 'stateRl'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.noticeView, "field 'noticeView'", RelativeLayout.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailChoosedActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must null exactly the fields set in the constructor, so the activity keeps no view
    // references after unbinding.
    target.choosedRcy = null;
    target.stateRl = null;
    target.total = null;
    target.noticeView = null;
    target.activity_personhome_tv_nickname = null;
  }
}
