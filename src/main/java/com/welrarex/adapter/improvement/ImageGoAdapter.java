/*
 * Fills a thumbnail grid from a list of GoImageModel. getItemLayout names the cell layout, and
 * getView looks up the cell's image through the holder and loads the model's thumbnail URL into it
 * with GlideUtils.
 */
package com.welrarex.adapter.improvement;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.adapter.BaseListAdapter;
import com.welrarex.model.improvement.GoImageModel;
import com.welrarex.utils.GlideUtils;

import java.util.List;

/**
 * Thumbnail grid of the pictures attached to an improvement, on the review cards and rows.
 */
public class ImageGoAdapter extends BaseListAdapter<GoImageModel> {

    public ImageGoAdapter(Context context, List<GoImageModel> list) {
        super(context);
        setList(list);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_image_go;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        ImageView image = holder.findViewById(R.id.item_image_go_img);
        // The convertView it was given is returned unchanged. Because the image is loaded again on
        // each call, a recycled cell shows the thumbnail for its new position.
        GlideUtils.loadImage(getItem(position).getThumbImgUrl(), context, image);
        return convertView;
    }
}
