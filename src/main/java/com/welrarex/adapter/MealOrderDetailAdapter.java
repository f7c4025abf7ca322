/*
 * Builds rows for a meal order's goods. The row count and most fields come from goodsLists, while
 * each status label is read from the first OrderDetailsModel's goods list at the same index. The
 * two lists are matched only by position.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.OrderDetailsModel;
import com.welrarex.model.store.OrderListModel;

import java.util.List;

public class MealOrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Only the first element is ever read, so this list needs at least one entry before any row is
     * bound.
     */
    private List<OrderDetailsModel> orderDetailsModels;
    private List<OrderListModel.GoodsListsBean> goodsLists;


    public MealOrderDetailAdapter(Context context, List<OrderDetailsModel> orderDetailsModels, List<OrderListModel.GoodsListsBean> goodsLists) {
        this.mContext = context;
        this.orderDetailsModels = orderDetailsModels;
        this.goodsLists = goodsLists;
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
        ViewHolder holder = null;
        // A new row inflates its layout and caches its views in a holder; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_meal_order_detail, null);
            holder = new ViewHolder();
            holder.mTvFoodStatus = (TextView) convertView.findViewById(R.id.tv_food_status);
            holder.mTvFoodName = (TextView) convertView.findViewById(R.id.tv_food_name);
            holder.mTvSpecifications = (TextView) convertView.findViewById(R.id.tv_specifications);
            holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mTvCount = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //商品状态
        List<OrderDetailsModel.GoodsListsBean> goodsList = orderDetailsModels.get(0).getGoodsLists();
        // Rows beyond the detail list's size get no status text from this step. For example, with
        // three goods and two detail entries, row 2 skips it.
        if (position < goodsList.size()) {
            String androidState = goodsList.get(position).getAndroidState();

            // Calling equals on the literal keeps a null state from throwing. Codes other than 0,
            // 10, 20 and 30, including null, leave the text as it was.
            if ("0".equals(androidState)) {
                holder.mTvFoodStatus.setText("待抢");
            } else if ("10".equals(androidState)) {
                holder.mTvFoodStatus.setText("生产");
            } else if ("20".equals(androidState)) {
                holder.mTvFoodStatus.setText("待传");
            } else if ("30".equals(androidState)) {
                holder.mTvFoodStatus.setText("完成");
            }

        }

        //商品属性
        String goodsNames = goodsLists.get(position).getGoodsNames();
        // Null or empty attributes hide the line; otherwise commas become line breaks, so
        // "Large,Spicy" shows as two lines.
        if (goodsNames == null || goodsNames.equals("")) {
            holder.mTvSpecifications.setVisibility(View.GONE);
        } else {
            String replace = goodsNames.replace(",", "\n");
            holder.mTvSpecifications.setText(replace);
            holder.mTvSpecifications.setVisibility(View.VISIBLE);

        }

        //商品名称
        String goodsName = goodsLists.get(position).getGoodsName();
        holder.mTvFoodName.setText(goodsName);

        //商品数量
        String goodesNum = goodsLists.get(position).getGoodesNum();
        // Quantity and price are raw strings with a prefix sign, and they are not formatted.
        holder.mTvCount.setText("×" + goodesNum);

        //商品价格
        String payAmount = goodsLists.get(position).getPayAmount();
        holder.mTvPrice.setText("¥" + payAmount);

        return convertView;
    }

    /**
     * Only goodsLists is replaced. The status labels still come from the orderDetailsModels given
     * to the constructor.
     */
    public void setmData(List<OrderListModel.GoodsListsBean> goodsLists) {
        this.goodsLists = goodsLists;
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
