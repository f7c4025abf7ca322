/*
 * Binds each @BindView field of QueryLogisticsActivity to its layout view and releases those
 * fields again. The one-argument constructor looks the views up under the activity window's decor
 * view. The two-argument constructor looks them up under any given root. unbind nulls every field
 * and the stored target so the views can be released.
 */
package com.welrarex.activity.shop.querylogistica;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class QueryLogisticsActivity_ViewBinding implements Unbinder {
  private QueryLogisticsActivity target;

  public QueryLogisticsActivity_ViewBinding(QueryLogisticsActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public QueryLogisticsActivity_ViewBinding(QueryLogisticsActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class; the quoted field name appears in that error.
    target.activityQuerylogisticsImgCover = Utils.findRequiredViewAsType(source, R.id.activity_querylogistics_img_cover, "field 'activityQuerylogisticsImgCover'", ImageView.class);
    target.activityQuerylogisticsCompany = Utils.findRequiredViewAsType(source, R.id.activity_querylogistics_company, "field 'activityQuerylogisticsCompany'", TextView.class);
    target.activityQuerylogisticsCode = Utils.findRequiredViewAsType(source, R.id.activity_querylogistics_code, "field 'activityQuerylogisticsCode'", TextView.class);
    target.activityQuerylogisticsTel = Utils.findRequiredViewAsType(source, R.id.activity_querylogistics_tel, "field 'activityQuerylogisticsTel'", TextView.class);
    target.activityQuerylogisticsNumber = Utils.findRequiredViewAsType(source, R.id.activity_querylogistics_number, "field 'activityQuerylogisticsNumber'", TextView.class);
    target.rlvLogistics = Utils.findRequiredViewAsType(source, R.id.rlv_logistics, "field 'rlvLogistics'", RecyclerView.class);
    target.tvCourierIcon = Utils.findRequiredViewAsType(source, R.id.tv_courier_icon, "field 'tvCourierIcon'", ImageView.class);
    target.tvCourierName = Utils.findRequiredViewAsType(source, R.id.tv_courier_name, "field 'tvCourierName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ivCourierPhone = Utils.findRequiredViewAsType(source, R.id.iv_courier_phone, "field 'ivCourierPhone'", ImageView.class);
    target.rlCourier = Utils.findRequiredViewAsType(source, R.id.rl_courier, "field 'rlCourier'", RelativeLayout.class);
    target.flQuerylogNull = Utils.findRequiredViewAsType(source, R.id.fl_querylog_null, "field 'flQuerylogNull'", FrameLayout.class);
    // lineCourier is declared as a plain View, so it needs no type check.
    target.lineCourier = Utils.findRequiredView(source, R.id.line_courier, "field 'lineCourier'");
  }

  @Override
  public void unbind() {
    QueryLogisticsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityQuerylogisticsImgCover = null;
    target.activityQuerylogisticsCompany = null;
    target.activityQuerylogisticsCode = null;
    target.activityQuerylogisticsTel = null;
    target.activityQuerylogisticsNumber = null;
    target.rlvLogistics = null;
    target.tvCourierIcon = null;
    target.tvCourierName = null;
    target.ivArrow = null;
    target.ivCourierPhone = null;
    target.rlCourier = null;
    target.flQuerylogNull = null;
    target.lineCourier = null;
  }
}
