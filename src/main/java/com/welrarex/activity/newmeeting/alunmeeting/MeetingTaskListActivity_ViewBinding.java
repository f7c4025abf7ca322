/*
 * ButterKnife binder for MeetingTaskListActivity. The constructor fills its five @BindView fields
 * by id from a view tree, and unbind sets them back to null and detaches the target.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MeetingTaskListActivity_ViewBinding implements Unbinder {
  private MeetingTaskListActivity target;

  public MeetingTaskListActivity_ViewBinding(MeetingTaskListActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingTaskListActivity_ViewBinding(MeetingTaskListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch shows up as soon as binding runs.
    target.noteRcy = Utils.findRequiredViewAsType(source, R.id.noteRcy, "field 'noteRcy'", RecyclerView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'nodataTextView'", TextView.class);
    target.nodata_rl = Utils.findRequiredViewAsType(source, R.id.nodata_rl, "field 'nodata_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeetingTaskListActivity target = this.target;
    // Guards against unbinding twice; clearing target before the fields makes any later call fail
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteRcy = null;
    target.head_right = null;
    target.activity_personhome_tv_nickname = null;
    target.nodataTextView = null;
    target.nodata_rl = null;
  }
}
