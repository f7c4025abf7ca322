/*
 * Inflates item_image_adapter for each cell that has no recycled view and loads the picture URL
 * for that position into item_image_adapter_img.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.utils.GlideUtils;

import java.util.List;

/**
 * Grid of the pictures of a post, one cell per picture URL.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Final only as a reference; the list is not copied, so the caller's changes still show after
     * a notify call.
     */
    private final List<String> list;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching it applies the row root's layout
            // params without adding the row to the grid yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_adapter, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.item_image_adapter_img);
        // A recycled cell gets the new URL loaded over its old picture.
        GlideUtils.loadImage(list.get(position), context, imageView);
        return convertView;
    }
}
