/*
 * Supplies an AdapterView with one row per added goods item, from the list given at construction
 * or later through setmData. getView reuses recycled rows through a ViewHolder kept in the row's
 * tag. It then fills in the name, a status label mapped from the item's state code, optional
 * specification lines, the quantity and the paid amount.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.CheckAddGoodsModel;

import java.util.List;

public class AddGoodsDetailsAdapter extends BaseAdapter {
    private List<CheckAddGoodsModel.AddGoodsBean.GoodsListsBean> goodsLists;
    private Context context;

    /**
     * The list is kept as given, and getCount and getView read it on every call.
     */
    public AddGoodsDetailsAdapter(Context context, List<CheckAddGoodsModel.AddGoodsBean.GoodsListsBean> goodslists) {
        this.context = context;

        this.goodsLists = goodslists;
    }

    @Override
    public int getCount() {
        return goodsLists.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsLists.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only when there is no recycled row; a recycled row
        // brings its holder back through getTag.
        if (convertView == null) {

            holder = new ViewHolder();
            // This is the same row layout that MealOrderDetailAdapter inflates, so both adapters
            // bind the same five text views.
            convertView = View.inflate(context, R.layout.layout_meal_order_detail, null);
            holder.mTvFoodStatus = (TextView) convertView.findViewById(R.id.tv_food_status);
            holder.mTvFoodName = (TextView) convertView.findViewById(R.id.tv_food_name);
            holder.mTvSpecifications = (TextView) convertView.findViewById(R.id.tv_specifications);
            holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mTvCount = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String goodsName = goodsLists.get(position).getGoodsName();
        holder.mTvFoodName.setText(goodsName);

        String androidState = goodsLists.get(position).getAndroidState();
        // Only "0", "10" and "20" have their own labels; any other code, such as "30", falls
        // through to the last label.
        if (androidState.equals("0")) {
            holder.mTvFoodStatus.setText("待抢");
        } else if (androidState.equals("10")) {
            holder.mTvFoodStatus.setText("生产");
        } else if (androidState.equals("20")) {
            holder.mTvFoodStatus.setText("待穿");
        } else {
            holder.mTvFoodStatus.setText("完成");
        }

        // Attribute type "1" always hides the specifications. Every branch sets visibility
        // explicitly because a recycled row may still carry the visibility of the item it showed
        // before.
        if (goodsLists.get(position).getGoodsAttributeType().equals("1")) {
            holder.mTvSpecifications.setVisibility(View.GONE);
        } else {
            String goodsNames = goodsLists.get(position).getGoodsNames();
            if (goodsNames == null || goodsNames.equals("")) {
                holder.mTvSpecifications.setVisibility(View.GONE);
            } else {
                // Each comma becomes a line break, so "Large,Spicy" shows as two lines.
                String replace = goodsNames.replace(",", "\n");
                holder.mTvSpecifications.setText(replace);
                holder.mTvSpecifications.setVisibility(View.VISIBLE);
            }

        }
        // Quantity and amount are shown as the raw strings with a prefix sign, with no number
        // formatting.
        String goodesNum = goodsLists.get(position).getGoodesNum();
        holder.mTvCount.setText("×" + goodesNum);
        String payAmount = goodsLists.get(position).getPayAmount();
        holder.mTvPrice.setText("¥" + payAmount);
        return convertView;
    }

    /**
     * Replaces the whole list and tells the attached view to rebuild its rows.
     */
    public void setmData(List<CheckAddGoodsModel.AddGoodsBean.GoodsListsBean> goodslists) {
        this.goodsLists = goodslists;
        notifyDataSetChanged();
    }

    class ViewHolder {
        public View rootView;
        public TextView mTvFoodStatus;
        public TextView mTvFoodName;
        public TextView mTvSpecifications;
        public TextView mTvPrice;
        public TextView mTvCount;
    }
}
