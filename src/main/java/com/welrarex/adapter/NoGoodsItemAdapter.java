/*
 * Binds each goods item to a NoGoodsItemView, reusing the recycled row when it is one and creating
 * a new view otherwise.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarex.model.store.GoodsModel;
import com.welrarex.view.NoGoodsItemView;

import java.util.List;

/**
 * Rows of NoGoodsDialog: one NoGoodsItemView per goods item. A null list shows no rows.
 */
public class NoGoodsItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList;

    public NoGoodsItemAdapter(Context context, List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of any other class is ignored, and a new view is made.
        NoGoodsItemView view = convertView instanceof NoGoodsItemView ? (NoGoodsItemView) convertView : new NoGoodsItemView(mContext);
        // setData is called on every bind, so a reused view shows the item for the current
        // position.
        view.setData(dataList.get(position));
        return view;
    }
}
