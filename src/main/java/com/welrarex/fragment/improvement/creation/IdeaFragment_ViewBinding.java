/*
 * Connects an IdeaFragment to the views of its inflated layout and later releases them. The
 * constructor looks up seven views by resource id and stores each one, cast to its widget type, in
 * a field of the fragment. unbind clears those same fields and may be called only once per
 * binding.
 */
package com.welrarex.fragment.improvement.creation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class IdeaFragment_ViewBinding implements Unbinder {
    private IdeaFragment target;

    /**
     * Each lookup fails with an exception if the id is missing from source or the view has another
     * type. The quoted field name is what that failure message reports.
     */
    public IdeaFragment_ViewBinding(IdeaFragment target, View source) {
        this.target = target;

        target.etImproveImport = Utils.findRequiredViewAsType(source, R.id.et_improve_import, "field 'etImproveImport'", EditText.class);
        target.tvInputLength = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'tvInputLength'", TextView.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.rlvSelectImg = Utils.findRequiredViewAsType(source, R.id.rlv_select_img, "field 'rlvSelectImg'", RecyclerView.class);
        target.fragmentImproveAllowTranscriptCheck = Utils.findRequiredViewAsType(source, R.id.fragment_improve_allow_transcript_check, "field 'fragmentImproveAllowTranscriptCheck'", CheckBox.class);
        target.fragmentImproveIdeaFrame = Utils.findRequiredViewAsType(source, R.id.fragment_improve_idea_frame, "field 'fragmentImproveIdeaFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        IdeaFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind reach the check above.
        this.target = null;

        target.etImproveImport = null;
        target.tvInputLength = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.rlvSelectImg = null;
        target.fragmentImproveAllowTranscriptCheck = null;
        target.fragmentImproveIdeaFrame = null;
    }
}
