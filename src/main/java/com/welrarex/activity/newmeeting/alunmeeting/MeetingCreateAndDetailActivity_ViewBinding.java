/*
 * Wires the view fields of MeetingCreateAndDetailActivity to views in its inflated layout, and
 * later clears them, through ButterKnife's Unbinder contract. The two-argument constructor
 * resolves every field by resource id under a root view and fails fast if any required view is
 * absent or of another type. The one-argument form uses the activity's window decor view as that
 * root. unbind reverses the work once: it drops the stored activity and nulls every field it set.
 * The binding must be made after the layout is in place, and unbound no more than once.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MeetingCreateAndDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private MeetingCreateAndDetailActivity target;

  /**
   * Searches the whole window, so the content view must already be set; otherwise the required
   * lookups below throw.
   */
  @UiThread
  public MeetingCreateAndDetailActivity_ViewBinding(MeetingCreateAndDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call looks up the id under source, casts it to the given class and
   * throws IllegalStateException naming the quoted field when the view is missing or of the wrong
   * type, so a layout change surfaces at bind time rather than as a later null.
   */
  @UiThread
  public MeetingCreateAndDetailActivity_ViewBinding(MeetingCreateAndDetailActivity target,
      View source) {
    this.target = target;

    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.meetingtimevalue = Utils.findRequiredViewAsType(source, R.id.meetingtimevalue, "field 'meetingtimevalue'", TextView.class);
    target.meetingtime = Utils.findRequiredViewAsType(source, R.id.meetingtime, "field 'meetingtime'", RelativeLayout.class);
    target.meetingplacevalue = Utils.findRequiredViewAsType(source, R.id.meetingplacevalue, "field 'meetingplacevalue'", EditText.class);
    target.meetinglocation = Utils.findRequiredViewAsType(source, R.id.meetinglocation, "field 'meetinglocation'", RelativeLayout.class);
    target.meetinglocationvalue = Utils.findRequiredViewAsType(source, R.id.meetinglocationvalue, "field 'meetinglocationvalue'", TextView.class);
    target.meetingpresenter = Utils.findRequiredViewAsType(source, R.id.meetingpresenter, "field 'meetingpresenter'", RelativeLayout.class);
    target.meetingpresentervalue = Utils.findRequiredViewAsType(source, R.id.meetingpresentervalue, "field 'meetingpresentervalue'", TextView.class);
    target.meetingjoiner = Utils.findRequiredViewAsType(source, R.id.meetingjoiner, "field 'meetingjoiner'", RelativeLayout.class);
    target.meetingjoinervalue = Utils.findRequiredViewAsType(source, R.id.meetingjoinervalue, "field 'meetingjoinervalue'", TextView.class);
    target.meetingintroductionvalue = Utils.findRequiredViewAsType(source, R.id.meetingintroductionvalue, "field 'meetingintroductionvalue'", EditText.class);
    // head_right is bound as an ImageView on this screen, so the view with this id in this layout
    // must be an ImageView or the type check fails.
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.sign_layout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'sign_layout'", RelativeLayout.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    target.location_text = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'location_text'", TextView.class);
    target.meetingdurvalue = Utils.findRequiredViewAsType(source, R.id.meetingdurvalue, "field 'meetingdurvalue'", EditText.class);
    target.joinerRcy = Utils.findRequiredViewAsType(source, R.id.joinerRcy, "field 'joinerRcy'", RecyclerView.class);
    target.meetingca = Utils.findRequiredViewAsType(source, R.id.meetingca, "field 'meetingca'", RelativeLayout.class);
    target.meetingcavalue = Utils.findRequiredViewAsType(source, R.id.meetingcavalue, "field 'meetingcavalue'", TextView.class);
    target.meeting_themevalue = Utils.findRequiredViewAsType(source, R.id.meeting_themevalue, "field 'meeting_themevalue'", EditText.class);
    target.meetinglog_checkbox = Utils.findRequiredViewAsType(source, R.id.meetinglog_checkbox, "field 'meetinglog_checkbox'", CheckBox.class);
    target.sign_out_checkbox = Utils.findRequiredViewAsType(source, R.id.sign_out_checkbox, "field 'sign_out_checkbox'", CheckBox.class);
    // Field and id names differ here: submitMeeting is filled from the view whose id is
    // subMeeting.
    target.submitMeeting = Utils.findRequiredViewAsType(source, R.id.subMeeting, "field 'submitMeeting'", TextView.class);
    target.scl = Utils.findRequiredViewAsType(source, R.id.scl, "field 'scl'", ScrollView.class);
    target.meetingshapevalue = Utils.findRequiredViewAsType(source, R.id.meetingshapevalue, "field 'meetingshapevalue'", TextView.class);
    target.meetingshape = Utils.findRequiredViewAsType(source, R.id.meetingshape, "field 'meetingshape'", RelativeLayout.class);
    target.sign_timedurvalue = Utils.findRequiredViewAsType(source, R.id.sign_timedurvalue, "field 'sign_timedurvalue'", EditText.class);
  }

  /**
   * Subclasses that override this must call super, since this is where the activity's view
   * references are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeetingCreateAndDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind fail at the check above, while the
    // field nulling below still runs on the local copy.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view tree; this list
    // mirrors the constructor's assignments and must be kept in step whenever a binding is added
    // or removed.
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
    target.sign_layout = null;
    target.sign = null;
    target.refresh = null;
    target.location_text = null;
    target.meetingdurvalue = null;
    target.joinerRcy = null;
    target.meetingca = null;
    target.meetingcavalue = null;
    target.meeting_themevalue = null;
    target.meetinglog_checkbox = null;
    target.sign_out_checkbox = null;
    target.submitMeeting = null;
    target.scl = null;
    target.meetingshapevalue = null;
    target.meetingshape = null;
    target.sign_timedurvalue = null;
  }
}
