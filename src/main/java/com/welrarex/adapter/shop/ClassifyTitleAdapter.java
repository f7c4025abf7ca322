/*
 * Binds first-level category tabs. It writes each category's name and uses the view's enabled
 * state to show whether that category is selected.
 */
package com.welrarex.adapter.shop;

import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.CatePageOfCModel;

public class ClassifyTitleAdapter extends RecycleViewAdapter {

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        CatePageOfCModel.CateListBean categoryList = (CatePageOfCModel.CateListBean) getItem(position);

        TextView titleText = (TextView) holder.findViewById(R.id.title_text);
        titleText.setText(categoryList.getFirst_level_cate_name());

        //选择状态
        if(categoryList.isSelect()){
            // Both branches set the state, so a recycled view never keeps the previous row's
            // highlight.
            titleText.setEnabled(true);
        }else{
            titleText.setEnabled(false);
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_shop_mall_classification_title;
    }
}
