/*
 * Binds the report detail screen's views into the matching fields of a ReportDetailActivity and
 * later clears them, using ButterKnife's Unbinder contract. The constructors look up each view by
 * resource id under a root view, cast it to the stated widget class and store it on the activity.
 * unbind() reverses this by nulling every field it set, and works only once per binding. The
 * activity's layout must already be inflated when a constructor runs, because each lookup is
 * required and fails when its id is absent.
 */
package com.welrarex.activity.report;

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

public class ReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it stays set until unbind() runs, and its being null
   * is how unbind() detects a second call.
   */
  private ReportDetailActivity target;

  /**
   * Uses the activity window's decor view as the search root, so every id in the content view set
   * by the activity can be found; call it only after setContentView, or the required lookups fail.
   */
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller pick any root view to search; ids are found only inside that view's hierarchy,
   * so a root that misses part of the layout makes the matching lookup throw.
   */
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view with the given id under source and casts it
    // to the given class; a missing id or a wrong widget type throws, and the quoted field text
    // names the field in that error.
    target.day_select_people_title = Utils.findRequiredViewAsType(source, R.id.day_select_people_title, "field 'day_select_people_title'", TextView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    target.nodata_rl = Utils.findRequiredViewAsType(source, R.id.nodata_rl, "field 'nodata_rl'", RelativeLayout.class);
    target.gotoWrite = Utils.findRequiredViewAsType(source, R.id.gotoWrite, "field 'gotoWrite'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.other_sub = Utils.findRequiredViewAsType(source, R.id.other_sub, "field 'other_sub'", TextView.class);
    target.other_sub_detail = Utils.findRequiredViewAsType(source, R.id.other_sub_detail, "field 'other_sub_detail'", TextView.class);
    target.day_images_rcy = Utils.findRequiredViewAsType(source, R.id.day_images_rcy, "field 'day_images_rcy'", RecyclerView.class);
    target.day_next_images_rcy = Utils.findRequiredViewAsType(source, R.id.day_next_images_rcy, "field 'day_next_images_rcy'", RecyclerView.class);
    target.day_images_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_images_insert_icon, "field 'day_images_insert_icon'", ImageView.class);
    target.day_images_next_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_images_next_insert_icon, "field 'day_images_next_insert_icon'", ImageView.class);
    // This field is looked up as a TextView even though its name ends in editText, so an EditText
    // in the layout also passes the check, since EditText extends TextView.
    target.day_location_editText = Utils.findRequiredViewAsType(source, R.id.day_location_editText, "field 'day_location_editText'", TextView.class);
    target.day_location_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_location_insert_icon, "field 'day_location_insert_icon'", ImageView.class);
    target.day_select_people_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_select_people_insert_icon, "field 'day_select_people_insert_icon'", ImageView.class);
    target.day_select_people_rcy = Utils.findRequiredViewAsType(source, R.id.day_select_people_rcy, "field 'day_select_people_rcy'", RecyclerView.class);
    target.day_share_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_share_insert_icon, "field 'day_share_insert_icon'", ImageView.class);
    target.day_share_rcy = Utils.findRequiredViewAsType(source, R.id.day_share_rcy, "field 'day_share_rcy'", RecyclerView.class);
    target.day_data_rcy = Utils.findRequiredViewAsType(source, R.id.day_data_rcy, "field 'day_data_rcy'", RecyclerView.class);
    // These text entry fields are cast to EditText, so the layout must use EditText or a subclass
    // for each of these ids, or the cast check throws.
    target.day_finish_editText = Utils.findRequiredViewAsType(source, R.id.day_finish_editText, "field 'day_finish_editText'", EditText.class);
    target.day_conclusion_editText = Utils.findRequiredViewAsType(source, R.id.day_conclusion_editText, "field 'day_conclusion_editText'", EditText.class);
    target.day_introspection_editText = Utils.findRequiredViewAsType(source, R.id.day_introspection_editText, "field 'day_introspection_editText'", EditText.class);
    target.day_coordinate_editText = Utils.findRequiredViewAsType(source, R.id.day_coordinate_editText, "field 'day_coordinate_editText'", EditText.class);
    target.day_risk_editText = Utils.findRequiredViewAsType(source, R.id.day_risk_editText, "field 'day_risk_editText'", EditText.class);
    target.day_link_editText = Utils.findRequiredViewAsType(source, R.id.day_link_editText, "field 'day_link_editText'", EditText.class);
    target.day_next_editText = Utils.findRequiredViewAsType(source, R.id.day_next_editText, "field 'day_next_editText'", EditText.class);
    target.day_next_coordinate_editText = Utils.findRequiredViewAsType(source, R.id.day_next_coordinate_editText, "field 'day_next_coordinate_editText'", EditText.class);
    target.day_data_title = Utils.findRequiredViewAsType(source, R.id.day_data_title, "field 'day_data_title'", TextView.class);
    target.day_finished_title = Utils.findRequiredViewAsType(source, R.id.day_finished_title, "field 'day_finished_title'", TextView.class);
    target.day_conclusion_title = Utils.findRequiredViewAsType(source, R.id.day_conclusion_title, "field 'day_conclusion_title'", TextView.class);
    target.day_introspection_title = Utils.findRequiredViewAsType(source, R.id.day_introspection_title, "field 'day_introspection_title'", TextView.class);
    target.day_risk_title = Utils.findRequiredViewAsType(source, R.id.day_risk_title, "field 'day_risk_title'", TextView.class);
    target.day_next_title = Utils.findRequiredViewAsType(source, R.id.day_next_title, "field 'day_next_title'", TextView.class);
    target.date_day = Utils.findRequiredViewAsType(source, R.id.date_day, "field 'date_day'", TextView.class);
    // The review area's container, counter, list, input box and send control are bound here
    // alongside the report fields, all from the same root.
    target.reportReviewRl = Utils.findRequiredViewAsType(source, R.id.reportReviewRl, "field 'reportReviewRl'", RelativeLayout.class);
    target.reviewCount = Utils.findRequiredViewAsType(source, R.id.reviewCount, "field 'reviewCount'", TextView.class);
    target.reportR = Utils.findRequiredViewAsType(source, R.id.reportR, "field 'reportR'", RecyclerView.class);
    target.reviewEditText = Utils.findRequiredViewAsType(source, R.id.reviewEditText, "field 'reviewEditText'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.day_link = Utils.findRequiredViewAsType(source, R.id.day_link, "field 'day_link'", RelativeLayout.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.duty = Utils.findRequiredViewAsType(source, R.id.duty, "field 'duty'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.location_delete = Utils.findRequiredViewAsType(source, R.id.location_delete, "field 'location_delete'", ImageView.class);
    target.gotoCreateDisk = Utils.findRequiredViewAsType(source, R.id.gotoCreateDisk, "field 'gotoCreateDisk'", TextView.class);
    // Field and id names differ here: the scrollView field is filled from the view with id scl, so
    // renaming either one needs both this line and the unbind line kept in step.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scl, "field 'scrollView'", ScrollView.class);
    target.meeting_decisionRcy = Utils.findRequiredViewAsType(source, R.id.meeting_decisionRcy, "field 'meeting_decisionRcy'", RecyclerView.class);
    target.day_data = Utils.findRequiredViewAsType(source, R.id.day_data, "field 'day_data'", RelativeLayout.class);
    target.day_finished = Utils.findRequiredViewAsType(source, R.id.day_finished, "field 'day_finished'", RelativeLayout.class);
    target.day_risk = Utils.findRequiredViewAsType(source, R.id.day_risk, "field 'day_risk'", RelativeLayout.class);
    target.day_coordinate = Utils.findRequiredViewAsType(source, R.id.day_coordinate, "field 'day_coordinate'", RelativeLayout.class);
    target.day_location = Utils.findRequiredViewAsType(source, R.id.day_location, "field 'day_location'", RelativeLayout.class);
  }

  /**
   * Releases the activity's references to the bound views so they are not held after the screen no
   * longer needs them.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the views can still be cleared after this.target is set to
    // null below.
    ReportDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the back reference before nulling the fields means a repeated call fails at the
    // check above instead of running the clearing again.
    this.target = null;

    // Each field set in the constructor is set to null here; a field added to one list needs
    // adding to the other, or it keeps its view after unbinding.
    target.day_select_people_title = null;
    target.nodata_tv = null;
    target.nodata_rl = null;
    target.gotoWrite = null;
    target.activity_personhome_tv_nickname = null;
    target.other_sub = null;
    target.other_sub_detail = null;
    target.day_images_rcy = null;
    target.day_next_images_rcy = null;
    target.day_images_insert_icon = null;
    target.day_images_next_insert_icon = null;
    target.day_location_editText = null;
    target.day_location_insert_icon = null;
    target.day_select_people_insert_icon = null;
    target.day_select_people_rcy = null;
    target.day_share_insert_icon = null;
    target.day_share_rcy = null;
    target.day_data_rcy = null;
    target.day_finish_editText = null;
    target.day_conclusion_editText = null;
    target.day_introspection_editText = null;
    target.day_coordinate_editText = null;
    target.day_risk_editText = null;
    target.day_link_editText = null;
    target.day_next_editText = null;
    target.day_next_coordinate_editText = null;
    target.day_data_title = null;
    target.day_finished_title = null;
    target.day_conclusion_title = null;
    target.day_introspection_title = null;
    target.day_risk_title = null;
    target.day_next_title = null;
    target.date_day = null;
    target.reportReviewRl = null;
    target.reviewCount = null;
    target.reportR = null;
    target.reviewEditText = null;
    target.send = null;
    target.day_link = null;
    target.headimg = null;
    target.sign = null;
    target.name = null;
    target.duty = null;
    target.edit = null;
    target.location_delete = null;
    target.gotoCreateDisk = null;
    target.scrollView = null;
    target.meeting_decisionRcy = null;
    target.day_data = null;
    target.day_finished = null;
    target.day_risk = null;
    target.day_coordinate = null;
    target.day_location = null;
  }
}
