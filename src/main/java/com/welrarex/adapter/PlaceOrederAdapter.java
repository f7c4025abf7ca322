/*
 * Binds each goods item to a PlaceOrederView and passes that view's changes to the
 * ItemChangeListener, adding the row position. setmData swaps the list and redraws the rows.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarex.model.store.GoodsModel;
import com.welrarex.view.PlaceOrederView;

import java.util.List;

/**
 * Goods rows of the place-order screen, one PlaceOrederView each. A row's change goes to the
 * listener with its position: isDelete -1 when minus was pressed at count 1 (the row is to be
 * removed), otherwise 100 with the changed goods.
 */
public class PlaceOrederAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> mData;
    /**
     * May stay null, and changes are then dropped. It is read when a change happens, so it can be
     * set after the rows are drawn.
     */
    private ItemChangeListener listener;

    public interface ItemChangeListener {
        void onItemChange(int position, int isDelete, GoodsModel.GoodslistBean.GoodsTypeListBean mData);
    }

    public PlaceOrederAdapter(Context context, List<GoodsModel.GoodslistBean.GoodsTypeListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    public void setmData(List<GoodsModel.GoodslistBean.GoodsTypeListBean> data) {
        // The list is held by reference, not copied.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public GoodsModel.GoodslistBean.GoodsTypeListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlaceOrederView view = convertView instanceof PlaceOrederView ? (PlaceOrederView) convertView : new PlaceOrederView(mContext);
        view.setData(mData.get(position));
        // A new listener is set on every bind, replacing the old one, so a reused view reports the
        // position of the row it now shows.
        view.setListener((num, data) -> {
            if (listener != null) {
                // The view's num value is passed on unchanged as isDelete.
                listener.onItemChange(position, num, data);
            }
        });
        return view;
    }
}
