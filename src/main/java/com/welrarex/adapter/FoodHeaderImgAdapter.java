/*
 * Loads the picture of each image URL through GlideUtils into a reused or newly inflated row. The
 * list can be swapped with setmData.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.utils.GlideUtils;

import java.util.List;

/**
 * The row of small pictures at the top of the food dialogs: one picture per image URL of the
 * goods picked so far.
 */
public class FoodHeaderImgAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData;

    public FoodHeaderImgAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged; the caller must notify the adapter
     * for the rows to refresh.
     */
    public void setmData(List<String> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows no pictures.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent on first use; recycled rows keep their layout and only get a
            // new picture.
            convertView = View.inflate(mContext, R.layout.item_food_header_img, null);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_food_header_img);
        // Loading into a recycled ImageView replaces the picture of the row it showed before.
        GlideUtils.loadImage(mData.get(position), mContext, ivImg);
        return convertView;
    }
}
