/*
 * Binds each ImageUpdateBean in the list to one large rounded image in the acnv_bigimage row. The
 * image is loaded from the bean's URL through GlideUtils.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.utils.GlideUtils;

/**
 * Package Name : com.welrarex.adapter
 */
public class BigAttImageAdapter extends RecycleViewAdapter{
    private Context context;

    public BigAttImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The cast is unchecked, so the adapter's list must hold only ImageUpdateBean objects, or
        // binding throws ClassCastException.
        ImageUpdateBean item = (ImageUpdateBean) getItem(position);
        ImageView image = (ImageView) holder.findViewById(R.id.image);
        GlideUtils.loadBigRoundImage(item.getUrl(),context,image);
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_bigimage;
    }
}
