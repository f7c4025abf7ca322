/*
 * Supplies ListView rows for store search results, each showing name, distance and logo. getView
 * reuses convertView when given one. The three child views are cached in a ViewHolder stored as
 * the row's tag, so findViewById runs only when a row is first inflated. The adapter keeps a
 * reference to the caller's list rather than a copy.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.home.BrandsEntity;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchResultAdpter extends BaseAdapter {
    Context context;
    List<BrandsEntity.DataBean.StoreBean> list;

    /**
     * The raw ArrayList is assigned unchecked, so an element that is not a StoreBean only fails
     * when getView reads it, with a ClassCastException.
     */
    public SearchResultAdpter(Context context, ArrayList list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow order rather than identifying stores.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params declared on the row's root view
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_search_results, null);
            holder.shop_icn = convertView.findViewById(R.id.search_shop_icn_iv);
            holder.shop_name = convertView.findViewById(R.id.search_shop_name_tv);
            holder.shop_distances = convertView.findViewById(R.id.search_shop_distances_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        BrandsEntity.DataBean.StoreBean bean = list.get(i);
        holder.shop_name.setText(bean.getStore_name());
        // Distances are in metres. Above 1000 they are shown in kilometres with two decimals, so
        // 1534.7 becomes "1.53km". A distance of exactly 1000 or less is printed as is with an "m"
        // suffix.
        if (bean.getDis()>1000.0F){
            DecimalFormat df = new DecimalFormat("0.00");
            holder.shop_distances.setText(df.format(bean.getDis()/1000.0F) +"km");
        }else {
            holder.shop_distances.setText(bean.getDis()+"m");
        }

        // 7 is passed to GlideRoundTransform, and the default group avatar is shown if the logo
        // fails to load.
        Glide.with(context).load(bean.getStore_logo()).transform(new GlideRoundTransform(context,7)).error(R.drawable.img_group_default_avatar).into(holder.shop_icn);

        return convertView;
    }

    class ViewHolder{
        ImageView shop_icn;
        TextView shop_name;
        TextView shop_distances;
    }
}
