/*
 * Looks up the fragment's seven annotated views in the inflated layout by id and assigns them to
 * its fields, then clears them again on unbind. Each lookup goes through findRequiredViewAsType,
 * which checks both that the view exists and that it has the expected type. A binding can be
 * unbound only once.
 */
package com.welrarex.fragment.community.newfriends.commonality;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;

public class NewFriendsFragment_ViewBinding implements Unbinder {
    private NewFriendsFragment target;

    /**
     * The quoted field names are used only in error messages, when a required view is missing or
     * has the wrong type.
     */
    public NewFriendsFragment_ViewBinding(NewFriendsFragment target, View source) {
        this.target = target;

        target.fragmentCommonalityRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_recyclerview, "field 'fragmentCommonalityRecyclerview'", RecyclerView.class);
        target.fragmentCommonalityTvOverlay = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_tv_overlay, "field 'fragmentCommonalityTvOverlay'", TextView.class);
        target.fragmentCommonalitySideLetterBar = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_side_letter_bar_newfriends, "field 'fragmentCommonalitySideLetterBar'", SideLetterBar.class);
        target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
        target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
        target.fragmentCommonalityPull = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_pull, "field 'fragmentCommonalityPull'", PullToRefreshRecyclerView.class);
        target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    }

    @Override
    public void unbind() {
        NewFriendsFragment target = this.target;
        // A second unbind throws instead of failing silently, because target was set to null by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target and every view field releases the view hierarchy, so the fragment holds
        // no views that were destroyed.
        this.target = null;

        target.fragmentCommonalityRecyclerview = null;
        target.fragmentCommonalityTvOverlay = null;
        target.fragmentCommonalitySideLetterBar = null;
        target.activityNullRel = null;
        target.activityNullImg = null;
        target.fragmentCommonalityPull = null;
        target.actCommunitycateEdtContent = null;
    }
}
