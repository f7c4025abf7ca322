/*
 * Binds each category entry to one title row, showing its first-level category name and enabling
 * the text view only when the entry is selected.
 */
package com.welrarex.adapter.shop;

import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.HomePageCateModel;

public class HomeShopTitleAdapter extends RecycleViewAdapter {
    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items must be CateListBean, otherwise this cast throws ClassCastException.
        HomePageCateModel.CateListBean itemData = (HomePageCateModel.CateListBean) getItem(position);
        TextView titleTextView = (TextView) holder.findViewById(R.id.title_text);
        titleTextView.setText(itemData.getFirst_level_cate_name());
        // Enabled state is set on both branches so a recycled row drops the previous selection.
        if (itemData.isSelect()) {
            titleTextView.setEnabled(true);
        } else {
            titleTextView.setEnabled(false);
        }
    }

    @Override
    public int getItemLayout(int viewtype) {
        return R.layout.item_shop_mall_classification_title;
    }
}
