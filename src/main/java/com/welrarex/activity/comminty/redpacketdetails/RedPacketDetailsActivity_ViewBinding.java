/*
 * Binds the six view fields of RedPacketDetailsActivity by resource id and clears them again on
 * unbind. The fields are assigned directly, so they must stay non-private in the activity. Each
 * lookup uses findRequiredViewAsType, which throws when the id is missing from the searched view
 * tree or the view is not of the requested class. The quoted field name in each call is what that
 * error reports.
 */
package com.welrarex.activity.comminty.redpacketdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class RedPacketDetailsActivity_ViewBinding implements Unbinder {
    private RedPacketDetailsActivity target;

    public RedPacketDetailsActivity_ViewBinding(RedPacketDetailsActivity target) {
        // The window's decor view is the root of the whole window, so the search covers the layout
        // the activity set.
        this(target, target.getWindow().getDecorView());
    }

    public RedPacketDetailsActivity_ViewBinding(RedPacketDetailsActivity target, View source) {
        this.target = target;

        // A layout change that drops or retypes any of these ids makes construction fail here, not
        // later on use.
        target.activityRedpacketdetailsImgBack = Utils.findRequiredViewAsType(source, R.id.activity_redpacketdetails_img_back, "field 'activityRedpacketdetailsImgBack'", ImageView.class);
        target.activityRedpacketdetailsTvRecord = Utils.findRequiredViewAsType(source, R.id.activity_redpacketdetails_tv_record, "field 'activityRedpacketdetailsTvRecord'", TextView.class);
        target.activityRedpacketdetailsRx = Utils.findRequiredViewAsType(source, R.id.activity_redpacketdetails_rx, "field 'activityRedpacketdetailsRx'", RecyclerView.class);
        target.activityRedpacketdetailsTvDescribe = Utils.findRequiredViewAsType(source, R.id.activity_redpacketdetails_tv_describe, "field 'activityRedpacketdetailsTvDescribe'", TextView.class);
        target.activityRedpacketdetailsTvMoney = Utils.findRequiredViewAsType(source, R.id.activity_redpacketdetails_tv_money, "field 'activityRedpacketdetailsTvMoney'", TextView.class);
        target.activityRedpacketdetailsTvIntegral = Utils.findRequiredViewAsType(source, R.id.activity_redpacketdetails_tv_integral, "field 'activityRedpacketdetailsTvIntegral'", TextView.class);
    }

    @Override
    public void unbind() {
        RedPacketDetailsActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to its views after unbinding.
        target.activityRedpacketdetailsImgBack = null;
        target.activityRedpacketdetailsTvRecord = null;
        target.activityRedpacketdetailsRx = null;
        target.activityRedpacketdetailsTvDescribe = null;
        target.activityRedpacketdetailsTvMoney = null;
        target.activityRedpacketdetailsTvIntegral = null;
    }
}
