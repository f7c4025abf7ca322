/*
 * Connects MeetingMainActivity's view fields to the views of its layout by resource id, and
 * disconnects them again. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root, casting each view it finds to the field's
 * type. unbind can run once: it drops the target reference and sets every field back to null, and
 * a second call throws IllegalStateException.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MeetingMainActivity_ViewBinding implements Unbinder {
    private MeetingMainActivity target;

    public MeetingMainActivity_ViewBinding(MeetingMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetingMainActivity_ViewBinding(MeetingMainActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a layout that lacks any of these fourteen ids, or holds a
        // view of another type under one, fails here with the quoted field name in the message.
        target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.duty = Utils.findRequiredViewAsType(source, R.id.duty, "field 'duty'", TextView.class);
        target.more_task = Utils.findRequiredViewAsType(source, R.id.more_task, "field 'more_task'", TextView.class);
        target.more_ranking = Utils.findRequiredViewAsType(source, R.id.more_ranking, "field 'more_ranking'", TextView.class);
        target.ranking_meetingList_rcy = Utils.findRequiredViewAsType(source, R.id.ranking_meetingList_rcy, "field 'ranking_meetingList_rcy'", RecyclerView.class);
        target.day_count = Utils.findRequiredViewAsType(source, R.id.day_count, "field 'day_count'", TextView.class);
        target.week_count = Utils.findRequiredViewAsType(source, R.id.week_count, "field 'week_count'", TextView.class);
        target.history_count = Utils.findRequiredViewAsType(source, R.id.history_count, "field 'history_count'", TextView.class);
        target.today_meetingList_rcy = Utils.findRequiredViewAsType(source, R.id.today_meetingList_rcy, "field 'today_meetingList_rcy'", RecyclerView.class);
        target.task_meetingList_rcy = Utils.findRequiredViewAsType(source, R.id.task_meetingList_rcy, "field 'task_meetingList_rcy'", RecyclerView.class);
        target.today_no_data_lr = Utils.findRequiredViewAsType(source, R.id.today_no_data_lr, "field 'today_no_data_lr'", LinearLayout.class);
        target.task_no_data_lr = Utils.findRequiredViewAsType(source, R.id.task_no_data_lr, "field 'task_no_data_lr'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MeetingMainActivity target = this.target;
        // Copying target into a local before nulling it lets the method detect a repeated call and
        // still clear the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity holds no references to these views, and any later use of them
        // would see null.
        target.headimg = null;
        target.sign = null;
        target.name = null;
        target.duty = null;
        target.more_task = null;
        target.more_ranking = null;
        target.ranking_meetingList_rcy = null;
        target.day_count = null;
        target.week_count = null;
        target.history_count = null;
        target.today_meetingList_rcy = null;
        target.task_meetingList_rcy = null;
        target.today_no_data_lr = null;
        target.task_no_data_lr = null;
    }
}
