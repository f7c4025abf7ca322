/*
 * Shows the same category list through a ListView BaseAdapter, with a count badge per category and
 * the row whose id equals selectTypeId highlighted. getView inflates a row only when no
 * convertView is given and keeps its ViewHolder in the view's tag for reuse. Counts come from the
 * activity's getSelectedGroupCountByTypeId on each bind.
 */
package com.welrarex.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.model.store.GoodsModel;

import java.util.List;

public class TypeListAdapter extends BaseAdapter {
    public ShoppingCartActivity activity;
    public List<GoodsModel.GoodslistBean> dataList;

    /**
     * Public and changed without a redraw, so a new value shows only after the list view is
     * refreshed.
     */
    public String selectTypeId = "";
    private LayoutInflater inflater;


    public TypeListAdapter(ShoppingCartActivity activity, List<GoodsModel.GoodslistBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        // The list must hold at least one entry; its first category starts as the selected one.
        selectTypeId = dataList.get(0).getGoodsTypeId();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public GoodsModel.GoodslistBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView is a row from an earlier call, and its holder is read back from
        // the tag instead of looking the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(convertView, dataList.get(position));
        return convertView;
    }

    public class ViewHolder {
        private GoodsModel.GoodslistBean item;
        TextView type;
        TextView tvCount;

        public ViewHolder(View itemView) {
            tvCount = ((TextView) itemView.findViewById(R.id.tvCount));
            type = ((TextView) itemView.findViewById(R.id.type));
        }

        public void bindData(View itemView, GoodsModel.GoodslistBean item) {
            this.item = item;
            type.setText(item.getGoodsTypeName());
            int count = activity.getSelectedGroupCountByTypeId(item.getGoodsTypeId());
            tvCount.setText(String.valueOf(count));
            if (count < 1) {
                tvCount.setVisibility(View.GONE);
            } else {
                tvCount.setVisibility(View.VISIBLE);
            }
            // Both branches set background, badge and text colours, so a recycled row never keeps
            // the look of its previous category.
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
}
