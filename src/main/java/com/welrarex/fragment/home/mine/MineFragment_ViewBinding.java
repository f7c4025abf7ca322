/*
 * Binds and releases MineFragment's view fields. The constructor looks up each id in the source
 * view and writes the typed view straight into the fragment's package-private fields, which only
 * works because both classes share a package. unbind nulls the same fields so the fragment keeps
 * no view references once the layout is gone. It may run only once per binding.
 */
package com.welrarex.fragment.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.google.android.material.appbar.AppBarLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks this binding as cleared.
   */
  private MineFragment target;

  /**
   * Every lookup is required: a missing id or a view of another type raises an exception whose
   * message names the field. A layout change that drops or retypes a view therefore fails here at
   * bind time rather than at first use.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Lines follow the field declarations; each @BindView field added to MineFragment needs a
    // matching line here and in unbind.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.acnv_new_board = Utils.findRequiredViewAsType(source, R.id.acnv_new_board, "field 'acnv_new_board'", RelativeLayout.class);
    target.fragmentMainImgAdd = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'fragmentMainImgAdd'", ImageView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.head_right_search, "field 'search_view'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardValue = Utils.findRequiredViewAsType(source, R.id.cardValue, "field 'cardValue'", TextView.class);
    target.scoreValue = Utils.findRequiredViewAsType(source, R.id.scoreValue, "field 'scoreValue'", TextView.class);
    target.cardRl = Utils.findRequiredViewAsType(source, R.id.cardRl, "field 'cardRl'", RelativeLayout.class);
    target.scoreRl = Utils.findRequiredViewAsType(source, R.id.scoreRl, "field 'scoreRl'", RelativeLayout.class);
    target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
    target.couponRl = Utils.findRequiredViewAsType(source, R.id.couponRl, "field 'couponRl'", RelativeLayout.class);
    target.tobo_member = Utils.findRequiredViewAsType(source, R.id.tobo_member, "field 'tobo_member'", ImageView.class);
    target.notice_text = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'notice_text'", TextView.class);
    target.ordinary = Utils.findRequiredViewAsType(source, R.id.ordinary, "field 'ordinary'", LinearLayout.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", LinearLayout.class);
    target.mineValue = Utils.findRequiredViewAsType(source, R.id.mineValue, "field 'mineValue'", TextView.class);
    target.mineTeamValue = Utils.findRequiredViewAsType(source, R.id.mineTeamValue, "field 'mineTeamValue'", TextView.class);
    target.mineStudentValue = Utils.findRequiredViewAsType(source, R.id.mineStudentValue, "field 'mineStudentValue'", TextView.class);
    target.mineStudentsValue = Utils.findRequiredViewAsType(source, R.id.mineStudentsValue, "field 'mineStudentsValue'", TextView.class);
    target.mineRl = Utils.findRequiredViewAsType(source, R.id.mineRl, "field 'mineRl'", RelativeLayout.class);
    target.mineTeamRl = Utils.findRequiredViewAsType(source, R.id.mineTeamRl, "field 'mineTeamRl'", RelativeLayout.class);
    target.mineStudentRl = Utils.findRequiredViewAsType(source, R.id.mineStudentRl, "field 'mineStudentRl'", RelativeLayout.class);
    target.mineStudentsRl = Utils.findRequiredViewAsType(source, R.id.mineStudentsRl, "field 'mineStudentsRl'", RelativeLayout.class);
    target.memberRl = Utils.findRequiredViewAsType(source, R.id.memberRl, "field 'memberRl'", RelativeLayout.class);
    target.mineVp = Utils.findRequiredViewAsType(source, R.id.mineVp, "field 'mineVp'", ViewPager.class);
    target.mineStudentName = Utils.findRequiredViewAsType(source, R.id.mineStudentName, "field 'mineStudentName'", TextView.class);
    target.mineStudentsName = Utils.findRequiredViewAsType(source, R.id.mineStudentsName, "field 'mineStudentsName'", TextView.class);
    target.yydq = Utils.findRequiredViewAsType(source, R.id.yydq, "field 'yydq'", RelativeLayout.class);
    target.mydoc = Utils.findRequiredViewAsType(source, R.id.mydoc, "field 'mydoc'", RelativeLayout.class);
    target.appimp = Utils.findRequiredViewAsType(source, R.id.appimp, "field 'appimp'", RelativeLayout.class);
    target.mysetting = Utils.findRequiredViewAsType(source, R.id.mysetting, "field 'mysetting'", RelativeLayout.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
  }

  /**
   * Detaches this binding from the fragment and clears every bound view field.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops referring to the fragment.
    this.target = null;

    // Nulling every view lets the old layout be released; from here on, fragment code reading
    // these fields sees null until a new binding is made.
    target.appbar = null;
    target.acnv_new_board = null;
    target.fragmentMainImgAdd = null;
    target.search_view = null;
    target.head = null;
    target.name = null;
    target.cardValue = null;
    target.scoreValue = null;
    target.cardRl = null;
    target.scoreRl = null;
    target.couponValue = null;
    target.couponRl = null;
    target.tobo_member = null;
    target.notice_text = null;
    target.ordinary = null;
    target.sp = null;
    target.mineValue = null;
    target.mineTeamValue = null;
    target.mineStudentValue = null;
    target.mineStudentsValue = null;
    target.mineRl = null;
    target.mineTeamRl = null;
    target.mineStudentRl = null;
    target.mineStudentsRl = null;
    target.memberRl = null;
    target.mineVp = null;
    target.mineStudentName = null;
    target.mineStudentsName = null;
    target.yydq = null;
    target.mydoc = null;
    target.appimp = null;
    target.mysetting = null;
    target.sign = null;
  }
}
