/*
 * Connects MeetingNoteCreateActivity's four view fields to views in its layout by resource id,
 * searching either the window's decor view or a given root, and unbind sets them back to null.
 * Each lookup is required and typed, so a missing id or a view of another class fails at binding
 * time. unbind clears the target reference first and throws IllegalStateException if it is called
 * again.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MeetingNoteCreateActivity_ViewBinding implements Unbinder {
    private MeetingNoteCreateActivity target;

    public MeetingNoteCreateActivity_ViewBinding(MeetingNoteCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetingNoteCreateActivity_ViewBinding(MeetingNoteCreateActivity target, View source) {
        this.target = target;

        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
        target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
        target.note_edit = Utils.findRequiredViewAsType(source, R.id.note_edit, "field 'note_edit'", EditText.class);
        target.reportReviewRl = Utils.findRequiredViewAsType(source, R.id.reportReviewRl, "field 'reportReviewRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MeetingNoteCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.send = null;
        target.head_right = null;
        target.note_edit = null;
        target.reportReviewRl = null;
    }
}
