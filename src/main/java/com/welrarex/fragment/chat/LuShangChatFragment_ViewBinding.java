/*
 * Looks up each view of the chat fragment's layout by resource id and writes it into the matching
 * field of the fragment, then sets those fields back to null when unbinding. The constructor does
 * every lookup at once against the given root view, so that view must already contain every listed
 * id. Unbind must come after the constructor and can succeed only once per binding object, because
 * it drops its reference to the fragment and refuses a second call.
 */
package com.welrarex.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Serves exactly one fragment and one inflated view tree; a new layout needs a new binding object.
 */
public class LuShangChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that the fields were
   * already cleared.
   */
  private LuShangChatFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
   * source, and also fails if the view found is not of the given class. A layout change that
   * removes or retypes any of these views therefore fails here on the first bind, not later as a
   * null or cast error inside the fragment.
   */
  public LuShangChatFragment_ViewBinding(LuShangChatFragment target, View source) {
    this.target = target;

    // No lookup depends on another; the order only decides which missing view is reported first.
    target.fragmentMainImgAdd = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'fragmentMainImgAdd'", ImageView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.head_right_search, "field 'search_view'", ImageView.class);
    target.fragmentMainSwipemnuLv = Utils.findRequiredViewAsType(source, R.id.fragment_main_swipemenu_lv, "field 'fragmentMainSwipemnuLv'", SwipeMenuRecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar_main, "field 'appbar'", AppBarLayout.class);
    target.acnv_new_board = Utils.findRequiredViewAsType(source, R.id.acnv_new_board, "field 'acnv_new_board'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head_main, "field 'head'", ImageView.class);
    target.transition_tv = Utils.findRequiredViewAsType(source, R.id.transition_tv, "field 'transition_tv'", TextView.class);
    target.head_ln = Utils.findRequiredViewAsType(source, R.id.head_ln, "field 'head_ln'", RelativeLayout.class);
    target.tm_rl = Utils.findRequiredViewAsType(source, R.id.tm_rl, "field 'tm_rl'", RelativeLayout.class);
    target.name_main = Utils.findRequiredViewAsType(source, R.id.name_main, "field 'name_main'", TextView.class);
    target.top_head = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'top_head'", ImageView.class);
    target.top_sign = Utils.findRequiredViewAsType(source, R.id.top_sign, "field 'top_sign'", ImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.top_name = Utils.findRequiredViewAsType(source, R.id.top_name, "field 'top_name'", TextView.class);
    target.top_bottom_viewll = Utils.findRequiredViewAsType(source, R.id.top_bottom_viewll, "field 'top_bottom_viewll'", LinearLayout.class);
    // Looked up without a class argument, so any view type under this id is accepted and no cast
    // is made.
    target.acnv_vpitem = Utils.findRequiredView(source, R.id.acnv_vpitem, "field 'acnv_vpitem'");
    target.icon1_rl = Utils.findRequiredViewAsType(source, R.id.icon1_rl, "field 'icon1_rl'", RelativeLayout.class);
    target.icon2_rl = Utils.findRequiredViewAsType(source, R.id.icon2_rl, "field 'icon2_rl'", RelativeLayout.class);
    target.icon3_rl = Utils.findRequiredViewAsType(source, R.id.icon3_rl, "field 'icon3_rl'", RelativeLayout.class);
    target.icon4_rl = Utils.findRequiredViewAsType(source, R.id.icon4_rl, "field 'icon4_rl'", RelativeLayout.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", LinearLayout.class);
    target.mineValue = Utils.findRequiredViewAsType(source, R.id.mineValue, "field 'mineValue'", TextView.class);
    target.mineTeamValue = Utils.findRequiredViewAsType(source, R.id.mineTeamValue, "field 'mineTeamValue'", TextView.class);
    target.mineStudentValue = Utils.findRequiredViewAsType(source, R.id.mineStudentValue, "field 'mineStudentValue'", TextView.class);
    target.mineStudentsValue = Utils.findRequiredViewAsType(source, R.id.mineStudentsValue, "field 'mineStudentsValue'", TextView.class);
    target.mineRl = Utils.findRequiredViewAsType(source, R.id.mineRl, "field 'mineRl'", RelativeLayout.class);
    target.mineTeamRl = Utils.findRequiredViewAsType(source, R.id.mineTeamRl, "field 'mineTeamRl'", RelativeLayout.class);
    target.mineStudentRl = Utils.findRequiredViewAsType(source, R.id.mineStudentRl, "field 'mineStudentRl'", RelativeLayout.class);
    target.mineStudentsRl = Utils.findRequiredViewAsType(source, R.id.mineStudentsRl, "field 'mineStudentsRl'", RelativeLayout.class);
    target.mineStudentName = Utils.findRequiredViewAsType(source, R.id.mineStudentName, "field 'mineStudentName'", TextView.class);
    target.mineStudentsName = Utils.findRequiredViewAsType(source, R.id.mineStudentsName, "field 'mineStudentsName'", TextView.class);
    target.mineProfitValue = Utils.findRequiredViewAsType(source, R.id.mineProfitValue, "field 'mineProfitValue'", TextView.class);
    target.mineProfit = Utils.findRequiredViewAsType(source, R.id.mineProfit, "field 'mineProfit'", TextView.class);
    target.mineProfitFromClassValue = Utils.findRequiredViewAsType(source, R.id.mineProfitFromClassValue, "field 'mineProfitFromClassValue'", TextView.class);
    target.mineProfitFromClass = Utils.findRequiredViewAsType(source, R.id.mineProfitFromClass, "field 'mineProfitFromClass'", TextView.class);
    target.mineProfitFromGroupValue = Utils.findRequiredViewAsType(source, R.id.mineProfitFromGroupValue, "field 'mineProfitFromGroupValue'", TextView.class);
    target.mineProfitFromGroup = Utils.findRequiredViewAsType(source, R.id.mineProfitFromGroup, "field 'mineProfitFromGroup'", TextView.class);
    target.mineProfitFromStudentsValue = Utils.findRequiredViewAsType(source, R.id.mineProfitFromStudentsValue, "field 'mineProfitFromStudentsValue'", TextView.class);
    target.mineProfitFromStudents = Utils.findRequiredViewAsType(source, R.id.mineProfitFromStudents, "field 'mineProfitFromStudents'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the fragment into a local first, so the null check and the clearing below act on the
    // same object.
    LuShangChatFragment target = this.target;
    // A second call on the same binding ends here with an exception instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding stops keeping the fragment reachable from
    // the moment unbind starts.
    this.target = null;

    // Every field set in the constructor is reset to null so the fragment stops holding views from
    // a torn-down layout; a field added to the constructor needs a matching line in this list.
    target.fragmentMainImgAdd = null;
    target.search_view = null;
    target.fragmentMainSwipemnuLv = null;
    target.appbar = null;
    target.acnv_new_board = null;
    target.toolbar = null;
    target.head = null;
    target.transition_tv = null;
    target.head_ln = null;
    target.tm_rl = null;
    target.name_main = null;
    target.top_head = null;
    target.top_sign = null;
    target.sign = null;
    target.top_name = null;
    target.top_bottom_viewll = null;
    // Reset like the others even though it was bound as a plain View without a type check.
    target.acnv_vpitem = null;
    target.icon1_rl = null;
    target.icon2_rl = null;
    target.icon3_rl = null;
    target.icon4_rl = null;
    target.sp = null;
    target.mineValue = null;
    target.mineTeamValue = null;
    target.mineStudentValue = null;
    target.mineStudentsValue = null;
    target.mineRl = null;
    target.mineTeamRl = null;
    target.mineStudentRl = null;
    target.mineStudentsRl = null;
    target.mineStudentName = null;
    target.mineStudentsName = null;
    target.mineProfitValue = null;
    target.mineProfit = null;
    target.mineProfitFromClassValue = null;
    target.mineProfitFromClass = null;
    target.mineProfitFromGroupValue = null;
    target.mineProfitFromGroup = null;
    target.mineProfitFromStudentsValue = null;
    target.mineProfitFromStudents = null;
  }
}
