/*
 * Binds views from a HomeContentFragment layout onto that fragment's fields, and later clears
 * them, under the ButterKnife Unbinder contract. The constructor looks up each view by resource id
 * in the given source view and assigns it to the target. unbind then nulls the same fields, so the
 * fragment stops holding the old layout. The constructor runs first, and unbind can succeed only
 * once, because a second call throws.
 */
package com.welrarex.fragment.home.home.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Its being null is how a repeated unbind is
   * detected.
   */
  private HomeContentFragment target;

  @UiThread
  public HomeContentFragment_ViewBinding(HomeContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field text goes into that error message.
    target.messageTotalRewordTv = Utils.findRequiredViewAsType(source, R.id.message_total_reword_tv, "field 'messageTotalRewordTv'", TextView.class);
    target.messageTotalScoresTv = Utils.findRequiredViewAsType(source, R.id.message_total_scores_tv, "field 'messageTotalScoresTv'", TextView.class);
    target.messageTotalVipTv = Utils.findRequiredViewAsType(source, R.id.message_total_vip_tv, "field 'messageTotalVipTv'", TextView.class);
    target.messageTotalFansTv = Utils.findRequiredViewAsType(source, R.id.message_total_fans_tv, "field 'messageTotalFansTv'", TextView.class);
    target.messageNumRewordTv = Utils.findRequiredViewAsType(source, R.id.message_num_reword_tv, "field 'messageNumRewordTv'", TextView.class);
    target.messageNumScoresTv = Utils.findRequiredViewAsType(source, R.id.message_num_scores_tv, "field 'messageNumScoresTv'", TextView.class);
    target.messageNumVipTv = Utils.findRequiredViewAsType(source, R.id.message_num_vip_tv, "field 'messageNumVipTv'", TextView.class);
    target.messageNumFansTv = Utils.findRequiredViewAsType(source, R.id.message_num_fans_tv, "field 'messageNumFansTv'", TextView.class);
    // These four are bound as plain View with no cast, so the only check is that the view exists.
    target.messageNumFansRl = Utils.findRequiredView(source, R.id.message_total_fans_rl, "field 'messageNumFansRl'");
    target.messageNumVipRl = Utils.findRequiredView(source, R.id.message_total_vip_rl, "field 'messageNumVipRl'");
    target.messageNumScoresRl = Utils.findRequiredView(source, R.id.message_total_scores_rl, "field 'messageNumScoresRl'");
    target.messageNumRewordRl = Utils.findRequiredView(source, R.id.message_total_reword_rl, "field 'messageNumRewordRl'");
    target.messagePushDownIcon = Utils.findRequiredViewAsType(source, R.id.message_push_down_icon, "field 'messagePushDownIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // The field is copied to a local and nulled before the views are cleared, so any further call
    // fails fast here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there must also be
    // added here, or the fragment keeps a reference to the destroyed view.
    target.messageTotalRewordTv = null;
    target.messageTotalScoresTv = null;
    target.messageTotalVipTv = null;
    target.messageTotalFansTv = null;
    target.messageNumRewordTv = null;
    target.messageNumScoresTv = null;
    target.messageNumVipTv = null;
    target.messageNumFansTv = null;
    target.messageNumFansRl = null;
    target.messageNumVipRl = null;
    target.messageNumScoresRl = null;
    target.messageNumRewordRl = null;
    target.messagePushDownIcon = null;
  }
}
