/*
 * Binds a row of selected people's head images whose last list entry is a placeholder slot, and
 * lets items be reordered by drag through the ItemTouchHelperAdapter callbacks. With showDelete
 * on, member items get a delete control that removes them from the list, and the placeholder shows
 * an add icon. With it off, delete controls are hidden and the placeholder's whole item view is
 * hidden. Drag moves never start from or land on the placeholder, so it stays last.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.GlideUtils;

import java.util.Collections;

public class MeetingSelectPeopleHeadImageAdapter extends RecycleViewAdapter implements ItemTouchHelperAdapter {

    private boolean showDelete = false;
    private Context context;

    public MeetingSelectPeopleHeadImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the flag; rows already bound change on their next bind.
     */
    public void showDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        TextView delete = holder.findViewById(R.id.delete);
        ImageView image  = holder.findViewById(R.id.image);
        TextView  name   = holder.findViewById(R.id.name);
        // Cast even at the placeholder position, where the entry is not used for display.
        AllFriendInfoListModel.ListBean listBean = (AllFriendInfoListModel.ListBean) getItem(position);
        if (showDelete) {
            delete.setVisibility(View.VISIBLE);
            // The placeholder shows the add icon and no delete control; its image is set only in
            // delete mode.
            if (position == getList().size() - 1) {
                image.setImageResource(R.drawable.acnv_choose_item_add);
                delete.setVisibility(View.GONE);
            }
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            if (position == getList().size() - 1) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            delete.setVisibility(View.GONE);
        }
        // Only member positions get a name and avatar, and the placeholder's name is hidden.
        if (position != getList().size() - 1) {
            name.setText(listBean.getUserinfo().getNickname());
            name.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundHeadImage(context, listBean.getUserinfo().getHeadimg(), image);
        } else {
            name.setVisibility(View.GONE);
        }

        // Uses the captured position directly; notifyDataSetChanged then rebinds every row, so
        // each delete listener is given its current index after a removal.
        delete.setOnClickListener(v -> {
            getList().remove(position);
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.acnv_headadapter;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // A move from or onto the last index is ignored, so the placeholder cannot be dragged or
        // displaced. With 3 people plus the placeholder, moving index 0 to 3 does nothing.
        int fromPosition = from.getAdapterPosition();
        if (fromPosition == getList().size() - 1) {
            return;
        }
        int toPosition = to.getAdapterPosition();
        if (toPosition == getList().size() - 1) {
            return;
        }

        // Swaps the two entries and animates the move, then resets the dragged view's scale; the
        // early returns above skip that reset.
        if (fromPosition < getList().size() && toPosition < getList().size()) {
            Collections.swap(getList(), fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        onItemClear(from);
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() == getList().size() - 1) {
            return;
        }
        // Enlarges the picked-up item to 1.2, and onItemClear restores it to 1.0; both skip the
        // placeholder.
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() == getList().size() - 1) {
            return;
        }
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }

}
