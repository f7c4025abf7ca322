/*
 * Shows the goods categories of ShoppingCartActivity as a RecyclerView list and marks one of them
 * as selected. selectTypeId starts as the first category's id; setSelectTypeId changes it and
 * redraws every row, and bindData highlights the row whose id matches. Each row's badge shows the
 * count the activity reports for that category through getSelectedGroupCountByTypeId. Taps on a
 * category name go to the listener set with setmListener.
 */
package com.welrarex.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.model.store.GoodsModel;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {
    public ShoppingCartActivity activity;
    public List<GoodsModel.GoodslistBean> dataList;

    /**
     * Stays an empty string when the list is null or empty.
     */
    public String selectTypeId = "";
    private OnItemClickListener mListener;


    public TypeAdapter(ShoppingCartActivity activity, List<GoodsModel.GoodslistBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        if (dataList != null && dataList.size() > 0) {
            selectTypeId = dataList.get(0).getGoodsTypeId();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsModel.GoodslistBean item = dataList.get(position);
        holder.bindData(item, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private GoodsModel.GoodslistBean item;
        TextView type;
        TextView tvCount;
        View view_bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCount = ((TextView) itemView.findViewById(R.id.tvCount));
            type = ((TextView) itemView.findViewById(R.id.type));
            view_bottom = itemView.findViewById(R.id.view_bottom);

            // mListener must be set before a name is tapped; the badge view is passed as the view
            // argument together with the holder's current position.
            type.setOnClickListener(view -> mListener.onItemClick(tvCount, getPosition()));

        }

        public void bindData(GoodsModel.GoodslistBean item, int position) {
            this.item = item;
            // The bottom view shows only under the last row.
            if (position == dataList.size() - 1) {
                view_bottom.setVisibility(View.VISIBLE);
            } else {
                view_bottom.setVisibility(View.GONE);
            }
            type.setText(item.getGoodsTypeName());
            // The count is fetched from the activity on every bind, so a badge changes only when
            // its row is rebound, for example through setSelectTypeId.
            int count = activity.getSelectedGroupCountByTypeId(item.getGoodsTypeId());
            tvCount.setText(String.valueOf(count));
            if (count < 1) {
                tvCount.setVisibility(View.GONE);
            } else {
                tvCount.setVisibility(View.VISIBLE);
            }
            // Selected row: white background with dark text and badge; all others invert this.
            // Both branches set every property because bindData runs again on the same holder.
            if (item.getGoodsTypeId().equals(selectTypeId)) {
                itemView.setBackgroundColor(Color.WHITE);
                tvCount.setBackground(activity.getResources().getDrawable(R.drawable.circle_1e));
                tvCount.setTextColor(activity.getResources().getColor(R.color.color_1b1e2d));
                type.setTextColor(activity.getResources().getColor(R.color.color_1b1e2d));
            } else {
                itemView.setBackgroundColor(activity.getResources().getColor(R.color.color_1b1e2d));
                tvCount.setBackground(activity.getResources().getDrawable(R.drawable.circle_white));
                tvCount.setTextColor(activity.getResources().getColor(R.color.white));
                type.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Redraws all rows so the previous selection loses its highlight and the new one gains it.
     */
    public void setSelectTypeId(String selectTypeId) {
        this.selectTypeId = selectTypeId;
        TypeAdapter.this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
