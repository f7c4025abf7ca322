/*
 * Binds the report form's views into the fields of a BaseReportFragment and later clears them
 * again. The constructor looks up each view by id in the given root view and assigns it to the
 * fragment's matching field, with its type checked. unbind() reverses this by nulling the same
 * fields. It must be called at most once per binding, because it releases the target on the first
 * call. The fragment relies on the constructor having run before any of its code touches these
 * fields.
 */
package com.welrarex.activity.report.fragment;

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

public class BaseReportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind(), and the second unbind()
   * call detects that.
   */
  private BaseReportFragment target;

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which throws if the id is absent from
   * source or the view is not of the given class. A layout that omits any one of these ids
   * therefore fails here, at bind time, not later at use. The quoted string only names the field
   * in that error message.
   */
  public BaseReportFragment_ViewBinding(BaseReportFragment target, View source) {
    this.target = target;

    target.day_images_rcy = Utils.findRequiredViewAsType(source, R.id.day_images_rcy, "field 'day_images_rcy'", RecyclerView.class);
    target.day_next_images_rcy = Utils.findRequiredViewAsType(source, R.id.day_next_images_rcy, "field 'day_next_images_rcy'", RecyclerView.class);
    target.day_images_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_images_insert_icon, "field 'day_images_insert_icon'", ImageView.class);
    target.day_images_next_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_images_next_insert_icon, "field 'day_images_next_insert_icon'", ImageView.class);
    // This field is looked up as a TextView, not an EditText, so the layout's view with this id
    // only needs to be a TextView.
    target.day_location_editText = Utils.findRequiredViewAsType(source, R.id.day_location_editText, "field 'day_location_editText'", TextView.class);
    target.day_location_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_location_insert_icon, "field 'day_location_insert_icon'", ImageView.class);
    target.location_delete = Utils.findRequiredViewAsType(source, R.id.location_delete, "field 'location_delete'", ImageView.class);
    target.day_select_people_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_select_people_insert_icon, "field 'day_select_people_insert_icon'", ImageView.class);
    target.day_select_people_rcy = Utils.findRequiredViewAsType(source, R.id.day_select_people_rcy, "field 'day_select_people_rcy'", RecyclerView.class);
    target.day_share_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_share_insert_icon, "field 'day_share_insert_icon'", ImageView.class);
    target.day_share_rcy = Utils.findRequiredViewAsType(source, R.id.day_share_rcy, "field 'day_share_rcy'", RecyclerView.class);
    target.day_data_rcy = Utils.findRequiredViewAsType(source, R.id.day_data_rcy, "field 'day_data_rcy'", RecyclerView.class);
    target.other_sub = Utils.findRequiredViewAsType(source, R.id.other_sub, "field 'other_sub'", TextView.class);
    target.day_finish_editText = Utils.findRequiredViewAsType(source, R.id.day_finish_editText, "field 'day_finish_editText'", EditText.class);
    target.day_conclusion_editText = Utils.findRequiredViewAsType(source, R.id.day_conclusion_editText, "field 'day_conclusion_editText'", EditText.class);
    target.day_introspection_editText = Utils.findRequiredViewAsType(source, R.id.day_introspection_editText, "field 'day_introspection_editText'", EditText.class);
    target.day_coordinate_editText = Utils.findRequiredViewAsType(source, R.id.day_coordinate_editText, "field 'day_coordinate_editText'", EditText.class);
    target.day_risk_editText = Utils.findRequiredViewAsType(source, R.id.day_risk_editText, "field 'day_risk_editText'", EditText.class);
    target.day_link_editText = Utils.findRequiredViewAsType(source, R.id.day_link_editText, "field 'day_link_editText'", EditText.class);
    target.day_next_editText = Utils.findRequiredViewAsType(source, R.id.day_next_editText, "field 'day_next_editText'", EditText.class);
    target.day_next_coordinate_editText = Utils.findRequiredViewAsType(source, R.id.day_next_coordinate_editText, "field 'day_next_coordinate_editText'", EditText.class);
    target.date_day = Utils.findRequiredViewAsType(source, R.id.date_day, "field 'date_day'", TextView.class);
    // The field scrollView comes from id R.id.scl; renaming either side must keep this pairing and
    // the message string in step.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scl, "field 'scrollView'", ScrollView.class);
    target.day_data = Utils.findRequiredViewAsType(source, R.id.day_data, "field 'day_data'", RelativeLayout.class);
    target.day_finished = Utils.findRequiredViewAsType(source, R.id.day_finished, "field 'day_finished'", RelativeLayout.class);
    target.day_risk = Utils.findRequiredViewAsType(source, R.id.day_risk, "field 'day_risk'", RelativeLayout.class);
    target.day_coordinate = Utils.findRequiredViewAsType(source, R.id.day_coordinate, "field 'day_coordinate'", RelativeLayout.class);
    target.day_location = Utils.findRequiredViewAsType(source, R.id.day_location, "field 'day_location'", RelativeLayout.class);
  }

  /**
   * Clears every field set in the constructor, so the fragment stops holding views after its view
   * is destroyed. Any field added to the constructor should also be nulled here.
   */
  @Override
  public void unbind() {
    BaseReportFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // holds the fragment.
    this.target = null;

    target.day_images_rcy = null;
    target.day_next_images_rcy = null;
    target.day_images_insert_icon = null;
    target.day_images_next_insert_icon = null;
    target.day_location_editText = null;
    target.day_location_insert_icon = null;
    target.location_delete = null;
    target.day_select_people_insert_icon = null;
    target.day_select_people_rcy = null;
    target.day_share_insert_icon = null;
    target.day_share_rcy = null;
    target.day_data_rcy = null;
    target.other_sub = null;
    target.day_finish_editText = null;
    target.day_conclusion_editText = null;
    target.day_introspection_editText = null;
    target.day_coordinate_editText = null;
    target.day_risk_editText = null;
    target.day_link_editText = null;
    target.day_next_editText = null;
    target.day_next_coordinate_editText = null;
    target.date_day = null;
    target.scrollView = null;
    target.day_data = null;
    target.day_finished = null;
    target.day_risk = null;
    target.day_coordinate = null;
    target.day_location = null;
  }
}
