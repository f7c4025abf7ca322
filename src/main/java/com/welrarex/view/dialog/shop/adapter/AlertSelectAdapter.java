/*
 * Adapts an array of text items into rows that each have a label and a checkbox. A single index
 * field decides which row is checked and drawn in the highlight colour. Tapping a row only reports
 * the position and text to the OnItemClickener. The row does not move the check itself, so the
 * caller must call setSelect for the tapped row to become checked. setArrays and setSelect both
 * redraw every row.
 */
package com.welrarex.view.dialog.shop.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarex.R;
import com.welrarex.global.LSApplication;

/**
 * Generic single-choice list adapter.
 */
public class AlertSelectAdapter extends RecyclerView.Adapter<AlertSelectAdapter.ViewHolder> {
    private CharSequence[] arrays;
    /**
     * It starts at 0, so the first row shows as checked until setSelect is called. A negative or
     * out-of-range index leaves every row unchecked, because it never equals a bound position.
     */
    private int index = 0;

    public void setArrays(CharSequence[] arrays) {
        this.arrays = arrays;
        refreshAdapter();
    }

    public void refreshAdapter() {
        notifyDataSetChanged();
    }

    public void setSelect(int position) {
        this.index = position;
        refreshAdapter();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alert_selector_msg, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CharSequence sug = arrays[position];
        if (!TextUtils.isEmpty(sug)) {
            holder.tvAlertContent.setText(sug);
        }
        // The checked row uses the shop_text_black_light colour and every other row uses black.
        // For example, after setSelect(2) only row 2 is checked and recoloured.
        if (index == position) {
            holder.checkAlert.setChecked(true);
            holder.tvAlertContent.setTextColor(LSApplication.getInstance().getResources().getColor(R.color.shop_text_black_light));
        } else {
            holder.checkAlert.setChecked(false);
            holder.tvAlertContent.setTextColor(LSApplication.getInstance().getResources().getColor(R.color.black));
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The position and text are captured when the row is bound.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickener != null) {
                    onItemClickener.onItemClicker(position, sug);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_alert_content)
        TextView tvAlertContent;
        @BindView(R.id.check_alert)
        CheckBox checkAlert;
        @BindView(R.id.rl_content_msg)
        RelativeLayout rlContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty array yields zero rows, so onBindViewHolder is not called to index into
        // the array.
        return (arrays == null || arrays.length == 0) ? 0 : arrays.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private OnItemClickener onItemClickener;

    public OnItemClickener getOnItemClickener() {
        return onItemClickener;
    }

    public void setOnItemClickener(OnItemClickener onItemClickener) {
        this.onItemClickener = onItemClickener;
    }

    public interface OnItemClickener {
        void onItemClicker(int position, CharSequence sug);
    }
}
