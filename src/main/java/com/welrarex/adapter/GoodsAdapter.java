/*
 * Chooses one of two custom row views for each goods item from its imgType, then binds the item to
 * that view. Both view types are built with the ShoppingCartActivity. Declaring two view types
 * lets the list pass back only a row of the matching kind for recycling.
 */
package com.welrarex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.view.GoodsType1;
import com.welrarex.view.GoodsType2;

import java.util.List;

/**
 * Goods list of the store menu. Each row is a GoodsType1 view, or a GoodsType2 view for goods
 * whose imgType is "2"; both take the cart counts from the ShoppingCartActivity.
 */
public class GoodsAdapter extends BaseAdapter {

    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList;
    private ShoppingCartActivity activity;

    public GoodsAdapter(List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList, ShoppingCartActivity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public GoodsModel.GoodslistBean.GoodsTypeListBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType can return, which here is 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the literal, so a null imgType gives 0. For example, "2" gives 1,
        // while "1" or null gives 0.
        return "2".equals(dataList.get(position).getImgType()) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsModel.GoodslistBean.GoodsTypeListBean item = dataList.get(position);
        if (getItemViewType(position) == 1) {
            // The instanceof check also covers a recycled row of the other kind, for which a new
            // view is created instead.
            GoodsType2 view = convertView instanceof GoodsType2 ? (GoodsType2) convertView : new GoodsType2(activity);
            view.bindData(item);
            return view;
        }
        // Every type other than 1 gets a GoodsType1 row.
        GoodsType1 view = convertView instanceof GoodsType1 ? (GoodsType1) convertView : new GoodsType1(activity);
        view.bindData(item);
        return view;
    }
}
