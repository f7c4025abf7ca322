/*
 * Shows a list of ordered goods entries in a list view, one row per entry, and reuses each
 * inflated row through a holder kept in the view's tag. Each row shows a fixed status label, the
 * goods name, a specification text, the count after "×" and the amount after "¥". The
 * specification text has its commas turned into line breaks and is hidden when empty. setmData
 * swaps the backing list and triggers a redraw, which calls getCount and getView again.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.OrderListModel;

import java.util.List;

public class MealOrderDetailAdapterThree extends BaseAdapter {

    private Context mContext;

    private List<OrderListModel.GoodsListsBean> sgoodsLists;

    public MealOrderDetailAdapterThree(Context context, List<OrderListModel.GoodsListsBean> sgoodsLists) {
        this.mContext = context;
        this.sgoodsLists = sgoodsLists;
    }


    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null both from the constructor and from
        // setmData.
        return sgoodsLists.size();
    }

    @Override
    public Object getItem(int i) {
        return sgoodsLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids describe places in the list rather than particular
        // goods, and they shift when setmData replaces the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A fresh row inflates the layout and caches its five views in the holder. A recycled row
        // takes the holder back from its tag, which avoids looking the views up again on every
        // bind.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_meal_order_detail, null);

            // 初始化控件
            vh.mTvFoodStatus = (TextView) convertView.findViewById(R.id.tv_food_status);
            vh.mTvFoodName = (TextView) convertView.findViewById(R.id.tv_food_name);
            vh.mTvSpecifications = (TextView) convertView.findViewById(R.id.tv_specifications);
            vh.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            vh.mTvCount = (TextView) convertView.findViewById(R.id.tv_count);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // 设置菜品状态
        vh.mTvFoodStatus.setText("待抢");

        // 设置菜品名称
        String goodsName = sgoodsLists.get(i).getGoodsName();
        vh.mTvFoodName.setText(goodsName);

        //设置菜品的规格
        String goodsNames = sgoodsLists.get(i).getGoodsNames();

        // Rows are recycled, so both branches must set visibility explicitly. Otherwise a reused
        // row would keep the previous entry's shown or hidden state.
        if (goodsNames != null && !goodsNames.equals("")) {
            // For example, "Large,Spicy" is shown as two lines, "Large" and "Spicy".
            String spes = goodsNames.replace(",", "\n");
            vh.mTvSpecifications.setText(spes);
            vh.mTvSpecifications.setVisibility(View.VISIBLE);
        } else {
            vh.mTvSpecifications.setVisibility(View.GONE);
        }

        // 设置菜品数量
        String goodesNum = sgoodsLists.get(i).getGoodesNum();
        // String concatenation turns a null count into the text "null".
        vh.mTvCount.setText("×" + goodesNum);

        // 设置菜品价格
        String payAmount = sgoodsLists.get(i).getPayAmount();
        vh.mTvPrice.setText("¥" + payAmount);

        return convertView;
    }

    /**
     * The passed list is kept by reference, and notifyDataSetChanged makes the list view rebind
     * every visible row.
     */
    public void setmData(List<OrderListModel.GoodsListsBean> sgoodsLists) {
        this.sgoodsLists = sgoodsLists;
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
