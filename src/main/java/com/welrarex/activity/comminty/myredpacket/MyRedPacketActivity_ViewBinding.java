/*
 * Binds the back button, more button, record list and title of MyRedPacketActivity into its
 * fields, and clears them again. The one-argument constructor looks the views up under the
 * activity window's decor view. Each lookup is required and checked against the field's type.
 * unbind nulls all four fields and throws if it is called after they have already been cleared.
 * The activity's click handling and adapter setup use these fields, so they depend on the binding
 * having run.
 */
package com.welrarex.activity.comminty.myredpacket;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MyRedPacketActivity_ViewBinding implements Unbinder {
  private MyRedPacketActivity target;

  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target) {
    // Searches the activity's whole window content for the views.
    this(target, target.getWindow().getDecorView());
  }

  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field.
    target.activityMyredpacketRelBack = Utils.findRequiredViewAsType(source, R.id.activity_myredpacket_rel_back, "field 'activityMyredpacketRelBack'", RelativeLayout.class);
    target.activityMyredpacketRelMore = Utils.findRequiredViewAsType(source, R.id.activity_myredpacket_rel_more, "field 'activityMyredpacketRelMore'", RelativeLayout.class);
    target.activityMyredpacketRx = Utils.findRequiredViewAsType(source, R.id.activity_myredpacket_rx, "field 'activityMyredpacketRx'", RecyclerView.class);
    target.activityMyredpacketTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_myredpacket_tv_title, "field 'activityMyredpacketTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRedPacketActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the bindings be cleared only once.
    this.target = null;

    target.activityMyredpacketRelBack = null;
    target.activityMyredpacketRelMore = null;
    target.activityMyredpacketRx = null;
    target.activityMyredpacketTvTitle = null;
  }
}
