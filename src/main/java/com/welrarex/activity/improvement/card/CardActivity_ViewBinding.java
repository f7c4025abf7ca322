/*
 * Connects CardActivity's @BindView fields to views under a root view, and unbind clears them
 * again. The one-argument constructor uses the activity window's decor view as the root. Each
 * lookup matches a field to its layout id and expected type.
 */
package com.welrarex.activity.improvement.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.TouchButton;
import com.welrarex.view.cardview.CardSlidePanel;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  public CardActivity_ViewBinding(CardActivity target) {
    // Searches from the window's decor view, so a view anywhere in the window can be found, not
    // only one inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CardActivity_ViewBinding(CardActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type; the quoted text names the field in that error.
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TouchButton.class);
    target.activityImproveAppraisalImgAvatar = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_img_avatar, "field 'activityImproveAppraisalImgAvatar'", CircleImageView.class);
    target.activityImproveAppraisalTvStaydispose = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_staydispose, "field 'activityImproveAppraisalTvStaydispose'", TextView.class);
    target.activityImproveAppraisalTvDate = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_date, "field 'activityImproveAppraisalTvDate'", TextView.class);
    target.activityImproveAppraisalCv = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_cv, "field 'activityImproveAppraisalCv'", CardView.class);
    target.activityImproveAppraisalTvNo = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_no, "field 'activityImproveAppraisalTvNo'", TextView.class);
    target.activityImproveAppraisalTvYes = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_yes, "field 'activityImproveAppraisalTvYes'", TextView.class);
    target.cardBottomLayout = Utils.findRequiredViewAsType(source, R.id.card_bottom_layout, "field 'cardBottomLayout'", LinearLayout.class);
    target.imageSlidePanel = Utils.findRequiredViewAsType(source, R.id.image_slide_panel, "field 'imageSlidePanel'", CardSlidePanel.class);
  }

  @Override
  public void unbind() {
    CardActivity target = this.target;
    // A second unbind fails with IllegalStateException, because the first call sets target to null
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's hold on the views; any field read after unbinding
    // gets null.
    target.headRight = null;
    target.activityImproveAppraisalImgAvatar = null;
    target.activityImproveAppraisalTvStaydispose = null;
    target.activityImproveAppraisalTvDate = null;
    target.activityImproveAppraisalCv = null;
    target.activityImproveAppraisalTvNo = null;
    target.activityImproveAppraisalTvYes = null;
    target.cardBottomLayout = null;
    target.imageSlidePanel = null;
  }
}
