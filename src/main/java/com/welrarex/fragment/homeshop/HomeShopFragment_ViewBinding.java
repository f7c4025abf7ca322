/*
 * Binds the views of HomeShopFragment's layout to its fields and releases them again. The
 * constructor looks up each required view by id in the given root and stores it in the matching
 * target field, cast to that field's type. unbind clears the same fields, so the fragment no
 * longer holds the views. The two methods must be kept in step: a field bound in one must be
 * nulled in the other. unbind may run only once per binding.
 */
package com.welrarex.fragment.homeshop;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CustomSwipeToRefresh;
import com.welrarex.view.EasyBanner;

public class HomeShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private HomeShopFragment target;

  /**
   * Must run on the main thread; source is the inflated root that contains every id used below.
   * Each lookup is required, so a missing id or a view of the wrong class stops binding with an
   * exception rather than leaving a field null.
   */
  @UiThread
  public HomeShopFragment_ViewBinding(HomeShopFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error message if that lookup fails.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", CustomSwipeToRefresh.class);
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mAblTitle = Utils.findRequiredViewAsType(source, R.id.abl_title, "field 'mAblTitle'", AppBarLayout.class);
    // rlRootList takes the CoordinatorLayout with id cdl_root_list.
    target.rlRootList = Utils.findRequiredViewAsType(source, R.id.cdl_root_list, "field 'rlRootList'", CoordinatorLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", EasyBanner.class);
    target.fragmentShopImgShopping = Utils.findRequiredViewAsType(source, R.id.fragment_shop_img_shopping, "field 'fragmentShopImgShopping'", ImageView.class);
    target.tvShoppingNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'tvShoppingNum'", TextView.class);
    target.ivChangeUserType = Utils.findRequiredViewAsType(source, R.id.iv_change_user_type, "field 'ivChangeUserType'", ImageView.class);
    target.messageTotalRewordTv = Utils.findRequiredViewAsType(source, R.id.message_total_reword_tv, "field 'messageTotalRewordTv'", TextView.class);
    target.messageTotalScoresTv = Utils.findRequiredViewAsType(source, R.id.message_total_scores_tv, "field 'messageTotalScoresTv'", TextView.class);
    target.messageTotalVipTv = Utils.findRequiredViewAsType(source, R.id.message_total_vip_tv, "field 'messageTotalVipTv'", TextView.class);
    target.messageTotalFansTv = Utils.findRequiredViewAsType(source, R.id.message_total_fans_tv, "field 'messageTotalFansTv'", TextView.class);
    target.messageNumRewordTv = Utils.findRequiredViewAsType(source, R.id.message_num_reword_tv, "field 'messageNumRewordTv'", TextView.class);
    target.messageNumScoresTv = Utils.findRequiredViewAsType(source, R.id.message_num_scores_tv, "field 'messageNumScoresTv'", TextView.class);
    target.messageNumVipTv = Utils.findRequiredViewAsType(source, R.id.message_num_vip_tv, "field 'messageNumVipTv'", TextView.class);
    target.messageNumFansTv = Utils.findRequiredViewAsType(source, R.id.message_num_fans_tv, "field 'messageNumFansTv'", TextView.class);
    target.rbtnFinance = Utils.findRequiredViewAsType(source, R.id.rbtn_finance, "field 'rbtnFinance'", TextView.class);
    target.rbtnManpower = Utils.findRequiredViewAsType(source, R.id.rbtn_manpower, "field 'rbtnManpower'", TextView.class);
    target.rbtnShop = Utils.findRequiredViewAsType(source, R.id.rbtn_shop, "field 'rbtnShop'", TextView.class);
    target.rbtnOa = Utils.findRequiredViewAsType(source, R.id.rbtn_oa, "field 'rbtnOa'", TextView.class);
    target.rbtnImprove = Utils.findRequiredViewAsType(source, R.id.rbtn_improve, "field 'rbtnImprove'", TextView.class);
    target.messageTotalRewordRl = Utils.findRequiredViewAsType(source, R.id.message_total_reword_rl, "field 'messageTotalRewordRl'", RelativeLayout.class);
    target.messageTotalScoresRl = Utils.findRequiredViewAsType(source, R.id.message_total_scores_rl, "field 'messageTotalScoresRl'", RelativeLayout.class);
    target.messageTotalVipRl = Utils.findRequiredViewAsType(source, R.id.message_total_vip_rl, "field 'messageTotalVipRl'", RelativeLayout.class);
    target.messageTotalFansRl = Utils.findRequiredViewAsType(source, R.id.message_total_fans_rl, "field 'messageTotalFansRl'", RelativeLayout.class);
    target.rlvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.rlv_classify_title, "field 'rlvClassifyTitle'", RecyclerView.class);
    // viewTitleLine and fragmentHomeShopCouponView are looked up without a type, so they are bound
    // as plain View.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.llTitleBtns = Utils.findRequiredViewAsType(source, R.id.ll_title_btns, "field 'llTitleBtns'", LinearLayout.class);
    target.fragmentHomeShopRx = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_rx, "field 'fragmentHomeShopRx'", RecyclerView.class);
    target.fragmentHomeShopCouponTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_coupon_title, "field 'fragmentHomeShopCouponTitle'", LinearLayout.class);
    target.fragmentHomeShopCouponContent = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_coupon_content, "field 'fragmentHomeShopCouponContent'", RelativeLayout.class);
    target.fragmentHomeShopCouponView = Utils.findRequiredView(source, R.id.fragment_home_shop_coupon_view, "field 'fragmentHomeShopCouponView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopFragment target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means this binding no longer keeps the
    // fragment reachable.
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the fragment keeps no views
    // after unbind.
    target.rlvContent = null;
    target.mLlRoot = null;
    target.mSrlRefresh = null;
    target.mHeadTitle = null;
    target.mAblTitle = null;
    target.rlRootList = null;
    target.banner = null;
    target.fragmentShopImgShopping = null;
    target.tvShoppingNum = null;
    target.ivChangeUserType = null;
    target.messageTotalRewordTv = null;
    target.messageTotalScoresTv = null;
    target.messageTotalVipTv = null;
    target.messageTotalFansTv = null;
    target.messageNumRewordTv = null;
    target.messageNumScoresTv = null;
    target.messageNumVipTv = null;
    target.messageNumFansTv = null;
    target.rbtnFinance = null;
    target.rbtnManpower = null;
    target.rbtnShop = null;
    target.rbtnOa = null;
    target.rbtnImprove = null;
    target.messageTotalRewordRl = null;
    target.messageTotalScoresRl = null;
    target.messageTotalVipRl = null;
    target.messageTotalFansRl = null;
    target.rlvClassifyTitle = null;
    target.viewTitleLine = null;
    target.llTitleBtns = null;
    target.fragmentHomeShopRx = null;
    target.fragmentHomeShopCouponTitle = null;
    target.fragmentHomeShopCouponContent = null;
    target.fragmentHomeShopCouponView = null;
  }
}
