/*
 * Binds the three views of MineDetailActivity to its fields by id, searching the window's decor
 * view by default, and clears those fields on unbind. ButterKnife's findRequiredViewAsType throws
 * when a view is missing or has the wrong type.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MineDetailActivity_ViewBinding implements Unbinder {
    private MineDetailActivity target;

    public MineDetailActivity_ViewBinding(MineDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineDetailActivity_ViewBinding(MineDetailActivity target, View source) {
        this.target = target;

        target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
        target.mineRcy = Utils.findRequiredViewAsType(source, R.id.mineRcy, "field 'mineRcy'", RecyclerView.class);
        target.send_detail = Utils.findRequiredViewAsType(source, R.id.send_detail, "field 'send_detail'", TextView.class);
    }

    @Override
    public void unbind() {
        MineDetailActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activity_personhome_tv_nickname = null;
        target.mineRcy = null;
        target.send_detail = null;
    }
}
