/*
 * Fills the horizontal goods strip that OrderRecyclerViewAdapterOne builds for orders with more
 * than one goods line. Each cell shows only the goods image, loaded through GlideUtils, and its
 * quantity. The list is held by reference, and a null list gives no cells.
 */
package com.welrarex.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.OrderListModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.view.RoundHeaderImageView;

import java.util.List;

public class OrderRecyclerViewAdapterThree extends RecyclerView.Adapter<OrderRecyclerViewAdapterThree.MyViewHolder> {
    private Context context;
    private List<OrderListModel.GoodsListsBean> goodsLists;

    public OrderRecyclerViewAdapterThree(Context context, List<OrderListModel.GoodsListsBean> goodsLists) {
        this.context = context;
        this.goodsLists = goodsLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.orderrecycler_item_itemtwo, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The size and "99" are joined as strings, so a list of 3 logs "399".
        Log.e("peiyan",goodsLists.size()+"99");
        String imgUrl = goodsLists.get(position).getImgUrl();
        // Image loading, including caching and placeholders, is left to GlideUtils.
        GlideUtils.loadAvatarImage(imgUrl, context, holder.imageView4);
        String goodesNum = goodsLists.get(position).getGoodesNum();
        // The quantity string is shown as is after a multiplication sign, so "2" shows "×2".
        holder.textviewShuliang.setText("×"+goodesNum);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells instead of throwing.
        return goodsLists!= null ? goodsLists.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundHeaderImageView imageView4;
        private TextView textviewShuliang;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView4 = itemView.findViewById(R.id.imageView4);
            textviewShuliang = itemView.findViewById(R.id.textview_shuliang);
        }
    }
}
