/*
 * Recycler adapter that shows attachment images read-only. Each image is loaded from its URL with
 * rounded corners, and the delete control is hidden.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.AttDetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hyphenate.easeui.GlideRoundTransform;

public class AttDetailImageAdapter extends RecycleViewAdapter {
    private Context context;

    public AttDetailImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        AttDetailBean.AttachBean model = (AttDetailBean.AttachBean) getItem(position);
        TextView delete = (TextView) holder.findViewById(R.id.delete);
        ImageView img = (ImageView) holder.findViewById(R.id.image);
        // Loads the image as a bitmap without animation, with the default avatar as placeholder
        // and on error. Center crop runs before the rounding transform with radius 15.
        Glide.with(context.getApplicationContext()).asBitmap().load(model.getUrl())
                .dontAnimate()
                .placeholder(R.drawable.img_group_default_avatar)
                .error(R.drawable.img_group_default_avatar)
                .transform(new CenterCrop(), new GlideRoundTransform(context, 15))
                .into(img);
        // INVISIBLE rather than GONE keeps the delete control's space in the attimageadapter
        // layout, which the editable picker adapter also uses.
        delete.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.attimageadapter;
    }
}
