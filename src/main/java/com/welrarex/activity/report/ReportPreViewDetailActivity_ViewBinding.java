/*
 * Binds the views of ReportPreViewDetailActivity's layout to that activity's fields, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root and
 * passes it to the two-argument constructor. That constructor looks up every id with
 * Utils.findRequiredViewAsType, so a missing id or a view of another type makes the whole binding
 * fail. unbind is meant to run once after a successful binding and sets each field it bound back
 * to null.
 */
package com.welrarex.activity.report;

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

/**
 * Each field below is filled with a view of the declared class: RecyclerViews for the lists,
 * ImageViews for the insert icons, EditTexts and TextViews for the text sections, and layouts for
 * the review area.
 */
public class ReportPreViewDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is held only until unbind, which sets it to null so that a second
   * unbind can be detected.
   */
  private ReportPreViewDetailActivity target;

  @UiThread
  public ReportPreViewDetailActivity_ViewBinding(ReportPreViewDetailActivity target) {
    // Using the decor view as the root means every id is searched in the whole window content, not
    // in a sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPreViewDetailActivity_ViewBinding(ReportPreViewDetailActivity target, View source) {
    // The target is stored before any lookup, so unbind can later reach the same activity.
    this.target = target;

    // The last argument is the text used in the error when the view is missing or has the wrong
    // class, so each lookup names its own field.
    target.day_images_rcy = Utils.findRequiredViewAsType(source, R.id.day_images_rcy, "field 'day_images_rcy'", RecyclerView.class);
    target.day_next_images_rcy = Utils.findRequiredViewAsType(source, R.id.day_next_images_rcy, "field 'day_next_images_rcy'", RecyclerView.class);
    target.day_images_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_images_insert_icon, "field 'day_images_insert_icon'", ImageView.class);
    target.day_images_next_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_images_next_insert_icon, "field 'day_images_next_insert_icon'", ImageView.class);
    // This view is looked up as a TextView, so the layout may hold any TextView subclass under
    // this id.
    target.day_location_editText = Utils.findRequiredViewAsType(source, R.id.day_location_editText, "field 'day_location_editText'", TextView.class);
    target.day_location_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_location_insert_icon, "field 'day_location_insert_icon'", ImageView.class);
    target.day_select_people_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_select_people_insert_icon, "field 'day_select_people_insert_icon'", ImageView.class);
    target.day_select_people_rcy = Utils.findRequiredViewAsType(source, R.id.day_select_people_rcy, "field 'day_select_people_rcy'", RecyclerView.class);
    target.day_share_insert_icon = Utils.findRequiredViewAsType(source, R.id.day_share_insert_icon, "field 'day_share_insert_icon'", ImageView.class);
    target.day_share_rcy = Utils.findRequiredViewAsType(source, R.id.day_share_rcy, "field 'day_share_rcy'", RecyclerView.class);
    target.day_data_rcy = Utils.findRequiredViewAsType(source, R.id.day_data_rcy, "field 'day_data_rcy'", RecyclerView.class);
    // From here the daily text sections are bound as EditText, so they must be editable views in
    // the layout.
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
    // The review block: two RelativeLayout containers, a counter, a list, an input field and a
    // send view.
    target.reportReviewRl = Utils.findRequiredViewAsType(source, R.id.reportReviewRl, "field 'reportReviewRl'", RelativeLayout.class);
    target.reviewRl = Utils.findRequiredViewAsType(source, R.id.reviewRl, "field 'reviewRl'", RelativeLayout.class);
    target.reviewCount = Utils.findRequiredViewAsType(source, R.id.reviewCount, "field 'reviewCount'", TextView.class);
    target.reportR = Utils.findRequiredViewAsType(source, R.id.reportR, "field 'reportR'", RecyclerView.class);
    target.reviewEditText = Utils.findRequiredViewAsType(source, R.id.reviewEditText, "field 'reviewEditText'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    // The scroll container and the up and down icons, bound last with the delete view.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be cleared before the views are released.
    ReportPreViewDetailActivity target = this.target;
    // A second unbind, or an unbind on a binding whose target is already gone, throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind take the exception path above.
    this.target = null;

    // Each field set in the constructor is set back to null, so the activity no longer holds its
    // views after unbind.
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
    target.reviewRl = null;
    target.reviewCount = null;
    target.reportR = null;
    target.reviewEditText = null;
    target.send = null;
    target.scrollView = null;
    target.up = null;
    target.down = null;
    target.delete = null;
  }
}
