/*
 * Looks up six views in a NoticeFragment's layout and stores them in its fields, then clears those
 * fields again on unbind. The constructor does every lookup at once, so the layout passed as
 * source must contain each id. Unbind must be called once, after which this instance no longer
 * refers to the fragment.
 */
package com.welrarex.fragment.community.communicate.notice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NoticeFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null means the bindings were already cleared.
     */
    private NoticeFragment target;

    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has a different type.
        target.fragmentNoticeRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_notice_recyclerview, "field 'fragmentNoticeRecyclerview'", RecyclerView.class);
        target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
        target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);

        target.chooseview = Utils.findRequiredViewAsType(source, R.id.chooseview, "field 'chooseview'", RelativeLayout.class);
        // This field is filled from the choosetextview id, not from an id matching its name.
        target.actCreachatgroupTvNumber = Utils.findRequiredViewAsType(source, R.id.choosetextview, "field 'actCreachatgroupTvNumber'", TextView.class);

        target.activity_vitae_tv_tel = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_tel, "field 'activity_vitae_tv_tel'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeFragment target = this.target;
        // A second unbind call throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentNoticeRecyclerview = null;
        target.activityNullRel = null;
        target.activityNullImg = null;
        target.chooseview = null;
        target.actCreachatgroupTvNumber = null;
        target.activity_vitae_tv_tel = null;
    }
}
