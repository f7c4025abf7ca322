/*
 * Connects AfterSaleServiceActivity's @BindView fields and its back-button click handler to views
 * in the layout, and undoes both in unbind. Views are looked up in the activity window's decor
 * view by default, or in a supplied source view.
 */
package com.welrarex.activity.machine.activity.aftersale_service;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AfterSaleServiceActivity_ViewBinding implements Unbinder {
  private AfterSaleServiceActivity target;

  /**
   * Holds the back button so that unbind can remove its click listener.
   */
  private View view2131232481;

  @UiThread
  public AfterSaleServiceActivity_ViewBinding(AfterSaleServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleServiceActivity_ViewBinding(final AfterSaleServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_aftersale, "field 'ivBackAftersale' and method 'onViewClicked'");
    target.ivBackAftersale = Utils.castView(view, R.id.iv_back_aftersale, "field 'ivBackAftersale'", ImageView.class);
    view2131232481 = view;
    // Passes each click to onViewClicked, with ButterKnife's debouncing of rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectGoods = Utils.findRequiredViewAsType(source, R.id.tv_select_goods, "field 'tvSelectGoods'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.tvUploadPic = Utils.findRequiredViewAsType(source, R.id.tv_upload_pic, "field 'tvUploadPic'", TextView.class);
    target.ivDottedLeft = Utils.findRequiredViewAsType(source, R.id.iv_dotted_left, "field 'ivDottedLeft'", ImageView.class);
    target.ivDottedRight = Utils.findRequiredViewAsType(source, R.id.iv_dotted_right, "field 'ivDottedRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleServiceActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackAftersale = null;
    target.tvSelectGoods = null;
    target.tvSaleType = null;
    target.tvUploadPic = null;
    target.ivDottedLeft = null;
    target.ivDottedRight = null;

    // Removing the listener drops the view's reference back to the activity.
    view2131232481.setOnClickListener(null);
    view2131232481 = null;
  }
}
