/*
 * Feeds a ListView of stores from BrandsEntity data. Each row shows a cover image and logo, the
 * distance, a concatenated address, the store name, and a star rating averaged from two score
 * strings. A ViewHolder kept in each row's tag lets recycled rows skip the findViewById lookups.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.home.BrandsEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Package Name : com.welrarex.adapter
 */
public class BrandsAdapter extends BaseAdapter {

    private static class ViewHolder {
        private ImageView img;
        private TextView time;
        private RelativeLayout mrl;
        private TextView address;
        private TextView name;
        private RatingBar dengji;
        private TextView juli;
        private ImageView img_01;
    }

    private List<BrandsEntity.DataBean.StoreBean> data = new ArrayList<>();
    Context context;
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd  HH:mm", Locale.CHINA);

    public BrandsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later clearList empties that same
     * list. A null list throws at the size call in the log line.
     */
    public void setList(List<BrandsEntity.DataBean.StoreBean> data) {
        this.data = data;
        Log.i("tag", "data.size" + data.size());
        notifyDataSetChanged();
    }

    public void clearList() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_brands, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.brands_img_);
            holder.address = (TextView) convertView.findViewById(R.id.brands_address_);
            holder.name = (TextView) convertView.findViewById(R.id.brands_name_);
            holder.dengji = (RatingBar) convertView.findViewById(R.id.brands_rating_);
            holder.juli = (TextView) convertView.findViewById(R.id.brands_juli);
            holder.img_01 = (ImageView) convertView.findViewById(R.id.brands_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Off the main thread, both image loads are skipped and the row keeps whatever images it
        // last showed.
        if (Util.isOnMainThread()) {
            Glide.with(context).load(data.get(position).getStore_img())
                    .placeholder(R.drawable.img_group_default_cover)
                    .into(holder.img);
            Glide.with(context).load(data.get(position).getStore_logo())
                    .placeholder(R.drawable.img_group_default_cover)
                    .into(holder.img_01);
        }
        float dis = data.get(position).getDis();
        Log.e("tag","dis "+dis);
        // The distance is printed as the raw float followed by "km", for example 1.5f gives
        // "1.5km".
        holder.juli.setText(dis + "km");
        // City, district and street are joined with no separator between them.
        holder.address.setText(data.get(position).getCity() + data.get(position).getDist() + data.get(position).getAddress());
        holder.name.setText(data.get(position).getStore_name());
        String score = data.get(position).getRag_quality_score();
        String scoreService = data.get(position).getRag_service_score();
        // A shop whose score is missing or not numeric (parseFloat throws) shows no stars.
        try {
            float scoreNum = Float.parseFloat(score);
            float scoreNum2 = Float.parseFloat(scoreService);
            // The stars show the mean of the quality and service scores: "4.0" and "5.0" give 4.5.
            // Both strings must parse, so if either one fails the rating is zero, even when the
            // other is valid.
            holder.dengji.setRating((scoreNum+scoreNum2)/2);
        } catch (NullPointerException | NumberFormatException e) {
            holder.dengji.setRating(0);
        }
        return convertView;
    }


}
