/*
 * Shows the pages of a report being built as numbered thumbnails; it borders the selected page and
 * picks each preview image from the page's template id. Drag reordering comes through the
 * ItemTouchHelperAdapter callbacks. During a drag, onItemSelect enlarges the row and onItemMove
 * swaps list entries for each step. onItemClear then restores the row's size, resets the selection
 * to the first page and redraws every row.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.model.ReportCreateBean;

import java.util.Collections;

public class ReportCreateItemAdapter extends RecycleViewAdapter implements ItemTouchHelperAdapter {

    /**
     * Index of the bordered page; it defaults to 0, so the first page is bordered until setSelect
     * is called. setSelect only stores the index, so the border moves only after a refresh.
     */
    private int selectPosition;
    private Context context;

    public ReportCreateItemAdapter(Context context) {
        this.context = context;
    }

    public void setSelect(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {

        final ReportCreateBean createBean = (ReportCreateBean) getItem(position);

        ImageView iv = (ImageView) holder.findViewById(R.id.item_bg);
        TextView current = (TextView) holder.findViewById(R.id.current);
        RelativeLayout rl = (RelativeLayout) holder.findViewById(R.id.rl);

        // Labels are 1-based and follow the current position, so after a reorder and refresh the
        // numbers stay in sequence.
        current.setText(String.valueOf(position + 1));

        if (position == selectPosition) {
            rl.setBackgroundResource(R.drawable.acnv_report_list_item_border);
        }else {
            rl.setBackground(null);
        }

        // Template ids 1 to 7 map to preview drawables 0 to 6; for example, id 3 shows template_2.
        // Any other id leaves the image view unchanged.
        switch (createBean.getReportPreBean().getTplId()) {
            case 1: {
                iv.setImageResource(R.drawable.acnv_report_template_0);

                break;
            }
            case 2: {
                iv.setImageResource(R.drawable.acnv_report_template_1);
                break;
            }
            case 3: {
                iv.setImageResource(R.drawable.acnv_report_template_2);
                break;
            }
            case 4: {
                iv.setImageResource(R.drawable.acnv_report_template_3);
                break;
            }
            case 5: {
                iv.setImageResource(R.drawable.acnv_report_template_4);
                break;
            }
            case 6: {
                iv.setImageResource(R.drawable.acnv_report_template_5);
                break;
            }
            case 7: {
                iv.setImageResource(R.drawable.acnv_report_template_6);
                break;
            }
        }
    }

    @Override
    public int getItemLayout(int ViewType) {
        return R.layout.acnv_report_create_list_item;
    }


    @Override
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int sourcePosition = source.getAdapterPosition();
        int targetPostion = target.getAdapterPosition();
        // Both positions must lie inside the list before the entries are swapped and the move is
        // announced. For example, dragging position 1 onto 2 swaps those two entries and moves row
        // 1 to slot 2.
        if (sourcePosition < getList().size() && targetPostion < getList().size()) {
            Collections.swap(getList(), sourcePosition, targetPostion);
            notifyItemMoved(sourcePosition, targetPostion);
        }
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder source) {
        // Swipe dismissal removes nothing from the list; it only redraws all rows.
        notifyDataSetChanged();
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder viewHolder) {
        viewHolder.getAdapterPosition();
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        viewHolder.getAdapterPosition();
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        // Resetting to 0 and redrawing every row makes the first page the selected one after any
        // drag and renumbers all labels.
        selectPosition = 0;
        notifyDataSetChanged();
    }
}
