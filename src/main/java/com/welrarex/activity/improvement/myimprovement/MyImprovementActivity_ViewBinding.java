/*
 * Binds the activity's view fields to views in its layout. The constructor looks up each id in the
 * source view and casts it to the field's type, and unbind releases them. The one-argument
 * constructor uses the window's decor view as the source, so it needs the activity's content
 * already set. The ids and types here must match the @BindView annotations on the activity. Adding
 * a bound field needs a matching line in both the constructor and unbind.
 */
package com.welrarex.activity.improvement.myimprovement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class MyImprovementActivity_ViewBinding implements Unbinder {
  private MyImprovementActivity target;

  public MyImprovementActivity_ViewBinding(MyImprovementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyImprovementActivity_ViewBinding(MyImprovementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field description is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.myimp_rcy, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.mypullrefresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.activity_personhome_img_portrait = Utils.findRequiredViewAsType(source, R.id.activity_personhome_img_portrait, "field 'activity_personhome_img_portrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.activity_personhome_tv_vip = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_vip, "field 'activity_personhome_tv_vip'", TextView.class);
    target.activity_personhome_tv_fans = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_fans, "field 'activity_personhome_tv_fans'", TextView.class);
    target.activity_personhome_tv_reward = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_reward, "field 'activity_personhome_tv_reward'", TextView.class);
    target.totalScoreValue = Utils.findRequiredViewAsType(source, R.id.totalScoreValue, "field 'totalScoreValue'", TextView.class);
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", ImageView.class);
    target.rlbg = Utils.findRequiredViewAsType(source, R.id.rlbg, "field 'rlbg'", RelativeLayout.class);
    target.imp_back = Utils.findRequiredViewAsType(source, R.id.imp_back, "field 'imp_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyImprovementActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    target.recyclerView = null;
    target.pullToRefreshRecyclerView = null;
    target.activity_personhome_img_portrait = null;
    target.name = null;
    target.activity_personhome_tv_vip = null;
    target.activity_personhome_tv_fans = null;
    target.activity_personhome_tv_reward = null;
    target.totalScoreValue = null;
    target.backdrop = null;
    target.rlbg = null;
    target.imp_back = null;
  }
}
