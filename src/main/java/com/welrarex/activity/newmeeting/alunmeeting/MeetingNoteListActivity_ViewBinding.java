/*
 * Each of the five views is found by id under the root view and cast to its field's type. The
 * one-argument constructor uses the window's decor view as the root. A missing view or one of
 * another type fails with the quoted field name. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

/**
 * Binds the views of MeetingNoteListActivity into its fields; unbind clears every one of them.
 */
public class MeetingNoteListActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks bindings already cleared.
   */
  private MeetingNoteListActivity target;

  public MeetingNoteListActivity_ViewBinding(MeetingNoteListActivity target) {
    // Uses the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingNoteListActivity_ViewBinding(MeetingNoteListActivity target, View source) {
    this.target = target;

    target.noteRcy = Utils.findRequiredViewAsType(source, R.id.noteRcy, "field 'noteRcy'", RecyclerView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'nodataTextView'", TextView.class);
    target.nodata_rl = Utils.findRequiredViewAsType(source, R.id.nodata_rl, "field 'nodata_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeetingNoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so repeating unbind throws instead of running again.
    this.target = null;

    target.noteRcy = null;
    target.head_right = null;
    target.activity_personhome_tv_nickname = null;
    target.nodataTextView = null;
    target.nodata_rl = null;
  }
}
