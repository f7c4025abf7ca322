/*
 * Connects DocDetailPreViewActivity's annotated view fields to the views in its layout, and
 * disconnects them again. The single-argument constructor uses the window's decor view as the
 * search root. Each field is filled by id lookup with a type check. unbind may be called once; it
 * sets every bound field back to null.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class DocDetailPreViewActivity_ViewBinding implements Unbinder {
    private DocDetailPreViewActivity target;

    public DocDetailPreViewActivity_ViewBinding(DocDetailPreViewActivity target) {
        // Lookups start from the whole window, so all views set by the layout are reachable.
        this(target, target.getWindow().getDecorView());
    }

    public DocDetailPreViewActivity_ViewBinding(DocDetailPreViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is of another type; the
        // quoted name identifies the field in that error.
        target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
        target.doc_title = Utils.findRequiredViewAsType(source, R.id.doc_title, "field 'doc_title'", TextView.class);
        target.contentRcy = Utils.findRequiredViewAsType(source, R.id.contentRcy, "field 'contentRcy'", RecyclerView.class);
        target.msgCount = Utils.findRequiredViewAsType(source, R.id.msgCount, "field 'msgCount'", TextView.class);
        target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praiseCount, "field 'praiseCount'", TextView.class);
        target.praiseImg = Utils.findRequiredViewAsType(source, R.id.praiseImg, "field 'praiseImg'", ImageView.class);
        target.msgImg = Utils.findRequiredViewAsType(source, R.id.msgImg, "field 'msgImg'", ImageView.class);
        target.activity_singlechat_edt_content = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_edt_content, "field 'activity_singlechat_edt_content'", EditText.class);
        target.doc_video = Utils.findRequiredViewAsType(source, R.id.doc_video, "field 'doc_video'", ImageView.class);
        target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", RelativeLayout.class);
        target.doc_bg = Utils.findRequiredViewAsType(source, R.id.doc_bg, "field 'doc_bg'", RelativeLayout.class);
        // The doc_voice id is bound to the field named doc_voice_progress.
        target.doc_voice_progress = Utils.findRequiredViewAsType(source, R.id.doc_voice, "field 'doc_voice_progress'", ImageView.class);
    }

    @Override
    public void unbind() {
        DocDetailPreViewActivity target = this.target;
        // target is cleared before the fields, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the view references keeps the activity from pointing at a detached layout.
        target.activity_personhome_tv_nickname = null;
        target.doc_title = null;
        target.contentRcy = null;
        target.msgCount = null;
        target.praiseCount = null;
        target.praiseImg = null;
        target.msgImg = null;
        target.activity_singlechat_edt_content = null;
        target.doc_video = null;
        target.bottom_view = null;
        target.doc_bg = null;
        target.doc_voice_progress = null;
    }
}
