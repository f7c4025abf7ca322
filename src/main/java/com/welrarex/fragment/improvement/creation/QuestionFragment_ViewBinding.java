/*
 * Looks up four required views of a QuestionFragment by id and assigns them to its fields,
 * throwing if a view is missing or of another type. unbind sets those fields to null and can be
 * called only once.
 */
package com.welrarex.fragment.improvement.creation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    target.etImproveImport = Utils.findRequiredViewAsType(source, R.id.et_improve_import, "field 'etImproveImport'", EditText.class);
    target.tvInputLength = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'tvInputLength'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.rlvSelectImg = Utils.findRequiredViewAsType(source, R.id.rlv_select_img, "field 'rlvSelectImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding keeps no reference to the fragment, so the fragment can be
    // collected even if the binding object lives on.
    this.target = null;

    target.etImproveImport = null;
    target.tvInputLength = null;
    target.btnRight = null;
    target.rlvSelectImg = null;
  }
}
