/*
 * Binds the activity's two view fields by looking up their required ids in a source view and
 * casting them to their expected types. unbind clears those fields and the target, so it can
 * succeed only once.
 */
package com.welrarex.activity.shop.business_info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class BusinessInfoActivity_ViewBinding implements Unbinder {
    private BusinessInfoActivity target;

    public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
        // The default source is the window's decor view, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target, View source) {
        this.target = target;

        target.rlvBusinessInfoList = Utils.findRequiredViewAsType(source, R.id.rlv_business_info_list, "field 'rlvBusinessInfoList'", RecyclerView.class);
        target.ptrlvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ptrlv_business_info, "field 'ptrlvBusinessInfo'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        BusinessInfoActivity target = this.target;
        // target is set to null on the first unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlvBusinessInfoList = null;
        target.ptrlvBusinessInfo = null;
    }
}
