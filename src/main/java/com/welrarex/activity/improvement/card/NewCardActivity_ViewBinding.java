/*
 * Connects each @BindView field of NewCardActivity to its view in the layout, and releases the
 * fields again. The two-argument constructor looks up every id under source with ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type. The layout
 * must therefore contain all of these ids before the activity uses any field. unbind nulls the
 * same fields and the stored target, so it can succeed only once per binding.
 */
package com.welrarex.activity.improvement.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.TouchButton;
import com.welrarex.view.flingswipe.SwipeFlingAdapterView;

public class NewCardActivity_ViewBinding implements Unbinder {
    private NewCardActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public NewCardActivity_ViewBinding(NewCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each quoted field-name string is what the lookup reports in its error when the id cannot be
     * matched to a view of the right type.
     */
    public NewCardActivity_ViewBinding(NewCardActivity target, View source) {
        this.target = target;

        target.activityNewCardView = Utils.findRequiredViewAsType(source, R.id.activity_new_card_view, "field 'activityNewCardView'", SwipeFlingAdapterView.class);
        target.activityNewCardLayoutNo = Utils.findRequiredViewAsType(source, R.id.activity_new_card_layout_no, "field 'activityNewCardLayoutNo'", LinearLayout.class);
        target.activityNewCardLayoutYes = Utils.findRequiredViewAsType(source, R.id.activity_new_card_layout_yes, "field 'activityNewCardLayoutYes'", LinearLayout.class);
        target.activityNewCardImgAvatar = Utils.findRequiredViewAsType(source, R.id.activity_new_card_img_avatar, "field 'activityNewCardImgAvatar'", CircleImageView.class);
        target.activityNewCardTvNickname = Utils.findRequiredViewAsType(source, R.id.activity_new_card_tv_nickname, "field 'activityNewCardTvNickname'", TextView.class);
        target.activityNewCardTvStaydispose = Utils.findRequiredViewAsType(source, R.id.activity_new_card_tv_staydispose, "field 'activityNewCardTvStaydispose'", TextView.class);
        target.activityNewCardTvDate = Utils.findRequiredViewAsType(source, R.id.activity_new_card_tv_date, "field 'activityNewCardTvDate'", TextView.class);
        target.activityNewCardRel = Utils.findRequiredViewAsType(source, R.id.activity_new_card_rel, "field 'activityNewCardRel'", RelativeLayout.class);
        target.activityNewCardTvNo = Utils.findRequiredViewAsType(source, R.id.activity_new_card_tv_no, "field 'activityNewCardTvNo'", TextView.class);
        target.activityNewCardYes = Utils.findRequiredViewAsType(source, R.id.activity_new_card_yes, "field 'activityNewCardYes'", TextView.class);
        target.activiyNewCardLayoutContent = Utils.findRequiredViewAsType(source, R.id.activiy_new_card_layout_content, "field 'activiyNewCardLayoutContent'", LinearLayout.class);
        // activity_null_img is bound as a TextView, so the layout view with that id must be a
        // TextView or a subclass of it.
        target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
        target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
        target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
        target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TouchButton.class);
        target.activityNewCardTvAverage = Utils.findRequiredViewAsType(source, R.id.activity_new_card_tv_average, "field 'activityNewCardTvAverage'", TextView.class);
        target.activityNewCardImgNo = Utils.findRequiredViewAsType(source, R.id.activity_new_card_img_no, "field 'activityNewCardImgNo'", ImageView.class);
        target.activityNewCardImgYes = Utils.findRequiredViewAsType(source, R.id.activity_new_card_img_yes, "field 'activityNewCardImgYes'", ImageView.class);
        target.activityNewCardTvVoteNumber = Utils.findRequiredViewAsType(source, R.id.activity_new_card_tv_vote_number, "field 'activityNewCardTvVoteNumber'", TextView.class);
        target.activityNewCardTvPassNumber = Utils.findRequiredViewAsType(source, R.id.activity_new_card_tv_pass_number, "field 'activityNewCardTvPassNumber'", TextView.class);
        target.activityNewCardLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_card_layout, "field 'activityNewCardLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws IllegalStateException.
        NewCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views. Any new @BindView
        // field in NewCardActivity needs a matching lookup in the constructor and a reset here.
        target.activityNewCardView = null;
        target.activityNewCardLayoutNo = null;
        target.activityNewCardLayoutYes = null;
        target.activityNewCardImgAvatar = null;
        target.activityNewCardTvNickname = null;
        target.activityNewCardTvStaydispose = null;
        target.activityNewCardTvDate = null;
        target.activityNewCardRel = null;
        target.activityNewCardTvNo = null;
        target.activityNewCardYes = null;
        target.activiyNewCardLayoutContent = null;
        target.activityNullImg = null;
        target.activityNullTv = null;
        target.activityNullRel = null;
        target.headRight = null;
        target.activityNewCardTvAverage = null;
        target.activityNewCardImgNo = null;
        target.activityNewCardImgYes = null;
        target.activityNewCardTvVoteNumber = null;
        target.activityNewCardTvPassNumber = null;
        target.activityNewCardLayout = null;
    }
}
