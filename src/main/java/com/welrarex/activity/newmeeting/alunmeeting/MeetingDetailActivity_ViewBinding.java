/*
 * Connects the view fields of MeetingDetailActivity to its layout and releases them afterwards,
 * following ButterKnife's Unbinder contract. The constructor that takes a source view resolves
 * each field by resource id under that root and fails on the first missing or mistyped view. The
 * single-argument constructor passes the activity's window decor view as the root. unbind may run
 * once: it forgets the activity and sets back to null each field the constructor assigned. Binding
 * has to come after the activity's layout is set.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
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

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how a repeated unbind is detected.
   */
  private MeetingDetailActivity target;

  /**
   * Uses the full window hierarchy as the search root, so any id in the activity's content view
   * can be found.
   */
  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For every field, findRequiredViewAsType finds the view with that id beneath source, casts it
   * to the given class and throws IllegalStateException carrying the quoted field description if
   * the view is absent or of another type.
   */
  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target, View source) {
    this.target = target;

    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.meetingtimevalue = Utils.findRequiredViewAsType(source, R.id.meetingtimevalue, "field 'meetingtimevalue'", TextView.class);
    target.meetingtime = Utils.findRequiredViewAsType(source, R.id.meetingtime, "field 'meetingtime'", RelativeLayout.class);
    target.meetingplacevalue = Utils.findRequiredViewAsType(source, R.id.meetingplacevalue, "field 'meetingplacevalue'", EditText.class);
    target.meetingjoiner = Utils.findRequiredViewAsType(source, R.id.meetingjoiner, "field 'meetingjoiner'", RelativeLayout.class);
    target.meetingjoinervalue = Utils.findRequiredViewAsType(source, R.id.meetingjoinervalue, "field 'meetingjoinervalue'", TextView.class);
    target.meetingintroductionvalue = Utils.findRequiredViewAsType(source, R.id.meetingintroductionvalue, "field 'meetingintroductionvalue'", EditText.class);
    // head_right is typed as a TextView on this screen, unlike the ImageView binding of the same
    // id on the create screen, so each layout must supply the matching widget type.
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.joinerRcy = Utils.findRequiredViewAsType(source, R.id.joinerRcy, "field 'joinerRcy'", RecyclerView.class);
    target.meetingca = Utils.findRequiredViewAsType(source, R.id.meetingca, "field 'meetingca'", RelativeLayout.class);
    target.meetingcavalue = Utils.findRequiredViewAsType(source, R.id.meetingcavalue, "field 'meetingcavalue'", TextView.class);
    target.meetingshapevalue = Utils.findRequiredViewAsType(source, R.id.meetingshapevalue, "field 'meetingshapevalue'", TextView.class);
    target.meeting_themevalue = Utils.findRequiredViewAsType(source, R.id.meeting_themevalue, "field 'meeting_themevalue'", EditText.class);
    target.scl = Utils.findRequiredViewAsType(source, R.id.scl, "field 'scl'", ScrollView.class);
    target.addJournal = Utils.findRequiredViewAsType(source, R.id.addJournal, "field 'addJournal'", RelativeLayout.class);
    target.addJournalvalue = Utils.findRequiredViewAsType(source, R.id.addJournalvalue, "field 'addJournalvalue'", TextView.class);
    target.meetingsummary_rl = Utils.findRequiredViewAsType(source, R.id.meetingsummary_rl, "field 'meetingsummary_rl'", RelativeLayout.class);
    target.meetingisummaryvalue = Utils.findRequiredViewAsType(source, R.id.meetingisummaryvalue, "field 'meetingisummaryvalue'", EditText.class);
    target.meeting_decisionRcy = Utils.findRequiredViewAsType(source, R.id.meeting_decisionRcy, "field 'meeting_decisionRcy'", RecyclerView.class);
    target.summaryDetail = Utils.findRequiredViewAsType(source, R.id.summaryDetail, "field 'summaryDetail'", RelativeLayout.class);
    // subMeeting is a RelativeLayout here, and its label and icon are bound separately as
    // subMeetingText and subMeetingIcon.
    target.subMeeting = Utils.findRequiredViewAsType(source, R.id.subMeeting, "field 'subMeeting'", RelativeLayout.class);
    target.subMeetingText = Utils.findRequiredViewAsType(source, R.id.subMeetingText, "field 'subMeetingText'", TextView.class);
    target.subMeetingIcon = Utils.findRequiredViewAsType(source, R.id.subMeetingIcon, "field 'subMeetingIcon'", ImageView.class);
    target.reviewCount = Utils.findRequiredViewAsType(source, R.id.reviewCount, "field 'reviewCount'", TextView.class);
    target.reportR = Utils.findRequiredViewAsType(source, R.id.reportR, "field 'reportR'", RecyclerView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.reviewEditText = Utils.findRequiredViewAsType(source, R.id.reviewEditText, "field 'reviewEditText'", EditText.class);
    target.meeting_summarytext = Utils.findRequiredViewAsType(source, R.id.meeting_summarytext, "field 'meeting_summarytext'", TextView.class);
    target.meeting_summary_rl = Utils.findRequiredViewAsType(source, R.id.meeting_summary_rl, "field 'meeting_summary_rl'", RelativeLayout.class);
    target.meeting_decision_rl = Utils.findRequiredViewAsType(source, R.id.meeting_decision_rl, "field 'meeting_decision_rl'", RelativeLayout.class);
    target.gotoWrite = Utils.findRequiredViewAsType(source, R.id.gotoWrite, "field 'gotoWrite'", TextView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call through to this method so the activity's view
   * references are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailActivity target = this.target;
    // Throws when the bindings were already cleared, so unbind cannot be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so the instance is marked unbound; the nulling below
    // works through the local copy.
    this.target = null;

    // Setting each field to null releases the activity's hold on the view tree; this list must
    // match the constructor's assignments field for field, or a stale view reference survives
    // unbind.
    target.activity_personhome_tv_nickname = null;
    target.meetingtimevalue = null;
    target.meetingtime = null;
    target.meetingplacevalue = null;
    target.meetingjoiner = null;
    target.meetingjoinervalue = null;
    target.meetingintroductionvalue = null;
    target.head_right = null;
    target.joinerRcy = null;
    target.meetingca = null;
    target.meetingcavalue = null;
    target.meetingshapevalue = null;
    target.meeting_themevalue = null;
    target.scl = null;
    target.addJournal = null;
    target.addJournalvalue = null;
    target.meetingsummary_rl = null;
    target.meetingisummaryvalue = null;
    target.meeting_decisionRcy = null;
    target.summaryDetail = null;
    target.subMeeting = null;
    target.subMeetingText = null;
    target.subMeetingIcon = null;
    target.reviewCount = null;
    target.reportR = null;
    target.send = null;
    target.reviewEditText = null;
    target.meeting_summarytext = null;
    target.meeting_summary_rl = null;
    target.meeting_decision_rl = null;
    target.gotoWrite = null;
    target.nodata_tv = null;
  }
}
