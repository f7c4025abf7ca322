/*
 * Connects DocListActivity's three annotated view fields to its layout, searching from the
 * window's decor view, and clears them in unbind. A second unbind throws IllegalStateException,
 * because target is nulled before the fields.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class DocListActivity_ViewBinding implements Unbinder {
    private DocListActivity target;

    public DocListActivity_ViewBinding(DocListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DocListActivity_ViewBinding(DocListActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here, and the quoted field name appears in the
        // error.
        target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
        target.mineRcy = Utils.findRequiredViewAsType(source, R.id.mineRcy, "field 'mineRcy'", RecyclerView.class);
        target.send_detail = Utils.findRequiredViewAsType(source, R.id.send_detail, "field 'send_detail'", TextView.class);
    }

    @Override
    public void unbind() {
        DocListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activity_personhome_tv_nickname = null;
        target.mineRcy = null;
        target.send_detail = null;
    }
}
