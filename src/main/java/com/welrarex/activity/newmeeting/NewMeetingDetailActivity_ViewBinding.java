/*
 * Binds 31 view fields of the meeting detail activity to views in its layout and releases them in
 * unbind. Each lookup uses findRequiredViewAsType, so the layout must contain every id with a
 * matching view class, or binding fails at creation. Three inputs are EditText (place,
 * introduction, duration), so those fields are editable. The others are text labels, containers,
 * image buttons, two recycler lists and a ScrollView. unbind nulls the same 31 fields in the same
 * order and may only be called once. Renaming a field or changing its type in the activity means
 * changing the matching line here and in unbind.
 */
package com.welrarex.activity.newmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewMeetingDetailActivity_ViewBinding implements Unbinder {
  private NewMeetingDetailActivity target;

  public NewMeetingDetailActivity_ViewBinding(NewMeetingDetailActivity target) {
    // Without a given root, lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewMeetingDetailActivity_ViewBinding(NewMeetingDetailActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;

    // The quoted "field '…'" text appears only in the error raised when a view is missing or of
    // the wrong class.
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.meetingtimevalue = Utils.findRequiredViewAsType(source, R.id.meetingtimevalue, "field 'meetingtimevalue'", TextView.class);
    target.meetingtime = Utils.findRequiredViewAsType(source, R.id.meetingtime, "field 'meetingtime'", RelativeLayout.class);
    // Bound as an EditText rather than a TextView, so the activity reads typed input from it.
    target.meetingplacevalue = Utils.findRequiredViewAsType(source, R.id.meetingplacevalue, "field 'meetingplacevalue'", EditText.class);
    target.meetinglocation = Utils.findRequiredViewAsType(source, R.id.meetinglocation, "field 'meetinglocation'", RelativeLayout.class);
    target.meetinglocationvalue = Utils.findRequiredViewAsType(source, R.id.meetinglocationvalue, "field 'meetinglocationvalue'", TextView.class);
    target.meetingpresenter = Utils.findRequiredViewAsType(source, R.id.meetingpresenter, "field 'meetingpresenter'", RelativeLayout.class);
    target.meetingpresentervalue = Utils.findRequiredViewAsType(source, R.id.meetingpresentervalue, "field 'meetingpresentervalue'", TextView.class);
    target.meetingjoiner = Utils.findRequiredViewAsType(source, R.id.meetingjoiner, "field 'meetingjoiner'", RelativeLayout.class);
    target.meetingjoinervalue = Utils.findRequiredViewAsType(source, R.id.meetingjoinervalue, "field 'meetingjoinervalue'", TextView.class);
    target.meetingintroductionvalue = Utils.findRequiredViewAsType(source, R.id.meetingintroductionvalue, "field 'meetingintroductionvalue'", EditText.class);
    // The header's right-hand image view.
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.updatePPT = Utils.findRequiredViewAsType(source, R.id.updatePPT, "field 'updatePPT'", RelativeLayout.class);
    target.choosePPT = Utils.findRequiredViewAsType(source, R.id.choosePPT, "field 'choosePPT'", TextView.class);
    target.pptSubmit = Utils.findRequiredViewAsType(source, R.id.pptSubmit, "field 'pptSubmit'", TextView.class);
    // Two separate RecyclerViews, one for PPT items and one for videos, each needing its own
    // adapter in the activity.
    target.pptRcy = Utils.findRequiredViewAsType(source, R.id.pptRcy, "field 'pptRcy'", RecyclerView.class);
    target.videoRcy = Utils.findRequiredViewAsType(source, R.id.videoRcy, "field 'videoRcy'", RecyclerView.class);
    target.submitMeetingRl = Utils.findRequiredViewAsType(source, R.id.submitMeetingRl, "field 'submitMeetingRl'", RelativeLayout.class);
    target.submitMeeting = Utils.findRequiredViewAsType(source, R.id.submitMeeting, "field 'submitMeeting'", TextView.class);
    target.summaryRl = Utils.findRequiredViewAsType(source, R.id.summaryRl, "field 'summaryRl'", RelativeLayout.class);
    target.addSummaryRl = Utils.findRequiredViewAsType(source, R.id.addSummaryRl, "field 'addSummaryRl'", RelativeLayout.class);
    target.addSummary = Utils.findRequiredViewAsType(source, R.id.addSummary, "field 'addSummary'", TextView.class);
    target.summaryvalue = Utils.findRequiredViewAsType(source, R.id.summaryvalue, "field 'summaryvalue'", TextView.class);
    target.sign_layout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'sign_layout'", RelativeLayout.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    target.location_text = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'location_text'", TextView.class);
    // Duration is an editable input, like place and introduction.
    target.meetingdurvalue = Utils.findRequiredViewAsType(source, R.id.meetingdurvalue, "field 'meetingdurvalue'", EditText.class);
    target.summaryTextRl = Utils.findRequiredViewAsType(source, R.id.summaryTextRl, "field 'summaryTextRl'", RelativeLayout.class);
    // The enclosing ScrollView is bound, so the activity can control scrolling directly.
    target.scl = Utils.findRequiredViewAsType(source, R.id.scl, "field 'scl'", ScrollView.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.videoText, "field 'videoText'", TextView.class);
  }

  /**
   * Clears every bound field so the activity no longer holds references to its views after
   * teardown.
   */
  @Override
  public void unbind() {
    NewMeetingDetailActivity target = this.target;
    // Nulling target here makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_personhome_tv_nickname = null;
    target.meetingtimevalue = null;
    target.meetingtime = null;
    target.meetingplacevalue = null;
    target.meetinglocation = null;
    target.meetinglocationvalue = null;
    target.meetingpresenter = null;
    target.meetingpresentervalue = null;
    target.meetingjoiner = null;
    target.meetingjoinervalue = null;
    target.meetingintroductionvalue = null;
    target.head_right = null;
    target.updatePPT = null;
    target.choosePPT = null;
    target.pptSubmit = null;
    target.pptRcy = null;
    target.videoRcy = null;
    target.submitMeetingRl = null;
    target.submitMeeting = null;
    target.summaryRl = null;
    target.addSummaryRl = null;
    target.addSummary = null;
    target.summaryvalue = null;
    target.sign_layout = null;
    target.sign = null;
    target.refresh = null;
    target.location_text = null;
    target.meetingdurvalue = null;
    target.summaryTextRl = null;
    target.scl = null;
    target.videoText = null;
  }
}
