/*
 * Connects each field marked @BindView in MeetingNoteDetailActivity to its view in the layout. The
 * constructor looks up every id in the given root view, which is the window's decor view by
 * default, and writes it into the activity's field. ButterKnife's findRequiredViewAsType throws if
 * a view is missing or has the wrong type. unbind clears every field and the target.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MeetingNoteDetailActivity_ViewBinding implements Unbinder {
  private MeetingNoteDetailActivity target;

  public MeetingNoteDetailActivity_ViewBinding(MeetingNoteDetailActivity target) {
    // Binding needs the layout to be set already, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingNoteDetailActivity_ViewBinding(MeetingNoteDetailActivity target, View source) {
    this.target = target;

    target.reviewCount = Utils.findRequiredViewAsType(source, R.id.reviewCount, "field 'reviewCount'", TextView.class);
    target.reportR = Utils.findRequiredViewAsType(source, R.id.reportR, "field 'reportR'", RecyclerView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.reviewEditText = Utils.findRequiredViewAsType(source, R.id.reviewEditText, "field 'reviewEditText'", EditText.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.note_edit = Utils.findRequiredViewAsType(source, R.id.note_edit, "field 'note_edit'", EditText.class);
    target.scl = Utils.findRequiredViewAsType(source, R.id.scl, "field 'scl'", ScrollView.class);
    target.gotoWrite = Utils.findRequiredViewAsType(source, R.id.gotoWrite, "field 'gotoWrite'", TextView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.head_right_img, "field 'head_right_img'", ImageView.class);
    target.nodata_img = Utils.findRequiredViewAsType(source, R.id.nodata_img, "field 'nodata_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeetingNoteDetailActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewCount = null;
    target.reportR = null;
    target.send = null;
    target.reviewEditText = null;
    target.head_right = null;
    target.note_edit = null;
    target.scl = null;
    target.gotoWrite = null;
    target.nodata_tv = null;
    target.head_right_img = null;
    target.nodata_img = null;
  }
}
