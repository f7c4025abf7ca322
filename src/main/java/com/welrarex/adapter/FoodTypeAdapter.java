/*
 * Lists recommendation types as FoodTypeAddView rows, and gives each row its item together with
 * the shared parent recommendation bean. Add and remove events from a row are passed on to the
 * RemoveByPosition listener along with that row's position. setRemoveByPosition therefore has to
 * be called before any row reports an event.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarex.model.store.GoodsModel;
import com.welrarex.view.FoodTypeAddView;

import java.util.List;

/**
 * 描述：商品类型
 */

public class FoodTypeAdapter extends BaseAdapter {
    /**
     * The parent bean is passed unchanged to every row alongside that row's own type item.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean listBean;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> mData;
    private Context mContext;

    public FoodTypeAdapter(Context context, List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> recommendTypeListBean, GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean listBean) {
        this.mContext = context;
        this.mData = recommendTypeListBean;
        this.listBean = listBean;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are built in code rather than inflated, so a view holder is not needed. A recycled
        // row is simply rebound below.
        if (convertView == null) {
            convertView = new FoodTypeAddView(mContext);
        }
        ((FoodTypeAddView) convertView).setData(mData.get(position), listBean);  //发送推荐数据
        ((FoodTypeAddView) convertView).setmRemove(new FoodTypeAddView.Remove() {
            @Override
            public void onRemoveListener(int num) {
                // A new Remove listener is attached on every bind, so a recycled row reports the
                // position of its current item rather than the one it was first built for.
                removeByPosition.onRemoveListener(position, num);   //回调
            }

            @Override
            public void onAddListener(int num) {
                removeByPosition.onAddListener(position, num);

            }
        });
        return convertView;
    }

    /**
     * Replaces the type list only; the parent bean set in the constructor stays the same.
     */
    public void setmData(List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    /**
     * This field is read when a row's event fires, not when the row is bound, so setting it later
     * still applies to rows already shown.
     */
    private RemoveByPosition removeByPosition;

    // 对外提供方法来调用接口中的抽象方法
    public interface RemoveByPosition {
        /**
         * Called with the row's position and the num that the row reports.
         */
        void onRemoveListener(int position, int num);

        void onAddListener(int position, int num);
    }

    public void setRemoveByPosition(RemoveByPosition removeByPosition) {
        this.removeByPosition = removeByPosition;
    }


}
