/*
 * Binds a store screen made of one header and a list of rows. onBindItem fills each row from a
 * StorelistBean with cover, name, city and distance. onBindHeader fills the single header from a
 * StoreHomeModel supplied through setHeadData. Taps on the header name go to an
 * OnHeadClickListener together with the model's cuid.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.StoreHomeModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtils;

public class StoreHomeAdapter extends RecyclerViewHeaderAdapter {

    private StoreHomeModel headData;
    private Context context;

    private OnHeadClickListener onHeadClickListener;

    public StoreHomeAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected void onBindItem(int position, ItemViewHolder holder) {
        StoreHomeModel.StorelistBean datas = (StoreHomeModel.StorelistBean) getItem(position);
        ImageView item_store_img_cover = (ImageView) holder.findViewById(R.id.item_store_img_cover);
        TextView item_store_name_tv = (TextView) holder.findViewById(R.id.item_store_name_tv);
        TextView item_store_tv_city = (TextView) holder.findViewById(R.id.item_store_tv_city);
        TextView item_store_distance_tv = (TextView) holder.findViewById(R.id.item_store_distance_tv);


        // Distance is shown exactly as the string the bean holds, with no formatting here.
        GlideUtils.loadImage(datas.getPicurl(), context, item_store_img_cover);
        item_store_name_tv.setText(datas.getStorename());
        item_store_tv_city.setText(datas.getCityname());
        item_store_distance_tv.setText(datas.getDistance());
    }

    @Override
    protected void onBindHeader(ItemViewHolder holder) {
        TextView item_store_head_tv_name = (TextView) holder.findViewById(R.id.item_store_head_tv_name);

        // Without head data the header is left unbound and keeps whatever text its view already
        // has.
        if (headData == null) {
            return;
        }
        item_store_head_tv_name.setText(headData.getCstorename());

        // The click listener is attached only if one is registered at bind time; a listener
        // registered later takes effect on the next header bind.
        if (onHeadClickListener != null) {
            item_store_head_tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("onHeadClickListener");
                    onHeadClickListener.onHeadClick(headData.getCuid());
                }
            });
        }
    }

    public void setHeadData(StoreHomeModel headData) {
        // Stores the data without notifying the adapter, so the header shows it only when it is
        // next bound.
        this.headData = headData;
    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    @Override
    public int getLayout() {
        return R.layout.item_store;
    }

    public interface OnHeadClickListener {
        void onHeadClick(String cuId);
    }
}
