/*
 * Finds the person-home activity's views under a root view and stores each one in a field of that
 * activity, then clears those fields again in unbind(). The constructor does all the lookups at
 * once. unbind() empties the same fields in the same set and may only succeed once, because it
 * nulls the stored target as its guard.
 */
package com.welrarex.activity.comminty.personhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null value means the bindings are
   * already cleared.
   */
  private PersonHomeActivity target;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole window. The
   * layout must already be set on the activity before this runs, or the required lookups fail.
   */
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the id to exist under source and the view to have the stated class.
   * Otherwise the ButterKnife helper throws, and the quoted field description appears in its error
   * message.
   */
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target, View source) {
    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.activitypersonhomeRv = Utils.findRequiredViewAsType(source, R.id.activity_personhome_rv, "field 'activitypersonhomeRv'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.activitypersonhomePull = Utils.findRequiredViewAsType(source, R.id.activity_personhome_pull, "field 'activitypersonhomePull'", PullToRefreshRecyclerView.class);
    target.activitypersonhomeTvNickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activitypersonhomeTvNickname'", TextView.class);
    target.activitypersonhomeRel = Utils.findRequiredViewAsType(source, R.id.activity_personhome_rel, "field 'activitypersonhomeRel'", RelativeLayout.class);
    target.activitypersonhomeImgPortrait = Utils.findRequiredViewAsType(source, R.id.activity_personhome_img_portrait, "field 'activitypersonhomeImgPortrait'", CircleImageView.class);
    target.drawView = Utils.findRequiredViewAsType(source, R.id.drawView, "field 'drawView'", ImageView.class);
    target.activitypersonhomeTvVip = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_vip, "field 'activitypersonhomeTvVip'", TextView.class);
    target.activitypersonhomeTvFans = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_fans, "field 'activitypersonhomeTvFans'", TextView.class);
    target.activitypersonhomeTvReward = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_reward, "field 'activitypersonhomeTvReward'", TextView.class);
    target.activitypersonhomeTvTotal = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_total, "field 'activitypersonhomeTvTotal'", TextView.class);
    // The field activityPersonhomeImgBack is bound to id activity_personhome_rel_back and typed as
    // a RelativeLayout, so code using it must treat it as a layout.
    target.activityPersonhomeImgBack = Utils.findRequiredViewAsType(source, R.id.activity_personhome_rel_back, "field 'activityPersonhomeImgBack'", RelativeLayout.class);
    target.actPersonhomeTvAttention = Utils.findRequiredViewAsType(source, R.id.act_personhome_tv_attention, "field 'actPersonhomeTvAttention'", TextView.class);
    target.actPersonhomeTvChat = Utils.findRequiredViewAsType(source, R.id.act_personhome_tv_chat, "field 'actPersonhomeTvChat'", TextView.class);
    target.actPersonhomeLayoutButtom = Utils.findRequiredViewAsType(source, R.id.act_personhome_layout_buttom, "field 'actPersonhomeLayoutButtom'", LinearLayout.class);
    target.actPersonhomeTvBack = Utils.findRequiredViewAsType(source, R.id.act_personhome_tv_back, "field 'actPersonhomeTvBack'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activityPersonhomeLayout = Utils.findRequiredViewAsType(source, R.id.activity_personhome_layout, "field 'activityPersonhomeLayout'", LinearLayout.class);
    // The field name totalLl differs from its id activity_personhome_total_ll. Renaming either
    // side means updating this lookup.
    target.totalLl = Utils.findRequiredViewAsType(source, R.id.activity_personhome_total_ll, "field 'totalLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy first, because the field is cleared before the views are released.
    PersonHomeActivity target = this.target;
    // A second unbind() throws here instead of silently doing nothing, since the first call left
    // target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. The list must match
    // the constructor's assignments one for one.
    target.collapsingToolbar = null;
    target.appbar = null;
    target.activitypersonhomeRv = null;
    target.mainContent = null;
    target.activitypersonhomePull = null;
    target.activitypersonhomeTvNickname = null;
    target.activitypersonhomeRel = null;
    target.activitypersonhomeImgPortrait = null;
    target.drawView = null;
    target.activitypersonhomeTvVip = null;
    target.activitypersonhomeTvFans = null;
    target.activitypersonhomeTvReward = null;
    target.activitypersonhomeTvTotal = null;
    target.activityPersonhomeImgBack = null;
    target.actPersonhomeTvAttention = null;
    target.actPersonhomeTvChat = null;
    target.actPersonhomeLayoutButtom = null;
    target.actPersonhomeTvBack = null;
    target.toolbar = null;
    target.activityPersonhomeLayout = null;
    target.totalLl = null;
  }
}
