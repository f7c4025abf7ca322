/*
 * Recycler adapter for a list of meeting attachments, each shown with a type icon, an editable
 * title and a remove button. Typed titles are written straight back into the MeetingAjdBean of
 * that row, and the edit flag switches rows to read-only with the remove button hidden.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.MeetingAjdBean;

import java.util.List;

public class AddMeetingAdjAdapter extends RecycleViewAdapter {

    private static final int VIDEO = 0;
    private static final int AMR = 1;
    private Context context;
    /**
     * Read only at bind time, so a change through setEditAble takes effect only for rows bound
     * afterwards.
     */
    private boolean edit = true;
    private List<MeetingAjdBean> meetingAjdBeans;

    public AddMeetingAdjAdapter(Context context, List<MeetingAjdBean> meetingAjdBeans) {
        this.context = context;
        this.meetingAjdBeans = meetingAjdBeans;
    }

    public void setEditAble(boolean edit) {
        this.edit = edit;
    }

    public void setMeetingAjdBeans(List<MeetingAjdBean> meetingAjdBeans) {
        this.meetingAjdBeans = meetingAjdBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView img = (ImageView) holder.findViewById(R.id.item_icon);
        // The icon depends on getCa: 2 shows the presentation icon, while 0 and every other value
        // show the video icon.
        if (meetingAjdBeans.get(position).getCa() == VIDEO) {
            img.setImageResource(R.drawable.acnv_video_icon);
        } else if (meetingAjdBeans.get(position).getCa() == 2) {
            img.setImageResource(R.drawable.acnv_ppt_icon);
        } else {
            img.setImageResource(R.drawable.acnv_video_icon);
        }
        ImageView cancel = (ImageView) holder.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            // Removes from the base list at the position captured at bind time. The full refresh
            // then rebinds the rows, so later captured positions are renewed.
            getList().remove(position);
            notifyDataSetChanged();
        });
        final EditText edit_filename = (EditText) holder.findViewById(R.id.edit_filename);
        edit_filename.setFocusable(edit);
        if (!edit) {
            edit_filename.setFocusableInTouchMode(false);
            edit_filename.setKeyListener(null);
            cancel.setVisibility(View.GONE);
        }
        // A recycled EditText still carries the watcher of the row it showed before. Removing that
        // watcher first stops the setText below from writing this row's title into the other row's
        // bean.
        if (edit_filename.getTag() instanceof TextWatcher) {
            edit_filename.removeTextChangedListener((TextWatcher) edit_filename.getTag());
        }
        edit_filename.setText(meetingAjdBeans.get(position).getTitle());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                meetingAjdBeans.get(position).setTitle(edit_filename.getText().toString());
            }
        };
        edit_filename.addTextChangedListener(watcher);
        // The tag holds the watcher so the next bind of this view can find it and remove it.
        edit_filename.setTag(watcher);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.meetingajd_item;
    }
}
