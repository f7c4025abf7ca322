/*
 * Binds the seven @BindView fields of MeetingChoosedActivity to views looked up by id, and clears
 * them again. The one-argument constructor searches the activity window's decor view, the
 * two-argument one any given root; each lookup is required and typed, so a missing id or a view of
 * another class fails at bind time. unbind nulls every field and the target, and a second call
 * throws IllegalStateException.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MeetingChoosedActivity_ViewBinding implements Unbinder {
  private MeetingChoosedActivity target;

  public MeetingChoosedActivity_ViewBinding(MeetingChoosedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingChoosedActivity_ViewBinding(MeetingChoosedActivity target, View source) {
    this.target = target;

    target.choosedRcy = Utils.findRequiredViewAsType(source, R.id.choosedRcy, "field 'choosedRcy'", RecyclerView.class);
    target.stateRl = Utils.findRequiredViewAsType(source, R.id.stateRl, "field 'stateRl'", LinearLayout.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.noticeView, "field 'noticeView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeetingChoosedActivity target = this.target;
    // Clearing target right after this check is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choosedRcy = null;
    target.stateRl = null;
    target.head_right = null;
    target.activity_personhome_tv_nickname = null;
    target.edit = null;
    target.total = null;
    target.noticeView = null;
  }
}
