/*
 * Drives a ListView in which each row shows two commodities side by side, both taken from one
 * CommodityEntity. The left slot is always filled. The right slot's container is hidden when the
 * second name is "GG". addList appends each new page to the list the adapter owns and refreshes
 * the view.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.home.CommodityEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Package Name : com.welrarex.adapter
 */
public class BrandsContentAdapter extends BaseAdapter {

    private Context context;
    private List<CommodityEntity> commodities;


    public BrandsContentAdapter(Context context) {
        this.context = context;
        commodities = new ArrayList<>();
    }

    /**
     * Appends and never replaces, so calling it again with the same page duplicates those rows.
     */
    public void addList(List<CommodityEntity> commodities) {
        this.commodities.addAll(commodities);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_shop_detial_content, null);
            holder = new ViewHolder();
            holder.vprice_01 = (TextView) convertView.findViewById(R.id.brands_jiage);
            holder.price_01 = (TextView) convertView.findViewById(R.id.brands_price);
            holder.name_01 = (TextView) convertView.findViewById(R.id.brands_name);
            holder.img_01 = (ImageView) convertView.findViewById(R.id.brands_img_);

            holder.vprice_02 = (TextView) convertView.findViewById(R.id.brands_jiage_1);
            holder.price_02 = (TextView) convertView.findViewById(R.id.brands_price_01);
            holder.name_02 = (TextView) convertView.findViewById(R.id.brands_name_01);
            holder.img_02 = (ImageView) convertView.findViewById(R.id.brands_img_1);
            holder.mrl_02 = (RelativeLayout) convertView.findViewById(R.id.brands_mrl_02);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommodityEntity commodity = commodities.get(position);
        commodity = commodities.get(position);
        Glide.with(context).load(commodity.getImg_01())
                .placeholder(R.drawable.img_group_default_cover)
                .into(holder.img_01);
        holder.vprice_01.setText(commodity.getVprice_01());
        holder.price_01.setText(commodity.getPrice_01());
        holder.name_01.setText(commodity.getName_01());

        try {
            // Only the exact name "GG" hides the second slot. A null name still shows the slot,
            // because equals on the constant returns false.
            if (!"GG".equals(commodity.getName_02())) {
                holder.mrl_02.setVisibility(View.VISIBLE);
                Glide.with(context).load(commodity.getImg_02())
                        .placeholder(R.drawable.img_group_default_cover)
                        .into(holder.img_02);
                holder.vprice_02.setText(commodity.getVprice_02());
                holder.price_02.setText(commodity.getPrice_02());
                holder.name_02.setText(commodity.getName_02());
            } else {
                // This sets the container's visibility in both branches, so a recycled row that
                // hid its second slot shows it again when the next entity has one.
                holder.mrl_02.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {

        }


        return convertView;
    }

    /**
     * Fields ending in 01 belong to the left commodity, and those ending in 02 to the right one.
     * mrl_02 wraps the whole right slot so it can be hidden in one call.
     */
    private static class ViewHolder {
        TextView vprice_01;
        TextView price_01;
        TextView name_01;
        ImageView img_01;
        TextView vprice_02;
        TextView price_02;
        TextView name_02;
        ImageView img_02;

        RelativeLayout mrl_02;
    }

}
