/*
 * Binds the fragment's list, empty-state panel and empty-state text by id from a source view, and
 * clears them on unbind. findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.welrarex.fragment.community.communicate.notice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class FrameworkSearchFragment_ViewBinding implements Unbinder {
  private FrameworkSearchFragment target;

  public FrameworkSearchFragment_ViewBinding(FrameworkSearchFragment target, View source) {
    this.target = target;

    target.fragmentNoticeRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_notice_recyclerview, "field 'fragmentNoticeRecyclerview'", RecyclerView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
  }

  @Override
  public void unbind() {
    FrameworkSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.fragmentNoticeRecyclerview = null;
    target.activityNullRel = null;
    target.activityNullImg = null;
  }
}
