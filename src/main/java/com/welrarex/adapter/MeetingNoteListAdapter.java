/*
 * Binds note cards showing the title, creation time and content. Share and delete taps go to the
 * owning screen's DeleteNoteItemInterface with the note's id, and the delete control is shown only
 * while the flag from setShowDelete is true.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingNoteListActivity;
import com.welrarex.model.ReportDetailReviewBean;

public class MeetingNoteListAdapter extends RecycleViewAdapter {
    private Context                        context;
    private boolean                        showDelete;
    private MeetingNoteListActivity.DeleteNoteItemInterface deleteItem;

    public MeetingNoteListAdapter(Context context, MeetingNoteListActivity.DeleteNoteItemInterface deleteItem) {
        this.context = context;
        this.deleteItem = deleteItem;
    }

    /**
     * Only stores the flag; rows already on screen keep their old delete visibility until they are
     * bound again.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        TextView  title = holder.findViewById(R.id.title);
        TextView      time  = holder.findViewById(R.id.time);
        TextView noteText = holder.findViewById(R.id.note_text);
        ImageView     delete = holder.findViewById(R.id.delete);
        TextView     share  = holder.findViewById(R.id.share);
        ReportDetailReviewBean.ListBean listBean = (ReportDetailReviewBean.ListBean) getItem(position);
        title.setText(listBean.getTitle());
        time.setText(listBean.getGmtCreate());
        noteText.setText(listBean.getContent());

        // The listener captures this bind's listBean, so a tap reports the id of the note the row
        // currently shows.
        share.setOnClickListener(v -> deleteItem.share(listBean.getNoteId()));

        if (showDelete) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> deleteItem.deleteItem(listBean.getNoteId()));
        } else {
            // Only hides the control; a listener from an earlier bind stays attached but cannot be
            // tapped while the view is GONE.
            delete.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.acnv_meeting_note_card_item;
    }
}
