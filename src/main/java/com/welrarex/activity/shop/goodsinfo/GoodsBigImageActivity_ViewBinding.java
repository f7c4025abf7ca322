/*
 * Fills the activity's annotated view fields with the views found by id in its layout, and clears
 * them again on unbind. Each field is looked up once, when the binding is constructed, and cast to
 * the declared widget type.
 */
package com.welrarex.activity.shop.goodsinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class GoodsBigImageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind.
   */
  private GoodsBigImageActivity target;

  /**
   * Searches the window's decor view, which holds the activity's whole content tree.
   */
  public GoodsBigImageActivity_ViewBinding(GoodsBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is of another type, and the message names
   * the field. A layout change that drops one of these ids therefore fails at bind time, not
   * later.
   */
  public GoodsBigImageActivity_ViewBinding(GoodsBigImageActivity target, View source) {
    this.target = target;

    target.actExaminebigimageRelBack = Utils.findRequiredViewAsType(source, R.id.act_examinebigimage_rel_back, "field 'actExaminebigimageRelBack'", RelativeLayout.class);
    target.actExaminebigimageTvNumber = Utils.findRequiredViewAsType(source, R.id.act_examinebigimage_tv_number, "field 'actExaminebigimageTvNumber'", TextView.class);
    target.actExaminedigimageVp = Utils.findRequiredViewAsType(source, R.id.act_examinedigimage_vp, "field 'actExaminedigimageVp'", ViewPager.class);
    target.bottom_dealRl = Utils.findRequiredViewAsType(source, R.id.bottom_dealRl, "field 'bottom_dealRl'", RelativeLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.watch_big = Utils.findRequiredViewAsType(source, R.id.watch_big, "field 'watch_big'", RelativeLayout.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
  }

  /**
   * Can be used only once: target is nulled first, so a second call throws IllegalStateException.
   * The view fields are then set to null so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    GoodsBigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actExaminebigimageRelBack = null;
    target.actExaminebigimageTvNumber = null;
    target.actExaminedigimageVp = null;
    target.bottom_dealRl = null;
    target.detail = null;
    target.more = null;
    target.watch_big = null;
    target.progress_text = null;
    target.cancel = null;
  }
}
